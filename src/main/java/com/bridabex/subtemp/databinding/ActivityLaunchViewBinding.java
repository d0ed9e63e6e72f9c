/*
 * Binds the activity_launch_view layout, whose RelativeLayout root is exposed both through getRoot
 * and as parentView, along with a TextView found by the id versionInfoLabel. inflate inflates the
 * layout, optionally adds it to a parent and passes the root to bind. bind casts the root, looks
 * up the label, and throws with the id's name if the label is absent.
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

public final class ActivityLaunchViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the root itself rather than a child found by id, so it is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final TextView versionInfoLabel;

  private ActivityLaunchViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout parentView, @NonNull TextView versionInfoLabel) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.versionInfoLabel = versionInfoLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_launch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before the label
      // lookup runs.
      RelativeLayout parentView = (RelativeLayout) rootView;

      // This id is written in camelCase, unlike the snake_case ids of the other layouts, so a
      // rename in the layout must match this spelling.
      id = R.id.versionInfoLabel;
      TextView versionInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionInfoLabel == null) {
        break missingId;
      }

      return new ActivityLaunchViewBinding((RelativeLayout) rootView, parentView, versionInfoLabel);
    }
    // Reached only when versionInfoLabel is not found below the root; getResourceName supplies its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
