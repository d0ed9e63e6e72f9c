/*
 * Exposes the views of equipment_details, a LinearLayout root holding an ActionBar, a
 * CircularImageView, a ScrollView, a SwipeRefreshLayout, a RecyclerView, a button and two
 * TextViews. The inflate overloads create the root and pass it to bind. bind resolves each child
 * by id in declaration order and returns only when all eight are found. A missing id ends the
 * search at once and becomes a NullPointerException carrying that id's resource name. Layout edits
 * that drop or rename a bound view therefore fail at bind time rather than later on use.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.ActionBar;
import com.bridabex.subtemp.widget.CircularImageView;

public final class EquipmentDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ActionBar is the imported com.bridabex.subtemp.widget class, not the platform one, and the
   * lookup for this id must return a view of that class.
   */
  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final Button btnLinkNewSensor;

  @NonNull
  public final TextView equipmentName;

  @NonNull
  public final CircularImageView imageEquipment;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The lookup searches all descendants of the root, so sensorsRecycler is found wherever it is
   * nested, for example inside scrollView.
   */
  @NonNull
  public final RecyclerView sensorsRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textNoSensorsLinked;

  private EquipmentDetailsBinding(@NonNull LinearLayout rootView, @NonNull ActionBar actionBar,
      @NonNull Button btnLinkNewSensor, @NonNull TextView equipmentName,
      @NonNull CircularImageView imageEquipment, @NonNull ScrollView scrollView,
      @NonNull RecyclerView sensorsRecycler, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textNoSensorsLinked) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.btnLinkNewSensor = btnLinkNewSensor;
    this.equipmentName = equipmentName;
    this.imageEquipment = imageEquipment;
    this.scrollView = scrollView;
    this.sensorsRecycler = sensorsRecycler;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textNoSensorsLinked = textNoSensorsLinked;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // This equals inflate(inflater, null, false): no layout params come from a parent, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that bind receives the inflated root. Attaching happens only
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.equipment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipmentDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // For example, if image_equipment were removed from the layout, actionBar, btn_link_new_sensor
    // and equipment_name would resolve. The fourth lookup would then break with id set to
    // R.id.image_equipment, and the remaining four views would not be searched.
    missingId: {
      id = R.id.actionBar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.btn_link_new_sensor;
      Button btnLinkNewSensor = ViewBindings.findChildViewById(rootView, id);
      if (btnLinkNewSensor == null) {
        break missingId;
      }

      id = R.id.equipment_name;
      TextView equipmentName = ViewBindings.findChildViewById(rootView, id);
      if (equipmentName == null) {
        break missingId;
      }

      id = R.id.image_equipment;
      CircularImageView imageEquipment = ViewBindings.findChildViewById(rootView, id);
      if (imageEquipment == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sensorsRecycler;
      RecyclerView sensorsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sensorsRecycler == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // A view with this id but a different class throws ClassCastException at this assignment
      // rather than the NullPointerException raised for a missing id.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_no_sensors_linked;
      TextView textNoSensorsLinked = ViewBindings.findChildViewById(rootView, id);
      if (textNoSensorsLinked == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only after every lookup has succeeded.
      return new EquipmentDetailsBinding((LinearLayout) rootView, actionBar, btnLinkNewSensor,
          equipmentName, imageEquipment, scrollView, sensorsRecycler, swipeRefreshLayout,
          textNoSensorsLinked);
    }
    // This is reached only by a break. It converts the last stored id to its resource name so the
    // exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
