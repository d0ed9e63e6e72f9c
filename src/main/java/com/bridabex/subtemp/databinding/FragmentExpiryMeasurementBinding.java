/*
 * Gives typed access to the views of the expiry-measurement layout: a cropped camera preview,
 * several text views for product, date, temperature hint and action state, and three
 * RelativeLayout containers. Either inflate overload inflates the layout and forwards the tree to
 * bind. bind resolves each required child by ID in a fixed order and throws, naming the first
 * absent ID, if any is missing. parentView is the root cast to LinearLayout, so it and getRoot
 * return the same object.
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
import com.bridabex.subtemp.camera.CroppedCameraPreview;

public final class FragmentExpiryMeasurementBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public parentView field refers to this same view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionIndicator;

  @NonNull
  public final RelativeLayout bottomTextsContainer;

  @NonNull
  public final CroppedCameraPreview cameraPreview;

  @NonNull
  public final TextView dateEdt;

  @NonNull
  public final TextView isInfraTextTempLog;

  @NonNull
  public final RelativeLayout layoutTopIndicators;

  /**
   * Not a separate child: bind assigns the root itself here, so changes to parentView affect the
   * whole layout.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView productNameTxt;

  @NonNull
  public final TextView temperatureHint;

  @NonNull
  public final RelativeLayout topHomeContainer;

  /**
   * Private so the only way to obtain an instance is through bind, after every view has been
   * found.
   */
  private FragmentExpiryMeasurementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionIndicator, @NonNull RelativeLayout bottomTextsContainer,
      @NonNull CroppedCameraPreview cameraPreview, @NonNull TextView dateEdt,
      @NonNull TextView isInfraTextTempLog, @NonNull RelativeLayout layoutTopIndicators,
      @NonNull LinearLayout parentView, @NonNull TextView productNameTxt,
      @NonNull TextView temperatureHint, @NonNull RelativeLayout topHomeContainer) {
    this.rootView = rootView;
    this.actionIndicator = actionIndicator;
    this.bottomTextsContainer = bottomTextsContainer;
    this.cameraPreview = cameraPreview;
    this.dateEdt = dateEdt;
    this.isInfraTextTempLog = isInfraTextTempLog;
    this.layoutTopIndicators = layoutTopIndicators;
    this.parentView = parentView;
    this.productNameTxt = productNameTxt;
    this.temperatureHint = temperatureHint;
    this.topHomeContainer = topHomeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpiryMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached tree is returned; the caller is responsible for placing getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpiryMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a supplied parent only provides layout parameters; the
    // manual addView handles attaching and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_expiry_measurement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpiryMeasurementBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its null check, so after a break id identifies the view
    // that failed. For example, with everything present up to date_edt but no
    // is_infra_text_temp_log, the message names is_infra_text_temp_log and the remaining lookups
    // are skipped.
    missingId: {
      id = R.id.action_indicator;
      TextView actionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (actionIndicator == null) {
        break missingId;
      }

      id = R.id.bottom_texts_container;
      RelativeLayout bottomTextsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextsContainer == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      CroppedCameraPreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.date_edt;
      TextView dateEdt = ViewBindings.findChildViewById(rootView, id);
      if (dateEdt == null) {
        break missingId;
      }

      id = R.id.is_infra_text_temp_log;
      TextView isInfraTextTempLog = ViewBindings.findChildViewById(rootView, id);
      if (isInfraTextTempLog == null) {
        break missingId;
      }

      id = R.id.layout_top_indicators;
      RelativeLayout layoutTopIndicators = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopIndicators == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so there is no ID to record and no
      // null check.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.product_name_txt;
      TextView productNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (productNameTxt == null) {
        break missingId;
      }

      id = R.id.temperature_hint;
      TextView temperatureHint = ViewBindings.findChildViewById(rootView, id);
      if (temperatureHint == null) {
        break missingId;
      }

      id = R.id.top_home_container;
      RelativeLayout topHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (topHomeContainer == null) {
        break missingId;
      }

      // The first argument and parentView are both rootView cast to LinearLayout; a root of
      // another type fails here with a ClassCastException, not with the missing-view message.
      return new FragmentExpiryMeasurementBinding((LinearLayout) rootView, actionIndicator,
          bottomTextsContainer, cameraPreview, dateEdt, isInfraTextTempLog, layoutTopIndicators,
          parentView, productNameTxt, temperatureHint, topHomeContainer);
    }
    // Converts the recorded numeric ID to its package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
