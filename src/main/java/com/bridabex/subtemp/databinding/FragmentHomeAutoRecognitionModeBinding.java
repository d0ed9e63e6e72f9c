/*
 * Binds the views of the fragment_home_auto_recognition_mode layout into one object of final
 * fields, so callers reach each child view by field instead of by repeated ID lookups. Control
 * runs inflate to bind to the private constructor: inflate builds the view tree, bind finds each
 * child by resource ID in a fixed order, and the constructor stores the results. If any ID cannot
 * be found, bind stops at the first gap and throws, so no binding is ever returned with a null
 * field. The layout root does two jobs, as rootView and as helpView.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import com.bridabex.subtemp.help.HelpRootRelativeLayout;
import com.bridabex.subtemp.widget.SegmentedButton;

/**
 * Holds no behaviour beyond storage: every field is final and is assigned exactly once in the
 * constructor, so a binding is a fixed snapshot of the views found when bind ran. If the layout is
 * inflated again, a new binding must be made, because this one keeps pointing at the old views.
 */
public final class FragmentHomeAutoRecognitionModeBinding implements ViewBinding {
  /**
   * Is the very object also stored in helpView; bind passes the same cast root for both, so code
   * may use either field and reach the same view.
   */
  @NonNull
  private final HelpRootRelativeLayout rootView;

  @NonNull
  public final SegmentedButton actionItemCelsiusButton;

  @NonNull
  public final SegmentedButton actionItemFahrenheitButton;

  @NonNull
  public final LinearLayout bottomSeparator;

  @NonNull
  public final ImageButton calibrateButton;

  @NonNull
  public final CroppedCameraPreview cameraPreview;

  @NonNull
  public final LinearLayout cameraRecognitionResultContainer;

  @NonNull
  public final LinearLayout coldtempContainer;

  @NonNull
  public final TextView countdownTimerText;

  @NonNull
  public final RelativeLayout fragHomeContainer;

  /**
   * Unlike the other view fields, this one is not found by a child ID lookup; bind fills it by
   * casting the root itself, so it is identical to what getRoot returns.
   */
  @NonNull
  public final HelpRootRelativeLayout helpView;

  @NonNull
  public final LinearLayout hottempContainer;

  @NonNull
  public final ImageView imageBatteryIndicator;

  @NonNull
  public final ImageView imageHelpBtn;

  @NonNull
  public final ImageView imgGradient;

  @NonNull
  public final ImageView imgReviewTemplog;

  @NonNull
  public final ImageView imgSafetyIndicator;

  @NonNull
  public final ImageView imgStartNewTemplog;

  @NonNull
  public final ImageView imgUpdateTemplog;

  @NonNull
  public final LinearLayout layoutBottomContainer;

  @NonNull
  public final LinearLayout layoutIdealTemperatures;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final RelativeLayout layoutReviewTemplog;

  @NonNull
  public final RelativeLayout layoutSafetyIndicator;

  @NonNull
  public final RelativeLayout layoutSanitizerRange;

  @NonNull
  public final RelativeLayout layoutSingleMeasurementContainer;

  @NonNull
  public final LinearLayout layoutSingleMeasurementResults;

  @NonNull
  public final RelativeLayout layoutSingleMeasurementValue;

  @NonNull
  public final RelativeLayout layoutStartNewTemplog;

  @NonNull
  public final RelativeLayout layoutTopIndicators;

  @NonNull
  public final RelativeLayout layoutTopMenu;

  @NonNull
  public final RelativeLayout layoutUpdateTemplog;

