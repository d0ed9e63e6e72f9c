/*
 * Binds the layout_alerts_parameters layout, a LinearLayout root holding fourteen required
 * children. Among them are three RelativeLayout rows named for choice, duration and temperature.
 * Each row is paired with a plain View, a label text view and a value text view. The rest are a
 * MySwitch toggle and a parameter description text view. bind resolves every child by id and
 * builds the binding only when all are found, so callers can use any public field without a null
 * check. The inflate overloads create the tree, optionally add it to a parent, then delegate to
 * bind.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.MySwitch;

public final class LayoutAlertsParametersBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot, which returns it typed as a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout choiceRow;

  @NonNull
  public final View choiceRowLine;

  @NonNull
  public final RelativeLayout durationRow;

  @NonNull
  public final View durationRowLine;

  @NonNull
  public final RelativeLayout temperatureRow;

  @NonNull
  public final View temperatureRowLine;

  /**
   * MySwitch is the app's own widget type. The view with id toggle_btn must be that class, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MySwitch toggleBtn;

  @NonNull
  public final TextView txtChoiceLabel;

  @NonNull
  public final TextView txtDurationLabel;

  @NonNull
  public final TextView txtParameterDescription;

  @NonNull
  public final TextView txtTemperatureLabel;

  @NonNull
  public final TextView txtValueChoice;

  @NonNull
  public final TextView txtValueDuration;

  @NonNull
  public final TextView txtValueTemperature;

  /**
   * The constructor is private, so bind is the only way to create an instance, and bind passes no
   * null because it checks each view first.
   */
  private LayoutAlertsParametersBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout choiceRow, @NonNull View choiceRowLine,
      @NonNull RelativeLayout durationRow, @NonNull View durationRowLine,
      @NonNull RelativeLayout temperatureRow, @NonNull View temperatureRowLine,
      @NonNull MySwitch toggleBtn, @NonNull TextView txtChoiceLabel,
      @NonNull TextView txtDurationLabel, @NonNull TextView txtParameterDescription,
      @NonNull TextView txtTemperatureLabel, @NonNull TextView txtValueChoice,
      @NonNull TextView txtValueDuration, @NonNull TextView txtValueTemperature) {
    this.rootView = rootView;
    this.choiceRow = choiceRow;
    this.choiceRowLine = choiceRowLine;
    this.durationRow = durationRow;
    this.durationRowLine = durationRowLine;
    this.temperatureRow = temperatureRow;
    this.temperatureRowLine = temperatureRowLine;
    this.toggleBtn = toggleBtn;
    this.txtChoiceLabel = txtChoiceLabel;
    this.txtDurationLabel = txtDurationLabel;
    this.txtParameterDescription = txtParameterDescription;
    this.txtTemperatureLabel = txtTemperatureLabel;
    this.txtValueChoice = txtValueChoice;
    this.txtValueDuration = txtValueDuration;
    this.txtValueTemperature = txtValueTemperature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertsParametersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add getRoot to a container to
    // show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertsParametersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only supplies layout parameters here. Attaching is done by addView
    // below, so the returned binding still wraps the inflated root, not the parent.
    View root = inflater.inflate(R.layout.layout_alerts_parameters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertsParametersBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // The fourteen lookups run in order. The first one that returns null breaks out with id still
    // set to its value, skipping the rest.
    missingId: {
      id = R.id.choice_row;
      RelativeLayout choiceRow = ViewBindings.findChildViewById(rootView, id);
      if (choiceRow == null) {
        break missingId;
      }

      id = R.id.choice_row_line;
      View choiceRowLine = ViewBindings.findChildViewById(rootView, id);
      if (choiceRowLine == null) {
        break missingId;
      }

      id = R.id.duration_row;
      RelativeLayout durationRow = ViewBindings.findChildViewById(rootView, id);
      if (durationRow == null) {
        break missingId;
      }

      id = R.id.duration_row_line;
      View durationRowLine = ViewBindings.findChildViewById(rootView, id);
      if (durationRowLine == null) {
        break missingId;
      }

      id = R.id.temperature_row;
      RelativeLayout temperatureRow = ViewBindings.findChildViewById(rootView, id);
      if (temperatureRow == null) {
        break missingId;
      }

      id = R.id.temperature_row_line;
      View temperatureRowLine = ViewBindings.findChildViewById(rootView, id);
      if (temperatureRowLine == null) {
        break missingId;
      }

      id = R.id.toggle_btn;
      MySwitch toggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (toggleBtn == null) {
        break missingId;
      }

      id = R.id.txt_choice_label;
      TextView txtChoiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtChoiceLabel == null) {
        break missingId;
      }

      id = R.id.txt_duration_label;
      TextView txtDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDurationLabel == null) {
        break missingId;
      }

      id = R.id.txt_parameter_description;
      TextView txtParameterDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtParameterDescription == null) {
        break missingId;
      }

      id = R.id.txt_temperature_label;
      TextView txtTemperatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtTemperatureLabel == null) {
        break missingId;
      }

      id = R.id.txt_value_choice;
      TextView txtValueChoice = ViewBindings.findChildViewById(rootView, id);
      if (txtValueChoice == null) {
        break missingId;
      }

      id = R.id.txt_value_duration;
      TextView txtValueDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtValueDuration == null) {
        break missingId;
      }

      id = R.id.txt_value_temperature;
      TextView txtValueTemperature = ViewBindings.findChildViewById(rootView, id);
      if (txtValueTemperature == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. The cast fails with a ClassCastException if the
      // layout's root is not a LinearLayout.
      return new LayoutAlertsParametersBinding((LinearLayout) rootView, choiceRow, choiceRowLine,
          durationRow, durationRowLine, temperatureRow, temperatureRowLine, toggleBtn,
          txtChoiceLabel, txtDurationLabel, txtParameterDescription, txtTemperatureLabel,
          txtValueChoice, txtValueDuration, txtValueTemperature);
    }
    // For example, if only txt_value_duration is missing, the twelve earlier lookups succeed and
    // the message names txt_value_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
