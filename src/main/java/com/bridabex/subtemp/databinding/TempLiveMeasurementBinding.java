/*
 * Binds the temp_live_measurement layout to typed fields. inflate builds the view tree and passes
 * it to bind, which looks up each required child in a fixed order and then hands them all to the
 * private constructor. The fields are final and set once, so a binding always refers to the views
 * of the tree it was bound from. At the first lookup that returns null, bind leaves its labeled
 * block and throws, naming the id it was looking for.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

/**
 * Typed references to the views of temp_live_measurement. Every one is required, so bind fails on the first id
 * not found.
 */
public final class TempLiveMeasurementBinding implements ViewBinding {
  /**
   * The inflated root, reachable from outside only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields from here on are the named children of the root, one per id, in the order bind
   * looks them up.
   */
  @NonNull
  public final Button btnCancelLiveMeasurement;

  @NonNull
  public final Button btnLiveMeasurementTakeActionLater;

  @NonNull
  public final Button btnLiveMeasurementTakeActionNow;

  @NonNull
  public final Button btnLiveMeasurementConfirmProbe;

  @NonNull
  public final Button btnLiveMeasurementCancelProbe;

  @NonNull
  public final ImageView imgInRangeCheck;

  @NonNull
  public final ImageView imgLiveMeasurementProductImage;

  @NonNull
  public final LinearLayout layoutLiveMeasurementConfirmProbeInserted;

  @NonNull
  public final LinearLayout layoutLiveMeasurementTakeAction;

  @NonNull
  public final TextView txtIdealTemperature;

  @NonNull
  public final TextView txtLiveMeasurementValue;

  @NonNull
  public final TextView txtLiveMeasuringLabel;

  @NonNull
  public final TextView txtLiveMeasurementProductName;

