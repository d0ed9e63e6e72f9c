/*
 * Binds the process-duration cell layout, a RelativeLayout with a check-icon TextView, a timer
 * TextView and a title TextView. The inflate overloads inflate the layout and hand the root to
 * bind. bind checks for all three children in a fixed order and fails fast on the first one
 * missing. The binding only holds the root and the three views and sets no content on them.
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

public final class LayoutProcessDurationCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView correctiveActionCheckIcon;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final TextView txtTitle;

  private LayoutProcessDurationCellBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutProcessDurationCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProcessDurationCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a null parent together with attachToParent true
    // fails at addView on the next lines.
    View root = inflater.inflate(R.layout.layout_process_duration_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProcessDurationCellBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in field order: check icon, timer, title. If the timer is absent, id still
    // equals R.id.txt_timer when the block exits, so the error names txt_timer even though the
    // title was never checked.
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

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new LayoutProcessDurationCellBinding((RelativeLayout) rootView,
          correctiveActionCheckIcon, txtTimer, txtTitle);
    }
    // Reached only by a break; the id from the failed lookup becomes the resource name in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
