/*
 * Binds the tsalert_view layout: a LinearLayout root holding a cancel Button, a container and a
 * title TextView. Callers inflate through one of the inflate overloads or bind an existing tree.
 * They get either a complete set of references or a NullPointerException naming the missing id.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class TsalertViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button tsalertCancel;

  @NonNull
  public final LinearLayout tsalertContainer;

  @NonNull
  public final TextView tsalertTitle;

  /**
   * Private; reached only from bind after all three lookups have succeeded.
   */
  private TsalertViewBinding(@NonNull LinearLayout rootView, @NonNull Button tsalertCancel,
      @NonNull LinearLayout tsalertContainer, @NonNull TextView tsalertTitle) {
    this.rootView = rootView;
    this.tsalertCancel = tsalertCancel;
    this.tsalertContainer = tsalertContainer;
    this.tsalertTitle = tsalertTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TsalertViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TsalertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.tsalert_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TsalertViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The lookup order is cancel, container, title; the first one absent is the one reported,
    // since its id is still set when the break runs.
    missingId: {
      id = R.id.tsalert_cancel;
      Button tsalertCancel = ViewBindings.findChildViewById(rootView, id);
      if (tsalertCancel == null) {
        break missingId;
      }

      id = R.id.tsalert_container;
      LinearLayout tsalertContainer = ViewBindings.findChildViewById(rootView, id);
      if (tsalertContainer == null) {
        break missingId;
      }

      id = R.id.tsalert_title;
      TextView tsalertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tsalertTitle == null) {
        break missingId;
      }

      // Casting here requires the root to be a LinearLayout; no earlier step checks this.
      return new TsalertViewBinding((LinearLayout) rootView, tsalertCancel, tsalertContainer,
          tsalertTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
