/*
 * Wraps the duration-input layout, a RelativeLayout holding a label and a value text. The inflate
 * overloads funnel into bind, which looks up the label and then the value by id. When both exist
 * it returns a binding whose getRoot hands back the same RelativeLayout; when either is missing it
 * throws with that view's resource name.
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

public final class LayoutNotificationParameterDurationInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtDurationLabel;

  @NonNull
  public final TextView txtValue;

  private LayoutNotificationParameterDurationInputBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtDurationLabel, @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.txtDurationLabel = txtDurationLabel;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationParameterDurationInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is created standalone, without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationParameterDurationInputBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notification_parameter_duration_input, parent, false);
    if (attachToParent) {
      // Attaching only happens here, after inflation; a null parent with attachToParent true
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationParameterDurationInputBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txt_duration_label;
      TextView txtDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDurationLabel == null) {
        break missingId;
      }

      id = R.id.txt_value;
      TextView txtValue = ViewBindings.findChildViewById(rootView, id);
      if (txtValue == null) {
        break missingId;
      }

      return new LayoutNotificationParameterDurationInputBinding((RelativeLayout) rootView,
          txtDurationLabel, txtValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