  /**
   * Is a LinearLayout looked up under R.id.parentView inside the inflated tree; it has nothing to
   * do with the parent ViewGroup argument of inflate.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RadioGroup radioTempUnits;

  @NonNull
  public final TextView recommendedTxt;

  @NonNull
  public final LinearLayout temperatureResultContainer;

  @NonNull
  public final TextView txtCameraRecognitionResult;

  @NonNull
  public final TextView txtColdrangeIdeal;

  @NonNull
  public final TextView txtConnectionStatus;

  @NonNull
  public final TextView txtDeviceReadings;

  @NonNull
  public final TextView txtGotempTakingMeasurement;

  @NonNull
  public final TextView txtHotrangeIdeal;

  @NonNull
  public final TextView txtImageRecognitionSingleMeasurement;

  @NonNull
  public final TextView txtMeasurementMethod;

  @NonNull
  public final TextView txtReviewAuto;

  @NonNull
  public final TextView txtSafetyIndicator;

  @NonNull
  public final TextView txtSanitizerValue;

  @NonNull
  public final TextView txtSingleMeasurementValue;

  @NonNull
  public final TextView txtStartAuto;

  @NonNull
  public final TextView txtTempcoldRange;

  @NonNull
  public final TextView txtTemperatureMeasuringResult;

  @NonNull
  public final TextView txtTemphotRange;

  @NonNull
  public final TextView txtTopMeasurementMethod;

  @NonNull
  public final TextView txtUpdateAuto;

  /**
   * Is private, so bind is the only way in. Many neighbouring parameters share a type, such as the
   * long runs of TextView and RelativeLayout, so if two arguments are swapped at the call in bind
   * the code still compiles but each field silently holds the other view; the order in bind must
   * match this parameter list one for one.
   */
  private FragmentHomeAutoRecognitionModeBinding(@NonNull HelpRootRelativeLayout rootView,
      @NonNull SegmentedButton actionItemCelsiusButton,
      @NonNull SegmentedButton actionItemFahrenheitButton, @NonNull LinearLayout bottomSeparator,
      @NonNull ImageButton calibrateButton, @NonNull CroppedCameraPreview cameraPreview,
      @NonNull LinearLayout cameraRecognitionResultContainer,
      @NonNull LinearLayout coldtempContainer, @NonNull TextView countdownTimerText,
      @NonNull RelativeLayout fragHomeContainer, @NonNull HelpRootRelativeLayout helpView,
      @NonNull LinearLayout hottempContainer, @NonNull ImageView imageBatteryIndicator,
      @NonNull ImageView imageHelpBtn, @NonNull ImageView imgGradient,
      @NonNull ImageView imgReviewTemplog, @NonNull ImageView imgSafetyIndicator,
      @NonNull ImageView imgStartNewTemplog, @NonNull ImageView imgUpdateTemplog,
      @NonNull LinearLayout layoutBottomContainer, @NonNull LinearLayout layoutIdealTemperatures,
      @NonNull LinearLayout layoutMenu, @NonNull RelativeLayout layoutReviewTemplog,
      @NonNull RelativeLayout layoutSafetyIndicator, @NonNull RelativeLayout layoutSanitizerRange,
      @NonNull RelativeLayout layoutSingleMeasurementContainer,
      @NonNull LinearLayout layoutSingleMeasurementResults,
      @NonNull RelativeLayout layoutSingleMeasurementValue,
      @NonNull RelativeLayout layoutStartNewTemplog, @NonNull RelativeLayout layoutTopIndicators,
      @NonNull RelativeLayout layoutTopMenu, @NonNull RelativeLayout layoutUpdateTemplog,
      @NonNull LinearLayout parentView, @NonNull RadioGroup radioTempUnits,
      @NonNull TextView recommendedTxt, @NonNull LinearLayout temperatureResultContainer,
      @NonNull TextView txtCameraRecognitionResult, @NonNull TextView txtColdrangeIdeal,
      @NonNull TextView txtConnectionStatus, @NonNull TextView txtDeviceReadings,
      @NonNull TextView txtGotempTakingMeasurement, @NonNull TextView txtHotrangeIdeal,
      @NonNull TextView txtImageRecognitionSingleMeasurement,
      @NonNull TextView txtMeasurementMethod, @NonNull TextView txtReviewAuto,
      @NonNull TextView txtSafetyIndicator, @NonNull TextView txtSanitizerValue,
      @NonNull TextView txtSingleMeasurementValue, @NonNull TextView txtStartAuto,
      @NonNull TextView txtTempcoldRange, @NonNull TextView txtTemperatureMeasuringResult,
      @NonNull TextView txtTemphotRange, @NonNull TextView txtTopMeasurementMethod,
      @NonNull TextView txtUpdateAuto) {
    this.rootView = rootView;
    this.actionItemCelsiusButton = actionItemCelsiusButton;
    this.actionItemFahrenheitButton = actionItemFahrenheitButton;
    this.bottomSeparator = bottomSeparator;
    this.calibrateButton = calibrateButton;
    this.cameraPreview = cameraPreview;
    this.cameraRecognitionResultContainer = cameraRecognitionResultContainer;
    this.coldtempContainer = coldtempContainer;
    this.countdownTimerText = countdownTimerText;
    this.fragHomeContainer = fragHomeContainer;
    this.helpView = helpView;
    this.hottempContainer = hottempContainer;
    this.imageBatteryIndicator = imageBatteryIndicator;
    this.imageHelpBtn = imageHelpBtn;
    this.imgGradient = imgGradient;
    this.imgReviewTemplog = imgReviewTemplog;
    this.imgSafetyIndicator = imgSafetyIndicator;
    this.imgStartNewTemplog = imgStartNewTemplog;
    this.imgUpdateTemplog = imgUpdateTemplog;
    this.layoutBottomContainer = layoutBottomContainer;
    this.layoutIdealTemperatures = layoutIdealTemperatures;
    this.layoutMenu = layoutMenu;
    this.layoutReviewTemplog = layoutReviewTemplog;
    this.layoutSafetyIndicator = layoutSafetyIndicator;
    this.layoutSanitizerRange = layoutSanitizerRange;
    this.layoutSingleMeasurementContainer = layoutSingleMeasurementContainer;
    this.layoutSingleMeasurementResults = layoutSingleMeasurementResults;
    this.layoutSingleMeasurementValue = layoutSingleMeasurementValue;
    this.layoutStartNewTemplog = layoutStartNewTemplog;
    this.layoutTopIndicators = layoutTopIndicators;
    this.layoutTopMenu = layoutTopMenu;
    this.layoutUpdateTemplog = layoutUpdateTemplog;
    this.parentView = parentView;
    this.radioTempUnits = radioTempUnits;
    this.recommendedTxt = recommendedTxt;
    this.temperatureResultContainer = temperatureResultContainer;
    this.txtCameraRecognitionResult = txtCameraRecognitionResult;
    this.txtColdrangeIdeal = txtColdrangeIdeal;
    this.txtConnectionStatus = txtConnectionStatus;
    this.txtDeviceReadings = txtDeviceReadings;
    this.txtGotempTakingMeasurement = txtGotempTakingMeasurement;
    this.txtHotrangeIdeal = txtHotrangeIdeal;
    this.txtImageRecognitionSingleMeasurement = txtImageRecognitionSingleMeasurement;
    this.txtMeasurementMethod = txtMeasurementMethod;
    this.txtReviewAuto = txtReviewAuto;
    this.txtSafetyIndicator = txtSafetyIndicator;
    this.txtSanitizerValue = txtSanitizerValue;
    this.txtSingleMeasurementValue = txtSingleMeasurementValue;
    this.txtStartAuto = txtStartAuto;
    this.txtTempcoldRange = txtTempcoldRange;
    this.txtTemperatureMeasuringResult = txtTemperatureMeasuringResult;
    this.txtTemphotRange = txtTemphotRange;
    this.txtTopMeasurementMethod = txtTopMeasurementMethod;
    this.txtUpdateAuto = txtUpdateAuto;
  }

