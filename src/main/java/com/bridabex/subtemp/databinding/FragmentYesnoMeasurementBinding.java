/*
 * Inflates or wraps the fragment_yesno_measurement layout and resolves its yes/no buttons, camera
 * preview, indicator texts and containers into typed final fields. Callers use one of the inflate
 * methods, or call bind on an already inflated view; both routes end in bind. bind looks up each
 * required view under the root in a fixed order and passes them all to the private constructor. If
 * any lookup fails, bind throws and no binding is created.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.camera.CroppedCameraPreview;

/**
 * Every field is set once at construction, so one instance stays tied to the single view tree it
 * was bound from.
 */
public final class FragmentYesnoMeasurementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionIndicator;

  @NonNull
  public final RelativeLayout bottomTextsContainer;

  @NonNull
  public final Button buttonNo;

  @NonNull
  public final Button buttonYes;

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
   * Not found by id: bind assigns the root LinearLayout here, so parentView and getRoot() return
   * the same object.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView productNameTxt;

  @NonNull
  public final RelativeLayout topHomeContainer;

  @NonNull
  public final TextView txtActionTitle;

  private FragmentYesnoMeasurementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionIndicator, @NonNull RelativeLayout bottomTextsContainer,
      @NonNull Button buttonNo, @NonNull Button buttonYes,
      @NonNull CroppedCameraPreview cameraPreview, @NonNull ImageView imageBottomGradiant,
      @NonNull TextView isInfraTextTempLog, @NonNull RelativeLayout layoutBottomGradient,
      @NonNull RelativeLayout layoutTopIndicators, @NonNull LinearLayout parentView,
      @NonNull TextView productNameTxt, @NonNull RelativeLayout topHomeContainer,
      @NonNull TextView txtActionTitle) {
    this.rootView = rootView;
    this.actionIndicator = actionIndicator;
    this.bottomTextsContainer = bottomTextsContainer;
    this.buttonNo = buttonNo;
    this.buttonYes = buttonYes;
    this.cameraPreview = cameraPreview;
    this.imageBottomGradiant = imageBottomGradiant;
    this.isInfraTextTempLog = isInfraTextTempLog;
    this.layoutBottomGradient = layoutBottomGradient;
    this.layoutTopIndicators = layoutTopIndicators;
    this.parentView = parentView;
    this.productNameTxt = productNameTxt;
    this.topHomeContainer = topHomeContainer;
    this.txtActionTitle = txtActionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout_* attributes have no container to produce layout params
   * from, and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentYesnoMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYesnoMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting layout params for the root, and false keeps
    // the root detached, so inflate returns the root itself rather than parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_yesno_measurement, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYesnoMeasurementBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the id of the view that
    // was not found.
    int id;
    // Breaking out of this labeled block skips the constructor and reaches the exception. The
    // checks run in field order, so only the first missing view is named: with both button_no and
    // button_yes absent, the message names button_no.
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

      id = R.id.button_no;
      Button buttonNo = ViewBindings.findChildViewById(rootView, id);
      if (buttonNo == null) {
        break missingId;
      }

      id = R.id.button_yes;
      Button buttonYes = ViewBindings.findChildViewById(rootView, id);
      if (buttonYes == null) {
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

      // A cast, not a lookup: it throws ClassCastException if the layout root is not a
      // LinearLayout.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.product_name_txt;
      TextView productNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (productNameTxt == null) {
        break missingId;
      }

      id = R.id.top_home_container;
      RelativeLayout topHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (topHomeContainer == null) {
        break missingId;
      }

      id = R.id.txt_action_title;
      TextView txtActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtActionTitle == null) {
        break missingId;
      }

      return new FragmentYesnoMeasurementBinding((LinearLayout) rootView, actionIndicator,
          bottomTextsContainer, buttonNo, buttonYes, cameraPreview, imageBottomGradiant,
          isInfraTextTempLog, layoutBottomGradient, layoutTopIndicators, parentView,
          productNameTxt, topHomeContainer, txtActionTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which view is missing in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