  @NonNull
  public final TextView txtLiveMeasurementTaskName;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private TempLiveMeasurementBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelLiveMeasurement, @NonNull Button btnLiveMeasurementTakeActionLater, @NonNull Button btnLiveMeasurementTakeActionNow, @NonNull Button btnLiveMeasurementConfirmProbe, @NonNull Button btnLiveMeasurementCancelProbe, @NonNull ImageView imgInRangeCheck, @NonNull ImageView imgLiveMeasurementProductImage, @NonNull LinearLayout layoutLiveMeasurementConfirmProbeInserted, @NonNull LinearLayout layoutLiveMeasurementTakeAction, @NonNull TextView txtIdealTemperature, @NonNull TextView txtLiveMeasurementValue, @NonNull TextView txtLiveMeasuringLabel, @NonNull TextView txtLiveMeasurementProductName, @NonNull TextView txtLiveMeasurementTaskName) {
    this.rootView = rootView;
    this.btnCancelLiveMeasurement = btnCancelLiveMeasurement;
    this.btnLiveMeasurementTakeActionLater = btnLiveMeasurementTakeActionLater;
    this.btnLiveMeasurementTakeActionNow = btnLiveMeasurementTakeActionNow;
    this.btnLiveMeasurementConfirmProbe = btnLiveMeasurementConfirmProbe;
    this.btnLiveMeasurementCancelProbe = btnLiveMeasurementCancelProbe;
    this.imgInRangeCheck = imgInRangeCheck;
    this.imgLiveMeasurementProductImage = imgLiveMeasurementProductImage;
    this.layoutLiveMeasurementConfirmProbeInserted = layoutLiveMeasurementConfirmProbeInserted;
    this.layoutLiveMeasurementTakeAction = layoutLiveMeasurementTakeAction;
    this.txtIdealTemperature = txtIdealTemperature;
    this.txtLiveMeasurementValue = txtLiveMeasurementValue;
    this.txtLiveMeasuringLabel = txtLiveMeasuringLabel;
    this.txtLiveMeasurementProductName = txtLiveMeasurementProductName;
    this.txtLiveMeasurementTaskName = txtLiveMeasurementTaskName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, as ViewBinding requires.
    return rootView;
  }

  @NonNull
  public static TempLiveMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and the layout parameters written on
    // its root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempLiveMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the layout's own root comes back rather than
    // the parent. The parent is still passed so that the root's layout parameters are built for
    // it.
    View root = inflater.inflate(R.layout.temp_live_measurement, parent, false);
    // With attachToParent true the parent must not be null, or addView fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a missing view throws while the root already sits
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static TempLiveMeasurementBinding bind(@NonNull View rootView) {
    // Holds the id being checked at each step, so the error path after the block can name it.
    int id;
    // Labeled block: each break missingId jumps past the return to the throw below. The block
    // cannot end normally, because its last statement returns.
    missingId: {
      id = R.id.btnCancelLiveMeasurement;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches.
      Button btnCancelLiveMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLiveMeasurement == null) {
        break missingId;
      }

      id = R.id.btnLiveMeasurementTakeActionLater;
      Button btnLiveMeasurementTakeActionLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveMeasurementTakeActionLater == null) {
        break missingId;
      }

      id = R.id.btnLiveMeasurementTakeActionNow;
      Button btnLiveMeasurementTakeActionNow = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveMeasurementTakeActionNow == null) {
        break missingId;
      }

      id = R.id.btnLiveMeasurementConfirmProbe;
      Button btnLiveMeasurementConfirmProbe = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveMeasurementConfirmProbe == null) {
        break missingId;
      }

      id = R.id.btnLiveMeasurementCancelProbe;
      Button btnLiveMeasurementCancelProbe = ViewBindings.findChildViewById(rootView, id);
      if (btnLiveMeasurementCancelProbe == null) {
        break missingId;
      }

      // Lookups go on in declaration order. For example, if the five buttons are found but
      // imgInRangeCheck is not, id still holds R.id.imgInRangeCheck at the break.
      id = R.id.imgInRangeCheck;
      ImageView imgInRangeCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgInRangeCheck == null) {
        break missingId;
      }

      id = R.id.imgLiveMeasurementProductImage;
      ImageView imgLiveMeasurementProductImage = ViewBindings.findChildViewById(rootView, id);
      if (imgLiveMeasurementProductImage == null) {
        break missingId;
      }

      id = R.id.layoutLiveMeasurementConfirmProbeInserted;
      // The result is cast to the declared type, so a view of another type with this id fails with
      // a ClassCastException rather than the missing-view error.
      LinearLayout layoutLiveMeasurementConfirmProbeInserted = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveMeasurementConfirmProbeInserted == null) {
        break missingId;
      }

      id = R.id.layoutLiveMeasurementTakeAction;
      LinearLayout layoutLiveMeasurementTakeAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveMeasurementTakeAction == null) {
        break missingId;
      }

      id = R.id.txtIdealTemperature;
      TextView txtIdealTemperature = ViewBindings.findChildViewById(rootView, id);
      if (txtIdealTemperature == null) {
        break missingId;
      }

      id = R.id.txtLiveMeasurementValue;
      TextView txtLiveMeasurementValue = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveMeasurementValue == null) {
        break missingId;
      }

      id = R.id.txtLiveMeasuringLabel;
      TextView txtLiveMeasuringLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveMeasuringLabel == null) {
        break missingId;
      }

      id = R.id.txtLiveMeasurementProductName;
      TextView txtLiveMeasurementProductName = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveMeasurementProductName == null) {
        break missingId;
      }

      id = R.id.txtLiveMeasurementTaskName;
      TextView txtLiveMeasurementTaskName = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveMeasurementTaskName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast fails if the layout's root is not a
      // LinearLayout.
      return new TempLiveMeasurementBinding((LinearLayout) rootView, btnCancelLiveMeasurement, btnLiveMeasurementTakeActionLater, btnLiveMeasurementTakeActionNow, btnLiveMeasurementConfirmProbe, btnLiveMeasurementCancelProbe, imgInRangeCheck, imgLiveMeasurementProductImage, layoutLiveMeasurementConfirmProbeInserted, layoutLiveMeasurementTakeAction, txtIdealTemperature, txtLiveMeasurementValue, txtLiveMeasuringLabel, txtLiveMeasurementProductName, txtLiveMeasurementTaskName);
    }
    // getResourceName gives the id as package:type/entry. For the task name view, the text ends in
    // id/txtLiveMeasurementTaskName.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of either inflate method get this same exception, because both end in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
