/*
 * Holds typed references into the layout_action_timer_cell layout: a RelativeLayout root plus
 * three text views, correctiveActionCheckIcon, txtTimer and txtTitle. Callers either inflate
 * through one of the two inflate overloads or pass an existing view to bind, and both routes go
 * through bind's lookups. The lookups run in a fixed order and stop at the first missing id, which
 * becomes a NullPointerException naming that resource.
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

public final class LayoutActionTimerCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView correctiveActionCheckIcon;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final TextView txtTitle;

  private LayoutActionTimerCellBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView correctiveActionCheckIcon, @NonNull TextView txtTimer,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.correctiveActionCheckIcon = correctiveActionCheckIcon;
    this.txtTimer = txtTimer;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionTimerCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionTimerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the root is added to
    // parent afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.layout_action_timer_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionTimerCellBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Each break leaves the block with id pointing at the view that was not found. The block ends
    // in a return, so control reaches the code after it only through a break.
    missingId: {
      id = R.id.corrective_action_check_icon;
      TextView correctiveActionCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (correctiveActionCheckIcon == null) {
        break missingId;
      }

      id = R.id.txt_timer;
      TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new LayoutActionTimerCellBinding((RelativeLayout) rootView, correctiveActionCheckIcon,
          txtTimer, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
