/*
 * Gives typed access to the views of the row_item_equipment_sensor_status layout. Its LinearLayout
 * root holds an arrow image, a CircularImageView, a name text, a RelativeLayout for the status
 * image and a LinearLayout for the sensors. The inflate methods create the tree and hand it to
 * bind. bind resolves the five children by id in field order and returns the holder only if all
 * exist. Otherwise it throws, naming the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.CircularImageView;

public final class RowItemEquipmentSensorStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * This field is typed as CircularImageView, so the view with this id must be that class for bind
   * to succeed.
   */
  @NonNull
  public final CircularImageView equipmentImageView;

  @NonNull
  public final TextView equipmentNameText;

  @NonNull
  public final RelativeLayout equipmentStatusImageContainer;

  @NonNull
  public final LinearLayout sensorsList;

  /**
   * The constructor is private, so every instance comes from bind with views taken from one tree.
   */
  private RowItemEquipmentSensorStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull CircularImageView equipmentImageView,
      @NonNull TextView equipmentNameText, @NonNull RelativeLayout equipmentStatusImageContainer,
      @NonNull LinearLayout sensorsList) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.equipmentImageView = equipmentImageView;
    this.equipmentNameText = equipmentNameText;
    this.equipmentStatusImageContainer = equipmentStatusImageContainer;
    this.sensorsList = sensorsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemEquipmentSensorStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root gets no layout parameters from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemEquipmentSensorStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below only on request. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.row_item_equipment_sensor_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemEquipmentSensorStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching. A null result breaks out with id on that view, giving
    // the order arrow, equipmentImageView, equipmentNameText, equipmentStatusImageContainer,
    // sensorsList.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.equipmentImageView;
      // The lookup result is assigned to CircularImageView. If the view with this id is of another
      // class, a ClassCastException occurs here instead of the missing-id error.
      CircularImageView equipmentImageView = ViewBindings.findChildViewById(rootView, id);
      if (equipmentImageView == null) {
        break missingId;
      }

      id = R.id.equipmentNameText;
      TextView equipmentNameText = ViewBindings.findChildViewById(rootView, id);
      if (equipmentNameText == null) {
        break missingId;
      }

      id = R.id.equipmentStatusImageContainer;
      RelativeLayout equipmentStatusImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (equipmentStatusImageContainer == null) {
        break missingId;
      }

      id = R.id.sensorsList;
      LinearLayout sensorsList = ViewBindings.findChildViewById(rootView, id);
      if (sensorsList == null) {
        break missingId;
      }

      // The root is cast unchecked after all five lookups. A non-LinearLayout root throws a
      // ClassCastException only when every child was found.
      return new RowItemEquipmentSensorStatusBinding((LinearLayout) rootView, arrow,
          equipmentImageView, equipmentNameText, equipmentStatusImageContainer, sensorsList);
    }
    // The message names the resource, e.g. "com.bridabex.subtemp:id/sensorsList" when the list is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
