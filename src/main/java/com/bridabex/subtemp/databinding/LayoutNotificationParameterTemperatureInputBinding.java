/*
 * Gives typed access to the temperature-input layout: a RelativeLayout root with a label text and
 * a value text. Both inflate overloads end in bind, which resolves the label and then the value by
 * id. It returns the binding when both are present and otherwise throws a NullPointerException
 * that names the first id missing.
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

public final class LayoutNotificationParameterTemperatureInputBinding implements ViewBinding {
  /**
   * bind sets this by casting the given view, so only a RelativeLayout root is accepted; anything
   * else raises ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtTemperatureLabel;

  @NonNull
  public final TextView txtValue;

  private LayoutNotificationParameterTemperatureInputBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtTemperatureLabel, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.txtTemperatureLabel = txtTemperatureLabel;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationParameterTemperatureInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationParameterTemperatureInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root, which lets bind work
    // on it whether or not it gets attached below.
    View root = inflater.inflate(R.layout.layout_notification_parameter_temperature_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationParameterTemperatureInputBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The success path returns from within the block; breaking out falls through to the error
    // lines with id holding the failed lookup.
    missingId: {
      id = R.id.txt_temperature_label;
      TextView txtTemperatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtTemperatureLabel == null) {
        break missingId;
      }

      id = R.id.txt_value;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      return new LayoutNotificationParameterTemperatureInputBinding((RelativeLayout) rootView,
          txtTemperatureLabel, txtValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
