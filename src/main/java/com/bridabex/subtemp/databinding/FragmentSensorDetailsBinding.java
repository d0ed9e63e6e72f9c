/*
 * Holds typed references to the views of the fragment_sensor_details layout, whose root is a
 * ConstraintLayout. inflate builds the layout and hands the root to bind. bind looks up each of
 * six required children by resource id and constructs the binding only if all are found; otherwise
 * it throws, naming the first one missing. The fields are therefore never null on an instance that
 * exists.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.gotemp360.flows.mainflow.SensorViewDetail;
import com.bridabex.subtemp.widget.ActionBar;

public final class FragmentSensorDetailsBinding implements ViewBinding {
  /**
   * The root can only be reached through getRoot, since no public field refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final TextView lastConnectedDateAndTime;

  @NonNull
  public final SensorViewDetail layoutItemSensor;

  @NonNull
  public final TextView sensorListTitle;

  @NonNull
  public final RelativeLayout sensorListTitleHeader;

  @NonNull
  public final Button unlinkBtn;

  private FragmentSensorDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBar actionBar, @NonNull TextView lastConnectedDateAndTime,
      @NonNull SensorViewDetail layoutItemSensor, @NonNull TextView sensorListTitle,
      @NonNull RelativeLayout sensorListTitleHeader, @NonNull Button unlinkBtn) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.lastConnectedDateAndTime = lastConnectedDateAndTime;
    this.layoutItemSensor = layoutItemSensor;
    this.sensorListTitle = sensorListTitle;
    this.sensorListTitleHeader = sensorListTitleHeader;
    this.unlinkBtn = unlinkBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSensorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSensorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root itself; attaching happens through addView only when asked,
    // and that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sensor_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSensorDetailsBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its resource id in `id`.
    int id;
    // Lookups run in field order. Some layout ids use snake_case, for example
    // R.id.last_connected_date_and_time backs lastConnectedDateAndTime, so renaming a layout id
    // means renaming the constant used here.
    missingId: {
      id = R.id.actionBar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.last_connected_date_and_time;
      TextView lastConnectedDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (lastConnectedDateAndTime == null) {
        break missingId;
      }

      id = R.id.layout_item_sensor;
      SensorViewDetail layoutItemSensor = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemSensor == null) {
        break missingId;
      }

      id = R.id.sensorListTitle;
      TextView sensorListTitle = ViewBindings.findChildViewById(rootView, id);
      if (sensorListTitle == null) {
        break missingId;
      }

      id = R.id.sensorListTitleHeader;
      RelativeLayout sensorListTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (sensorListTitleHeader == null) {
        break missingId;
      }

      id = R.id.unlink_btn;
      Button unlinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (unlinkBtn == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after all six lookups have succeeded.
      return new FragmentSensorDetailsBinding((ConstraintLayout) rootView, actionBar,
          lastConnectedDateAndTime, layoutItemSensor, sensorListTitle, sensorListTitleHeader,
          unlinkBtn);
    }
    // id still holds the id of the lookup that failed, and it is turned into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
