/*
 * Binds the layout_action_completed_cell layout, a RelativeLayout root with two required text
 * views, txtActionCheck and txtActionCompleted. The one-argument inflate delegates with no parent
 * and no attaching. The three-argument inflate inflates the layout, optionally adds the root to
 * parent, then calls bind. bind is the only path to the private constructor, so a returned binding
 * always holds both views.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class LayoutActionCompletedCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtActionCheck;

  @NonNull
  public final TextView txtActionCompleted;

  private LayoutActionCompletedCellBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtActionCheck, @NonNull TextView txtActionCompleted) {
    this.rootView = rootView;
    this.txtActionCheck = txtActionCheck;
    this.txtActionCompleted = txtActionCompleted;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionCompletedCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the layout's root are ignored until the
    // view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionCompletedCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_action_completed_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionCompletedCellBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.txt_action_check;
      TextView txtActionCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtActionCheck == null) {
        break missingId;
      }

      id = R.id.txt_action_completed;
      TextView txtActionCompleted = ViewBindings.findChildViewById(rootView, id);
      if (txtActionCompleted == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new LayoutActionCompletedCellBinding((RelativeLayout) rootView, txtActionCheck,
          txtActionCompleted);
    }
    // This line is reached only by a break, so id names the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
