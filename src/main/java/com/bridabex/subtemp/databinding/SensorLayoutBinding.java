/*
 * Wraps the sensor_layout view tree so callers reach its temperature label, its number label and
 * its container as typed fields instead of looking each one up by id. Both inflate methods end in
 * bind, and bind can also take a root that already exists. bind checks every required child before
 * the private constructor stores them, so a binding never holds a null field.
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

public final class SensorLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView foodZoneTempTextView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child with this id.
   */
  @NonNull
  public final RelativeLayout sensorContainer;

  @NonNull
  public final TextView sensorNumber;

  private SensorLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView foodZoneTempTextView, @NonNull RelativeLayout sensorContainer,
      @NonNull TextView sensorNumber) {
    this.rootView = rootView;
    this.foodZoneTempTextView = foodZoneTempTextView;
    this.sensorContainer = sensorContainer;
    this.sensorNumber = sensorNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout parameters. Attaching happens below with
    // addView, so bind still receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.sensor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.foodZoneTempTextView;
      TextView foodZoneTempTextView = ViewBindings.findChildViewById(rootView, id);
      if (foodZoneTempTextView == null) {
        break missingId;
      }

      // The cast runs only after the first lookup has succeeded. If the root is not a
      // RelativeLayout, it throws ClassCastException rather than the missing-view exception.
      RelativeLayout sensorContainer = (RelativeLayout) rootView;

      id = R.id.sensorNumber;
      TextView sensorNumber = ViewBindings.findChildViewById(rootView, id);
      if (sensorNumber == null) {
        break missingId;
      }

      return new SensorLayoutBinding((RelativeLayout) rootView, foodZoneTempTextView,
          sensorContainer, sensorNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
