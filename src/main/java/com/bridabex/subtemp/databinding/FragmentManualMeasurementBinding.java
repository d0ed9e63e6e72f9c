/*
 * Turns the fragment_manual_measurement layout into an object that holds the root plus nineteen
 * typed view references, including a CroppedCameraPreview, a LocalDecimalEditText and two
 * SegmentedButtons. inflate builds the view tree and hands it to bind. bind resolves the ids in a
 * fixed order and either returns a binding with no null field or throws on the first id it cannot
 * find. Callers keep the binding and read its public final fields, so no id is looked up again
 * after bind.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.camera.CroppedCameraPreview;
import com.bridabex.subtemp.widget.LocalDecimalEditText;
import com.bridabex.subtemp.widget.SegmentedButton;

public final class FragmentManualMeasurementBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the same object as parentView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionIndicator;

  @NonNull
  public final SegmentedButton actionItemCelsiusButton;

  @NonNull
  public final SegmentedButton actionItemFahrenheitButton;

  @NonNull
  public final LinearLayout bottomTextsContainer;

  @NonNull
  public final CroppedCameraPreview cameraPreview;

  @NonNull
  public final ImageView imageBottomGradiant;

  @NonNull
  public final TextView isInfraTextTempLog;

  @NonNull
  public final RelativeLayout layoutBottomGradient;

  @NonNull
  public final RelativeLayout layoutTopIndicators;

  /**
   * Not found by id: bind fills it by casting the root, so it and getRoot() always refer to the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView productNameTxt;

  @NonNull
  public final RadioGroup radioTempUnits;

  @NonNull
  public final TextView recommendedTxt;

  @NonNull
  public final TextView recommendedValuesTxt;

  @NonNull
  public final LocalDecimalEditText temperatureEdt;

  @NonNull
  public final TextView temperatureHint;

  @NonNull
  public final RelativeLayout topHomeContainer;

  @NonNull
  public final TextView txtCameraTakingMeasurement;

  @NonNull
  public final TextView unitTxt;

  /**
   * Private, so instances come only from bind, which has already checked every argument. Several
   * arguments share a type, so a swapped argument would still compile; they must follow the field
   * order exactly.
   */
  private FragmentManualMeasurementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionIndicator, @NonNull SegmentedButton actionItemCelsiusButton,
      @NonNull SegmentedButton actionItemFahrenheitButton,
      @NonNull LinearLayout bottomTextsContainer, @NonNull CroppedCameraPreview cameraPreview,
      @NonNull ImageView imageBottomGradiant, @NonNull TextView isInfraTextTempLog,
      @NonNull RelativeLayout layoutBottomGradient, @NonNull RelativeLayout layoutTopIndicators,
      @NonNull LinearLayout parentView, @NonNull TextView productNameTxt,
      @NonNull RadioGroup radioTempUnits, @NonNull TextView recommendedTxt,
      @NonNull TextView recommendedValuesTxt, @NonNull LocalDecimalEditText temperatureEdt,
      @NonNull TextView temperatureHint, @NonNull RelativeLayout topHomeContainer,
      @NonNull TextView txtCameraTakingMeasurement, @NonNull TextView unitTxt) {
    this.rootView = rootView;
    this.actionIndicator = actionIndicator;
    this.actionItemCelsiusButton = actionItemCelsiusButton;
    this.actionItemFahrenheitButton = actionItemFahrenheitButton;
    this.bottomTextsContainer = bottomTextsContainer;
    this.cameraPreview = cameraPreview;
    this.imageBottomGradiant = imageBottomGradiant;
    this.isInfraTextTempLog = isInfraTextTempLog;
    this.layoutBottomGradient = layoutBottomGradient;
    this.layoutTopIndicators = layoutTopIndicators;
    this.parentView = parentView;
    this.productNameTxt = productNameTxt;
    this.radioTempUnits = radioTempUnits;
    this.recommendedTxt = recommendedTxt;
    this.recommendedValuesTxt = recommendedValuesTxt;
    this.temperatureEdt = temperatureEdt;
    this.temperatureHint = temperatureHint;
    this.topHomeContainer = topHomeContainer;
    this.txtCameraTakingMeasurement = txtCameraTakingMeasurement;
    this.unitTxt = unitTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from XML are not turned into layout params
    // until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater use the parent to build layout params
    // but returns the inflated root itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_manual_measurement, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so if bind then throws, the root is already a child
      // of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualMeasurementBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block works as a forward jump: any failed lookup breaks out with id still
    // holding the id that failed. The only normal exit is the return at the end.
    missingId: {
      id = R.id.action_indicator;
      TextView actionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (actionIndicator == null) {
        break missingId;
      }

      id = R.id.actionItemCelsiusButton;
      SegmentedButton actionItemCelsiusButton = ViewBindings.findChildViewById(rootView, id);
      if (actionItemCelsiusButton == null) {
        break missingId;
      }

      id = R.id.actionItemFahrenheitButton;
      SegmentedButton actionItemFahrenheitButton = ViewBindings.findChildViewById(rootView, id);
      if (actionItemFahrenheitButton == null) {
        break missingId;
      }

      id = R.id.bottom_texts_container;
      LinearLayout bottomTextsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextsContainer == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      CroppedCameraPreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.image_bottom_gradiant;
      ImageView imageBottomGradiant = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomGradiant == null) {
        break missingId;
      }

      id = R.id.is_infra_text_temp_log;
      TextView isInfraTextTempLog = ViewBindings.findChildViewById(rootView, id);
      if (isInfraTextTempLog == null) {
        break missingId;
      }

      id = R.id.layout_bottom_gradient;
      RelativeLayout layoutBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomGradient == null) {
        break missingId;
      }

      id = R.id.layout_top_indicators;
      RelativeLayout layoutTopIndicators = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopIndicators == null) {
        break missingId;
      }

      // No lookup or null check here, because the root itself serves as parentView. If the root is
      // not a LinearLayout, this cast throws ClassCastException instead of the missing-view
      // exception.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.product_name_txt;
      TextView productNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (productNameTxt == null) {
        break missingId;
      }

      id = R.id.radio_temp_units;
      RadioGroup radioTempUnits = ViewBindings.findChildViewById(rootView, id);
      if (radioTempUnits == null) {
        break missingId;
      }

      id = R.id.recommended_txt;
      TextView recommendedTxt = ViewBindings.findChildViewById(rootView, id);
      if (recommendedTxt == null) {
        break missingId;
      }

      id = R.id.recommended_values_txt;
      TextView recommendedValuesTxt = ViewBindings.findChildViewById(rootView, id);
      if (recommendedValuesTxt == null) {
        break missingId;
      }

      id = R.id.temperature_edt;
      // Example: a layout without temperature_edt passes the thirteen earlier lookups and fails
      // here, so the message names id/temperature_edt even if later views are also absent.
      LocalDecimalEditText temperatureEdt = ViewBindings.findChildViewById(rootView, id);
      if (temperatureEdt == null) {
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

      id = R.id.txt_camera_taking_measurement;
      TextView txtCameraTakingMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (txtCameraTakingMeasurement == null) {
        break missingId;
      }

      id = R.id.unit_txt;
      TextView unitTxt = ViewBindings.findChildViewById(rootView, id);
      if (unitTxt == null) {
        break missingId;
      }

      // Every local is non-null here, since each lookup above either found its view or left the
      // block. The root is cast again instead of reusing parentView, which gives the same object.
      return new FragmentManualMeasurementBinding((LinearLayout) rootView, actionIndicator,
          actionItemCelsiusButton, actionItemFahrenheitButton, bottomTextsContainer, cameraPreview,
          imageBottomGradiant, isInfraTextTempLog, layoutBottomGradient, layoutTopIndicators,
          parentView, productNameTxt, radioTempUnits, recommendedTxt, recommendedValuesTxt,
          temperatureEdt, temperatureHint, topHomeContainer, txtCameraTakingMeasurement, unitTxt);
    }
    // Reached only by break. getResourceName turns the numeric id into a package:type/entry name,
    // such as one ending in id/unit_txt, and throws Resources.NotFoundException if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of inflate and bind never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
