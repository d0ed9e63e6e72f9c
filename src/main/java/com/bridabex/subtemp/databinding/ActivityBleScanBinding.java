/*
 * Wraps the BLE scan screen's inflated RelativeLayout and exposes its container FrameLayout and
 * the root itself as typed fields. Either inflate overload builds the view tree and hands it to
 * bind, which finds the required child and returns an immutable holder. bind can also be called
 * directly on a tree inflated elsewhere.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class ActivityBleScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final RelativeLayout parentView;

  private ActivityBleScanBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout layoutContainer, @NonNull RelativeLayout parentView) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBleScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBleScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own top view, because
    // attaching here would return the parent instead. Attaching is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ble_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBleScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layout_container;
      FrameLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // parentView is the root under a second name. It is taken by cast because the child lookup
      // searches below the root, not the root itself.
      RelativeLayout parentView = (RelativeLayout) rootView;

      return new ActivityBleScanBinding((RelativeLayout) rootView, layoutContainer, parentView);
    }
    // Reached only when a lookup returned null. id still holds that lookup's resource id, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
