/*
 * Binds the sensor_legend layout, a colour indicator next to a sensor label, to typed fields.
 * Callers inflate the layout fresh or hand an existing root to bind, and every path ends in bind.
 * bind looks up both children by id and fails on the first one that is absent, naming it in the
 * exception.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class SensorLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View colorIndicator;

  @NonNull
  public final TextView textSensorEUI;

  private SensorLegendBinding(@NonNull LinearLayout rootView, @NonNull View colorIndicator,
      @NonNull TextView textSensorEUI) {
    this.rootView = rootView;
    this.colorIndicator = colorIndicator;
    this.textSensorEUI = textSensorEUI;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SensorLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SensorLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sensor_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SensorLegendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.colorIndicator;
      // The field is declared as a plain View, so a child of any widget type with this id passes
      // the check.
      View colorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (colorIndicator == null) {
        break missingId;
      }

      // If both children are missing, only colorIndicator is reported, because the lookups stop at
      // the first failure.
      id = R.id.text_sensor_EUI;
      TextView textSensorEUI = ViewBindings.findChildViewById(rootView, id);
      if (textSensorEUI == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups. A root that is not a LinearLayout fails
      // with ClassCastException, not NullPointerException.
      return new SensorLegendBinding((LinearLayout) rootView, colorIndicator, textSensorEUI);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
