/*
 * Binds a log_file_row: a LinearLayout root with an inner RelativeLayout row, two ImageViews and a
 * file name TextView. Unlike the menu rows, the RelativeLayout here is a separate child found by
 * ID, so logRow and getRoot are different views. inflate creates the tree, and bind resolves the
 * four children in order, throwing NullPointerException naming the first missing ID.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class LogFileRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final ImageView disclosureArrow;

  @NonNull
  public final TextView fileNameText;

  /**
   * A descendant looked up by its own ID, distinct from rootView, which stays the outer
   * LinearLayout.
   */
  @NonNull
  public final RelativeLayout logRow;

  private LogFileRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionButton,
      @NonNull ImageView disclosureArrow,
      @NonNull TextView fileNameText,
      @NonNull RelativeLayout logRow) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.disclosureArrow = disclosureArrow;
    this.fileNameText = fileNameText;
    this.logRow = logRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogFileRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogFileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false the row is only measured against parent's layout params and
    // left unattached for the caller to place.
    View root = inflater.inflate(R.layout.log_file_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogFileRowBinding bind(@NonNull View rootView) {
    // Lookups follow the constructor's order; if actionButton and logRow are both missing, only
    // actionButton's ID appears in the message.
    int id = R.id.actionButton;
    ImageView actionButton = ViewBindings.findChildViewById(rootView, id);
    if (actionButton == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.disclosureArrow;
    ImageView disclosureArrow = ViewBindings.findChildViewById(rootView, id);
    if (disclosureArrow == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.fileNameText;
    TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
    if (fileNameText == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.logRow;
    RelativeLayout logRow = ViewBindings.findChildViewById(rootView, id);
    if (logRow == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    // The cast assumes the layout root is a LinearLayout, or ClassCastException follows after all
    // lookups pass. actionButton and disclosureArrow share the ImageView type, so their argument
    // positions must not be swapped.
    return new LogFileRowBinding((LinearLayout) rootView, actionButton, disclosureArrow,
        fileNameText, logRow);
  }
}