  /**
   * Returns the root with its own type rather than plain View, which the ViewBinding interface
   * allows, so callers get HelpRootRelativeLayout without a cast.
   */
  @Override
  @NonNull
  public HelpRootRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAutoRecognitionModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is built without a parent ViewGroup; LayoutInflater
    // then has no parent to turn the root's layout_ attributes into layout params, and whoever
    // adds the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAutoRecognitionModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach. With false,
    // LayoutInflater returns the inflated layout root itself rather than the parent, which is the
    // view bind needs; a non-null parent is still used to create the root's layout params.
    View root = inflater.inflate(R.layout.fragment_home_auto_recognition_mode, parent, false);
    // Needs a non-null parent when attachToParent is true; with null here, parent.addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      // Happens before bind, so if bind then throws for a missing ID the inflated view stays added
      // to parent although no binding is handed back.
      parent.addView(root);
    }
    // Any exception from bind leaves inflate unchanged, so both inflate overloads can throw the
    // missing-view NullPointerException as well.
    return bind(root);
  }

  /**
   * Works on any view tree already holding this layout, for example one inflated elsewhere, as
   * long as the root is a HelpRootRelativeLayout and every required ID is present below it.
   * Lookups run one after another; the first one that comes back null ends the search, so only one
   * missing ID is reported per call, even if several are absent.
   */
  @NonNull
  public static FragmentHomeAutoRecognitionModeBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be reported by resource name.
    int id;
    // Labels the block so each failed lookup can leave it with break and fall through to the error
    // code after it; the only other way out is the return at the end of the block, so reaching the
    // code after the block always means a lookup failed.
    missingId: {
      // Is assigned before each lookup so that, when a break occurs, id still names the lookup
      // that failed. For example, if R.id.calibrate_button is absent, the first three lookups
      // succeed, id is set to R.id.calibrate_button, the lookup returns null, and the error names
      // calibrate_button.
      id = R.id.actionItemCelsiusButton;
      // Uses a generic return type, so the result is cast to the declared local type when
      // assigned; a view that has this ID but another class fails with a ClassCastException here,
      // not with the missing-view message. The ViewBindings lookup searches the children of
      // rootView, not rootView itself.
      SegmentedButton actionItemCelsiusButton = ViewBindings.findChildViewById(rootView, id);
      if (actionItemCelsiusButton == null) {
        break missingId;
      }

      id = R.id.actionItemFahrenheitButton;
      SegmentedButton actionItemFahrenheitButton = ViewBindings.findChildViewById(rootView, id);
      if (actionItemFahrenheitButton == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      LinearLayout bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.calibrate_button;
      ImageButton calibrateButton = ViewBindings.findChildViewById(rootView, id);
      if (calibrateButton == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      CroppedCameraPreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.camera_recognition_result_container;
      LinearLayout cameraRecognitionResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraRecognitionResultContainer == null) {
        break missingId;
      }

      id = R.id.coldtemp_container;
      LinearLayout coldtempContainer = ViewBindings.findChildViewById(rootView, id);
      if (coldtempContainer == null) {
        break missingId;
      }

      id = R.id.countdown_timer_text;
      TextView countdownTimerText = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimerText == null) {
        break missingId;
      }

      id = R.id.frag_home_container;
      RelativeLayout fragHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragHomeContainer == null) {
        break missingId;
      }

      // Needs no null check or id update because the root is never absent here; a root that is not
      // a HelpRootRelativeLayout throws a ClassCastException at this cast, not the missing-view
      // exception, and this happens only after the nine lookups above have passed.
      HelpRootRelativeLayout helpView = (HelpRootRelativeLayout) rootView;

      id = R.id.hottemp_container;
      LinearLayout hottempContainer = ViewBindings.findChildViewById(rootView, id);
      if (hottempContainer == null) {
        break missingId;
      }

      id = R.id.image_battery_indicator;
      ImageView imageBatteryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageBatteryIndicator == null) {
        break missingId;
      }

      id = R.id.image_help_btn;
      ImageView imageHelpBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageHelpBtn == null) {
        break missingId;
      }

      id = R.id.img_gradient;
      ImageView imgGradient = ViewBindings.findChildViewById(rootView, id);
      if (imgGradient == null) {
        break missingId;
      }

      id = R.id.img_review_templog;
      ImageView imgReviewTemplog = ViewBindings.findChildViewById(rootView, id);
      if (imgReviewTemplog == null) {
        break missingId;
      }

      id = R.id.img_safety_indicator;
      ImageView imgSafetyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgSafetyIndicator == null) {
        break missingId;
      }

      id = R.id.img_start_new_templog;
      ImageView imgStartNewTemplog = ViewBindings.findChildViewById(rootView, id);
      if (imgStartNewTemplog == null) {
        break missingId;
      }

      id = R.id.img_update_templog;
      ImageView imgUpdateTemplog = ViewBindings.findChildViewById(rootView, id);
      if (imgUpdateTemplog == null) {
        break missingId;
      }

      // Starts the run of container lookups; these follow the same pattern, and a failure in any
      // of them reports its own ID because id is updated first.
      id = R.id.layout_bottom_container;
      LinearLayout layoutBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomContainer == null) {
        break missingId;
      }

      id = R.id.layout_ideal_temperatures;
      LinearLayout layoutIdealTemperatures = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdealTemperatures == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_review_templog;
      RelativeLayout layoutReviewTemplog = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviewTemplog == null) {
        break missingId;
      }

      id = R.id.layout_safety_indicator;
      RelativeLayout layoutSafetyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutSafetyIndicator == null) {
        break missingId;
      }

      id = R.id.layout_sanitizer_range;
      RelativeLayout layoutSanitizerRange = ViewBindings.findChildViewById(rootView, id);
      if (layoutSanitizerRange == null) {
        break missingId;
      }

      id = R.id.layout_single_measurement_container;
      RelativeLayout layoutSingleMeasurementContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleMeasurementContainer == null) {
        break missingId;
      }

      id = R.id.layout_single_measurement_results;
      LinearLayout layoutSingleMeasurementResults = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleMeasurementResults == null) {
        break missingId;
      }

      id = R.id.layout_single_measurement_value;
      RelativeLayout layoutSingleMeasurementValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingleMeasurementValue == null) {
        break missingId;
      }

      id = R.id.layout_start_new_templog;
      RelativeLayout layoutStartNewTemplog = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartNewTemplog == null) {
        break missingId;
      }

      id = R.id.layout_top_indicators;
      RelativeLayout layoutTopIndicators = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopIndicators == null) {
        break missingId;
      }

      id = R.id.layout_top_menu;
      RelativeLayout layoutTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopMenu == null) {
        break missingId;
      }

      id = R.id.layout_update_templog;
      RelativeLayout layoutUpdateTemplog = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdateTemplog == null) {
        break missingId;
      }

      // Reads the ID named parentView; the local and field of the same name hold this child, not
      // the parent passed to inflate.
      id = R.id.parentView;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      // Finds the RadioGroup by its own ID, independent of the two SegmentedButton lookups at the
      // top; each is searched for from rootView, so none of them depends on another having been
      // found.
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

      // Must succeed like every other lookup; there is no optional view in this layout, so one
      // missing container makes the whole bind call fail.
      id = R.id.temperature_result_container;
      LinearLayout temperatureResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (temperatureResultContainer == null) {
        break missingId;
      }

      id = R.id.txt_camera_recognition_result;
      TextView txtCameraRecognitionResult = ViewBindings.findChildViewById(rootView, id);
      if (txtCameraRecognitionResult == null) {
        break missingId;
      }

      id = R.id.txt_coldrange_ideal;
      TextView txtColdrangeIdeal = ViewBindings.findChildViewById(rootView, id);
      if (txtColdrangeIdeal == null) {
        break missingId;
      }

      id = R.id.txt_connection_status;
      TextView txtConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtConnectionStatus == null) {
        break missingId;
      }

      id = R.id.txt_device_readings;
      TextView txtDeviceReadings = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceReadings == null) {
        break missingId;
      }

      id = R.id.txt_gotemp_taking_measurement;
      TextView txtGotempTakingMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (txtGotempTakingMeasurement == null) {
        break missingId;
      }

      id = R.id.txt_hotrange_ideal;
      TextView txtHotrangeIdeal = ViewBindings.findChildViewById(rootView, id);
      if (txtHotrangeIdeal == null) {
        break missingId;
      }

      // Follows the same store-then-check pattern; the long run of TextView lookups from here to
      // the end relies on id being reset each time, otherwise an earlier failure's ID would be
      // reported.
      id = R.id.txt_image_recognition_single_measurement;
      TextView txtImageRecognitionSingleMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (txtImageRecognitionSingleMeasurement == null) {
        break missingId;
      }

      id = R.id.txt_measurement_method;
      TextView txtMeasurementMethod = ViewBindings.findChildViewById(rootView, id);
      if (txtMeasurementMethod == null) {
        break missingId;
      }

      id = R.id.txt_review_auto;
      TextView txtReviewAuto = ViewBindings.findChildViewById(rootView, id);
      if (txtReviewAuto == null) {
        break missingId;
      }

      id = R.id.txt_safety_indicator;
      TextView txtSafetyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (txtSafetyIndicator == null) {
        break missingId;
      }

      id = R.id.txt_sanitizer_value;
      TextView txtSanitizerValue = ViewBindings.findChildViewById(rootView, id);
      if (txtSanitizerValue == null) {
        break missingId;
      }

      id = R.id.txt_single_measurement_value;
      TextView txtSingleMeasurementValue = ViewBindings.findChildViewById(rootView, id);
      if (txtSingleMeasurementValue == null) {
        break missingId;
      }

      id = R.id.txt_start_auto;
      TextView txtStartAuto = ViewBindings.findChildViewById(rootView, id);
      if (txtStartAuto == null) {
        break missingId;
      }

      id = R.id.txt_tempcold_range;
      TextView txtTempcoldRange = ViewBindings.findChildViewById(rootView, id);
      if (txtTempcoldRange == null) {
        break missingId;
      }

      id = R.id.txt_temperature_measuring_result;
      TextView txtTemperatureMeasuringResult = ViewBindings.findChildViewById(rootView, id);
      if (txtTemperatureMeasuringResult == null) {
        break missingId;
      }

      id = R.id.txt_temphot_range;
      TextView txtTemphotRange = ViewBindings.findChildViewById(rootView, id);
      if (txtTemphotRange == null) {
        break missingId;
      }

      id = R.id.txt_top_measurement_method;
      TextView txtTopMeasurementMethod = ViewBindings.findChildViewById(rootView, id);
      if (txtTopMeasurementMethod == null) {
        break missingId;
      }

      // Is the last lookup; once it passes, every required view has been found and the block
      // reaches its return.
      id = R.id.txt_update_auto;
      TextView txtUpdateAuto = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateAuto == null) {
        break missingId;
      }

      // Casts rootView again for the root field and passes helpView, which came from the same
      // cast, so rootView and helpView end up as one object. The argument list must keep the
      // constructor's parameter order exactly.
      return new FragmentHomeAutoRecognitionModeBinding((HelpRootRelativeLayout) rootView,
          actionItemCelsiusButton, actionItemFahrenheitButton, bottomSeparator, calibrateButton,
          cameraPreview, cameraRecognitionResultContainer, coldtempContainer, countdownTimerText,
          fragHomeContainer, helpView, hottempContainer, imageBatteryIndicator, imageHelpBtn,
          imgGradient, imgReviewTemplog, imgSafetyIndicator, imgStartNewTemplog, imgUpdateTemplog,
          layoutBottomContainer, layoutIdealTemperatures, layoutMenu, layoutReviewTemplog,
          layoutSafetyIndicator, layoutSanitizerRange, layoutSingleMeasurementContainer,
          layoutSingleMeasurementResults, layoutSingleMeasurementValue, layoutStartNewTemplog,
          layoutTopIndicators, layoutTopMenu, layoutUpdateTemplog, parentView, radioTempUnits,
          recommendedTxt, temperatureResultContainer, txtCameraRecognitionResult, txtColdrangeIdeal,
          txtConnectionStatus, txtDeviceReadings, txtGotempTakingMeasurement, txtHotrangeIdeal,
          txtImageRecognitionSingleMeasurement, txtMeasurementMethod, txtReviewAuto,
          txtSafetyIndicator, txtSanitizerValue, txtSingleMeasurementValue, txtStartAuto,
          txtTempcoldRange, txtTemperatureMeasuringResult, txtTemphotRange, txtTopMeasurementMethod,
          txtUpdateAuto);
    }
    // getResourceName gives the full package:type/entry form, such as
    // com.bridabex.subtemp:id/txt_update_auto. The message therefore names the layout ID instead
    // of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException as the signal for a missing view, so callers catching that type
    // also catch any failure coming from an inflated layout that lacks a required ID. Because
    // getResourceName throws if the ID is not a known resource, the message only forms for IDs the
    // app defines, which holds for every R.id value used above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
