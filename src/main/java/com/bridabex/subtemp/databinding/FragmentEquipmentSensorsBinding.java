/*
 * Gives typed access to the views of the equipment-sensors layout: an action bar, two segmented
 * buttons in a radio group, a swipe-refresh container, a recycler and three text views. Either
 * inflate overload inflates the layout and hands the tree to bind. bind checks each required child
 * in a fixed order and throws on the first one absent. parentView is not looked up; it is the root
 * itself under a public name. getRoot returns the same LinearLayout.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.ActionBar;
import com.bridabex.subtemp.widget.SegmentedButton;

public final class FragmentEquipmentSensorsBinding implements ViewBinding {
  /**
   * Private root, reachable from outside through getRoot or through the identical parentView
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final SegmentedButton btnEquipment;

  @NonNull
  public final SegmentedButton btnSensors;

  @NonNull
  public final TextView checkReadingOnPortalTextView;

  @NonNull
  public final RecyclerView equipmentSensorsWithStatusRecycler;

  /**
   * The same object as rootView, set in bind by casting the root rather than by an ID lookup, so
   * it can never be the cause of a missing-view error.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView textNoEquipmentAdded;

  @NonNull
  public final TextView textNoSensorsLinked;

  /**
   * Private so callers must go through bind, which guarantees that every argument is non-null
   * before it is stored.
   */
  private FragmentEquipmentSensorsBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBar actionBar, @NonNull SegmentedButton btnEquipment,
      @NonNull SegmentedButton btnSensors, @NonNull TextView checkReadingOnPortalTextView,
      @NonNull RecyclerView equipmentSensorsWithStatusRecycler, @NonNull LinearLayout parentView,
      @NonNull RadioGroup radioGroup, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TextView textNoEquipmentAdded, @NonNull TextView textNoSensorsLinked) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnEquipment = btnEquipment;
    this.btnSensors = btnSensors;
    this.checkReadingOnPortalTextView = checkReadingOnPortalTextView;
    this.equipmentSensorsWithStatusRecycler = equipmentSensorsWithStatusRecycler;
    this.parentView = parentView;
    this.radioGroup = radioGroup;
    this.swipeLayout = swipeLayout;
    this.textNoEquipmentAdded = textNoEquipmentAdded;
    this.textNoSensorsLinked = textNoSensorsLinked;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEquipmentSensorsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller receives a detached tree and decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEquipmentSensorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: a supplied parent only lends its layout parameters, and
    // attaching is left to the addView below. With attachToParent true and a null parent, addView
    // has nothing to add to.
    View root = inflater.inflate(R.layout.fragment_equipment_sensors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEquipmentSensorsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id before the null test, so a break leaves id pointing at
    // the first missing view in the order below. If actionBar and both buttons exist but
    // checkReadingOnPortalTextView does not, the exception names that ID, and the later views are
    // never searched.
    missingId: {
      id = R.id.actionBar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btn_equipment;
      SegmentedButton btnEquipment = ViewBindings.findChildViewById(rootView, id);
      if (btnEquipment == null) {
        break missingId;
      }

      id = R.id.btn_sensors;
      SegmentedButton btnSensors = ViewBindings.findChildViewById(rootView, id);
      if (btnSensors == null) {
        break missingId;
      }

      id = R.id.checkReadingOnPortalTextView;
      TextView checkReadingOnPortalTextView = ViewBindings.findChildViewById(rootView, id);
      if (checkReadingOnPortalTextView == null) {
        break missingId;
      }

      id = R.id.equipmentSensorsWithStatusRecycler;
      RecyclerView equipmentSensorsWithStatusRecycler = ViewBindings.findChildViewById(rootView, id);
      if (equipmentSensorsWithStatusRecycler == null) {
        break missingId;
      }

      // The root is cast directly here instead of being searched for, which is why no ID check
      // precedes it.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.text_no_equipment_added;
      TextView textNoEquipmentAdded = ViewBindings.findChildViewById(rootView, id);
      if (textNoEquipmentAdded == null) {
        break missingId;
      }

      id = R.id.text_no_sensors_linked;
      TextView textNoSensorsLinked = ViewBindings.findChildViewById(rootView, id);
      if (textNoSensorsLinked == null) {
        break missingId;
      }

      // rootView is cast twice, once here and once for parentView, so both fields refer to the
      // same LinearLayout.
      return new FragmentEquipmentSensorsBinding((LinearLayout) rootView, actionBar, btnEquipment,
          btnSensors, checkReadingOnPortalTextView, equipmentSensorsWithStatusRecycler, parentView,
          radioGroup, swipeLayout, textNoEquipmentAdded, textNoSensorsLinked);
    }
    // id still holds the failed lookup's ID; getResourceName expands it to a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
