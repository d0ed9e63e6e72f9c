/*
 * Wraps one inflated item_sensor_detail view whose root is a ConstraintLayout, giving typed access
 * to its reading values, their labels, the signal-strength views and the grouping layouts around
 * them. inflate builds the layout and delegates to bind; bind can also be used alone on a view
 * inflated elsewhere. bind finds every child by ID in a fixed order before constructing the
 * binding, so either all fields are set and non-null or an exception is thrown. The same root
 * object is stored twice, once behind getRoot and once in the public rootView field.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class ItemSensorDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; shares its object with the public rootView field, both filled from the
   * root passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView battery;

  @NonNull
  public final TextView batteryLabel;

  @NonNull
  public final TextView deviceEUI;

  @NonNull
  public final TextView equipmentName;

  @NonNull
  public final TextView humidity;

  @NonNull
  public final TextView humidityLabel;

  @NonNull
  public final ImageView imageBattery;

  @NonNull
  public final ImageView imageTemperature;

  @NonNull
  public final ImageView imageWifi;

  @NonNull
  public final RelativeLayout layoutBattery;

  @NonNull
  public final RelativeLayout layoutHumidity;

  @NonNull
  public final LinearLayout layoutRssi;

  @NonNull
  public final RelativeLayout layoutRssiMain;

  @NonNull
  public final LinearLayout layoutSnr;

  @NonNull
  public final RelativeLayout layoutTemperature;

  /**
   * Identical to rootView_, set from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView rssiLabel;

  @NonNull
  public final TextView rssiValue;

  @NonNull
  public final TextView signalStrengthLabel;

  @NonNull
  public final TextView snrValue;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView temperatureLabel;

  /**
   * Only bind calls this, after every view has been found, which is why each parameter can be
   * marked non-null.
   */
  private ItemSensorDetailBinding(@NonNull ConstraintLayout rootView_, @NonNull TextView battery,
      @NonNull TextView batteryLabel, @NonNull TextView deviceEUI, @NonNull TextView equipmentName,
      @NonNull TextView humidity, @NonNull TextView humidityLabel,
      @NonNull ImageView imageBattery, @NonNull ImageView imageTemperature,
      @NonNull ImageView imageWifi, @NonNull RelativeLayout layoutBattery,
      @NonNull RelativeLayout layoutHumidity, @NonNull LinearLayout layoutRssi,
      @NonNull RelativeLayout layoutRssiMain, @NonNull LinearLayout layoutSnr,
      @NonNull RelativeLayout layoutTemperature, @NonNull ConstraintLayout rootView,
      @NonNull TextView rssiLabel, @NonNull TextView rssiValue,
      @NonNull TextView signalStrengthLabel, @NonNull TextView snrValue, @NonNull TextView status,
      @NonNull TextView temperature, @NonNull TextView temperatureLabel) {
    this.rootView_ = rootView_;
    this.battery = battery;
    this.batteryLabel = batteryLabel;
    this.deviceEUI = deviceEUI;
    this.equipmentName = equipmentName;
    this.humidity = humidity;
    this.humidityLabel = humidityLabel;
    this.imageBattery = imageBattery;
    this.imageTemperature = imageTemperature;
    this.imageWifi = imageWifi;
    this.layoutBattery = layoutBattery;
    this.layoutHumidity = layoutHumidity;
    this.layoutRssi = layoutRssi;
    this.layoutRssiMain = layoutRssiMain;
    this.layoutSnr = layoutSnr;
    this.layoutTemperature = layoutTemperature;
    this.rootView = rootView;
    this.rssiLabel = rssiLabel;
    this.rssiValue = rssiValue;
    this.signalStrengthLabel = signalStrengthLabel;
    this.snrValue = snrValue;
    this.status = status;
    this.temperature = temperature;
    this.temperatureLabel = temperatureLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Hands the ViewBinding contract the detail view's root, the same object as rootView.
    return rootView_;
  }

  @NonNull
  public static ItemSensorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving the root default layout params and leaving it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSensorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the optional addView below does, so the parent's layout
    // params apply even when the view is not attached, and attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_sensor_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child throws with the view already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemSensorDetailBinding bind(@NonNull View rootView) {
    // Keeps the last ID set; on a break it identifies the first missing view in lookup order.
    int id;
    // Checks stop at the first null, so with both humidityLabel and snrValue missing, only
    // humidityLabel is reported because it is searched first.
    missingId: {
      id = R.id.battery;
      // findChildViewById looks beneath the root and the result is typed by the variable it is
      // assigned to.
      TextView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.batteryLabel;
      TextView batteryLabel = ViewBindings.findChildViewById(rootView, id);
      if (batteryLabel == null) {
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

      id = R.id.humidityLabel;
      TextView humidityLabel = ViewBindings.findChildViewById(rootView, id);
      if (humidityLabel == null) {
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

      id = R.id.layout_battery;
      // layoutBattery is typed as RelativeLayout, unlike the LinearLayout rows in item_sensor, so
      // a view with this ID of another class throws ClassCastException instead of the missing-view
      // message.
      RelativeLayout layoutBattery = ViewBindings.findChildViewById(rootView, id);
      if (layoutBattery == null) {
        break missingId;
      }

      id = R.id.layout_humidity;
      RelativeLayout layoutHumidity = ViewBindings.findChildViewById(rootView, id);
      if (layoutHumidity == null) {
        break missingId;
      }

      id = R.id.layout_rssi;
      // layoutRssi is a LinearLayout while layoutRssiMain below is a RelativeLayout; the declared
      // types must match the layout file or the assignment fails with ClassCastException.
      LinearLayout layoutRssi = ViewBindings.findChildViewById(rootView, id);
      if (layoutRssi == null) {
        break missingId;
      }

      id = R.id.layout_rssi_main;
      RelativeLayout layoutRssiMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutRssiMain == null) {
        break missingId;
      }

      id = R.id.layout_snr;
      LinearLayout layoutSnr = ViewBindings.findChildViewById(rootView, id);
      if (layoutSnr == null) {
        break missingId;
      }

      id = R.id.layout_temperature;
      RelativeLayout layoutTemperature = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemperature == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException at this point, between the layoutTemperature and rssiLabel checks.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rssi_label;
      TextView rssiLabel = ViewBindings.findChildViewById(rootView, id);
      if (rssiLabel == null) {
        break missingId;
      }

      id = R.id.rssi_value;
      TextView rssiValue = ViewBindings.findChildViewById(rootView, id);
      if (rssiValue == null) {
        break missingId;
      }

      id = R.id.signalStrengthLabel;
      TextView signalStrengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (signalStrengthLabel == null) {
        break missingId;
      }

      id = R.id.snr_value;
      TextView snrValue = ViewBindings.findChildViewById(rootView, id);
      if (snrValue == null) {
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

      id = R.id.temperatureLabel;
      TextView temperatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (temperatureLabel == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the root is passed both as rootView_ and as
      // rootLayout.
      return new ItemSensorDetailBinding((ConstraintLayout) rootView, battery, batteryLabel,
          deviceEUI, equipmentName, humidity, humidityLabel, imageBattery, imageTemperature,
          imageWifi, layoutBattery, layoutHumidity, layoutRssi, layoutRssiMain, layoutSnr,
          layoutTemperature, rootLayout, rssiLabel, rssiValue, signalStrengthLabel, snrValue,
          status, temperature, temperatureLabel);
    }
    // Converts the numeric ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view by exception, so bind never returns null or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
