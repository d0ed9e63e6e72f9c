/*
 * Binds the parameter-switch row layout, a LinearLayout holding a MySwitch toggle and a
 * description TextView, and exposes both as fields. Both inflate overloads funnel into bind, which
 * looks up each required child by id. It either builds the binding or throws naming the first
 * missing view, so callers hold direct references instead of searching the tree again.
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
import com.bridabex.subtemp.widget.MySwitch;

public final class LayoutNotificiationParamaterSwitchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MySwitch toggleBtn;

  @NonNull
  public final TextView txtParameterDescription;

  private LayoutNotificiationParamaterSwitchItemBinding(@NonNull LinearLayout rootView,
      @NonNull MySwitch toggleBtn, @NonNull TextView txtParameterDescription) {
    this.rootView = rootView;
    this.toggleBtn = toggleBtn;
    this.txtParameterDescription = txtParameterDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificiationParamaterSwitchItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificiationParamaterSwitchItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the layout params of the inflated view; the view is attached
    // afterwards and only if attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.layout_notificiation_paramater_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificiationParamaterSwitchItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Each lookup sets id first and then breaks out on null, so the throw sees the id that failed.
    // For example, if toggle_btn is found but txt_parameter_description is not, the message names
    // txt_parameter_description.
    missingId: {
      id = R.id.toggle_btn;
      // The generic lookup is cast to MySwitch on assignment, so a view with this id of another
      // type throws ClassCastException instead of taking the break.
      MySwitch toggleBtn = ViewBindings.findChildViewById(rootView, id);
      if (toggleBtn == null) {
        break missingId;
      }

      id = R.id.txt_parameter_description;
      TextView txtParameterDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtParameterDescription == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutNotificiationParamaterSwitchItemBinding((LinearLayout) rootView, toggleBtn,
          txtParameterDescription);
    }
    // getResourceName turns the numeric id left over from the failed lookup into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
