/*
 * Holds typed references to the views of the diagnostics_view layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which looks up each required child by id in a
 * fixed order and stops at the first one that is absent. The private constructor only stores what
 * bind found, so every public field is non-null once an instance exists. The root doubles as
 * parentView, so getRoot() and parentView are the same object.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class DiagnosticsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout logFilesRow;

  @NonNull
  public final RelativeLayout logLevelRow;

  @NonNull
  public final TextView logLevelText;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RelativeLayout removeAlllogsRow;

  private DiagnosticsViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RelativeLayout logFilesRow, @NonNull RelativeLayout logLevelRow,
      @NonNull TextView logLevelText, @NonNull LinearLayout parentView,
      @NonNull RelativeLayout removeAlllogsRow) {
    this.rootView = rootView;
    this.container = container;
    this.logFilesRow = logFilesRow;
    this.logLevelRow = logLevelRow;
    this.logLevelText = logLevelText;
    this.parentView = parentView;
    this.removeAlllogsRow = removeAlllogsRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosticsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to build layout params from, so the layout_ attributes on
    // the layout's root element are not applied until a caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosticsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching there would make inflate return
    // the parent instead of the new root. The explicit addView below does the attaching, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.diagnostics_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosticsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block stands in for nested ifs. A failed lookup breaks out with id still
    // holding the missing view's id, while success returns from inside. The code after the block
    // therefore runs only on failure.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.logFilesRow;
      RelativeLayout logFilesRow = ViewBindings.findChildViewById(rootView, id);
      if (logFilesRow == null) {
        break missingId;
      }

      id = R.id.logLevelRow;
      RelativeLayout logLevelRow = ViewBindings.findChildViewById(rootView, id);
      if (logLevelRow == null) {
        break missingId;
      }

      id = R.id.logLevelText;
      TextView logLevelText = ViewBindings.findChildViewById(rootView, id);
      if (logLevelText == null) {
        break missingId;
      }

      // parentView is the root itself rather than a child lookup, so it needs no id and cannot be
      // missing. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.removeAlllogsRow;
      RelativeLayout removeAlllogsRow = ViewBindings.findChildViewById(rootView, id);
      if (removeAlllogsRow == null) {
        break missingId;
      }

      return new DiagnosticsViewBinding((LinearLayout) rootView, container, logFilesRow, logLevelRow,
          logLevelText, parentView, removeAlllogsRow);
    }
    // This is reached only through a break. getResourceName turns the stored int id into its
    // package:type/entry form, so a missing logLevelRow is reported by that name instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
