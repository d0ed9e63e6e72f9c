/*
 * Wraps one inflated item_sensor row whose root is a ConstraintLayout, and holds a typed reference
 * to each named view inside it so callers skip repeated ID lookups. An instance comes either from
 * inflate, which builds the layout and passes the result to bind, or from bind called directly on
 * a row view that already exists. bind resolves every child before the private constructor runs,
 * so a returned binding never has a null field. If any ID is absent, bind throws instead of
 * returning a partial binding.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class ItemSensorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageButton arrowRight;

  @NonNull
  public final TextView battery;

  @NonNull
  public final TextView deviceEUI;

  @NonNull
  public final TextView equipmentName;

  @NonNull
  public final TextView humidity;

  @NonNull
  public final ImageView imageBattery;

  @NonNull
  public final ImageView imageTemperature;

  @NonNull
  public final ImageView imageWifi;

  @NonNull
  public final TextView lastConnectedDateAndTime;

  @NonNull
  public final LinearLayout layoutBattery;

  @NonNull
  public final LinearLayout layoutHumidity;

  @NonNull
  public final LinearLayout layoutTemperature;

  @NonNull
  public final LinearLayout layoutWifi;

  @NonNull
  public final LinearLayout readingsContainer;

  /**
   * Same object as rootView_, filled from the root cast inside bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Space spacerUnlink;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final Button unlinkSensorBtn;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ItemSensorBinding(@NonNull ConstraintLayout rootView_, @NonNull ImageButton arrowRight,
      @NonNull TextView battery, @NonNull TextView deviceEUI, @NonNull TextView equipmentName,
      @NonNull TextView humidity, @NonNull ImageView imageBattery,
      @NonNull ImageView imageTemperature, @NonNull ImageView imageWifi,
      @NonNull TextView lastConnectedDateAndTime, @NonNull LinearLayout layoutBattery,
      @NonNull LinearLayout layoutHumidity, @NonNull LinearLayout layoutTemperature,
      @NonNull LinearLayout layoutWifi, @NonNull LinearLayout readingsContainer,
      @NonNull ConstraintLayout rootView, @NonNull Space spacerUnlink, @NonNull TextView status,
      @NonNull TextView temperature, @NonNull Button unlinkSensorBtn) {
    this.rootView_ = rootView_;
    this.arrowRight = arrowRight;
    this.battery = battery;
    this.deviceEUI = deviceEUI;
    this.equipmentName = equipmentName;
    this.humidity = humidity;
    this.imageBattery = imageBattery;
    this.imageTemperature = imageTemperature;
    this.imageWifi = imageWifi;
    this.lastConnectedDateAndTime = lastConnectedDateAndTime;
    this.layoutBattery = layoutBattery;
    this.layoutHumidity = layoutHumidity;
    this.layoutTemperature = layoutTemperature;
    this.layoutWifi = layoutWifi;
    this.readingsContainer = readingsContainer;
    this.rootView = rootView;
    this.spacerUnlink = spacerUnlink;
    this.status = status;
    this.temperature = temperature;
    this.unlinkSensorBtn = unlinkSensorBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies the ViewBinding contract by handing back the row's root, identical to the public
    // rootView field.
    return rootView_;
  }

  @NonNull
  public static ItemSensorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches separately below, so a given parent still
    // supplies layout params while attaching stays under attachToParent's control; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws even though the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemSensorBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup; after a break out of the labelled block it still names the first
    // view not found, which the error message reports.
    int id;
    // Each step sets id, searches, and breaks on null, so checks run in this fixed order and stop
    // at the first miss; if both battery and status are absent, the exception names battery
    // because it is checked earlier.
    missingId: {
      id = R.id.arrow_right;
      // findChildViewById searches beneath the root and returns the view typed to the local
      // variable, so a view with this ID but another class fails with ClassCastException rather
      // than the missing-view error.
      ImageButton arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.battery;
      TextView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.device_EUI;
      TextView deviceEUI = ViewBindings.findChildViewById(rootView, id);
      if (deviceEUI == null) {
        break missingId;
      }

      id = R.id.equipment_name;
      TextView equipmentName = ViewBindings.findChildViewById(rootView, id);
      if (equipmentName == null) {
        break missingId;
      }

      id = R.id.humidity;
      TextView humidity = ViewBindings.findChildViewById(rootView, id);
      if (humidity == null) {
        break missingId;
      }

      id = R.id.image_battery;
      ImageView imageBattery = ViewBindings.findChildViewById(rootView, id);
      if (imageBattery == null) {
        break missingId;
      }

      id = R.id.image_temperature;
      ImageView imageTemperature = ViewBindings.findChildViewById(rootView, id);
      if (imageTemperature == null) {
        break missingId;
      }

      id = R.id.image_wifi;
      ImageView imageWifi = ViewBindings.findChildViewById(rootView, id);
      if (imageWifi == null) {
        break missingId;
      }

      id = R.id.last_connected_date_and_time;
      TextView lastConnectedDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (lastConnectedDateAndTime == null) {
        break missingId;
      }

      id = R.id.layout_battery;
      LinearLayout layoutBattery = ViewBindings.findChildViewById(rootView, id);
      if (layoutBattery == null) {
        break missingId;
      }

      id = R.id.layout_humidity;
      LinearLayout layoutHumidity = ViewBindings.findChildViewById(rootView, id);
      if (layoutHumidity == null) {
        break missingId;
      }

      id = R.id.layout_temperature;
      LinearLayout layoutTemperature = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemperature == null) {
        break missingId;
      }

      id = R.id.layout_wifi;
      LinearLayout layoutWifi = ViewBindings.findChildViewById(rootView, id);
      if (layoutWifi == null) {
        break missingId;
      }

      id = R.id.readings_container;
      LinearLayout readingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (readingsContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up by ID, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after the checks above pass and before spacerUnlink is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.spacerUnlink;
      Space spacerUnlink = ViewBindings.findChildViewById(rootView, id);
      if (spacerUnlink == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.temperature;
      TextView temperature = ViewBindings.findChildViewById(rootView, id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.unlink_sensor_btn;
      Button unlinkSensorBtn = ViewBindings.findChildViewById(rootView, id);
      if (unlinkSensorBtn == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root goes in as both rootView_ and
      // rootLayout.
      return new ItemSensorBinding((ConstraintLayout) rootView, arrowRight, battery, deviceEUI,
          equipmentName, humidity, imageBattery, imageTemperature, imageWifi,
          lastConnectedDateAndTime, layoutBattery, layoutHumidity, layoutTemperature, layoutWifi,
          readingsContainer, rootLayout, spacerUnlink, status, temperature, unlinkSensorBtn);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message
    // identifies the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
