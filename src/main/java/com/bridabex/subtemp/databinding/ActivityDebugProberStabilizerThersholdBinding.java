/*
 * Binds the stabilizer-threshold debug screen: a RelativeLayout root holding reset and save
 * buttons, a LocalDecimalEditText for the temperature and two text views. The inflate overloads
 * produce the tree and delegate to bind. bind checks the five children in a fixed order and stops
 * at the first one that is absent. Callers get one holder whose fields are final and non-null.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.LocalDecimalEditText;

public final class ActivityDebugProberStabilizerThersholdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final LocalDecimalEditText edtTemperature;

  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final TextView txtCurrentValue;

  @NonNull
  public final TextView txtPrompt;

  private ActivityDebugProberStabilizerThersholdBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnReset, @NonNull Button btnSave,
      @NonNull LocalDecimalEditText edtTemperature, @NonNull RelativeLayout parentView,
      @NonNull TextView txtCurrentValue, @NonNull TextView txtPrompt) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.edtTemperature = edtTemperature;
    this.parentView = parentView;
    this.txtCurrentValue = txtCurrentValue;
    this.txtPrompt = txtPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugProberStabilizerThersholdBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugProberStabilizerThersholdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so root is its own top view rather than the
    // parent. When attachToParent is true, the view is added afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_debug_prober_stabilizer_thershold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugProberStabilizerThersholdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order: btn_reset, btn_save, edt_temperature, txt_current_value,
    // txt_prompt. Each step sets id before searching. For example, if btn_save is missing, the
    // block exits with id equal to R.id.btn_save, the message names that view, and the reset
    // button already found is dropped.
    missingId: {
      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edt_temperature;
      LocalDecimalEditText edtTemperature = ViewBindings.findChildViewById(rootView, id);
      if (edtTemperature == null) {
        break missingId;
      }

      // parentView needs no lookup. It is the root itself, cast because the child search does not
      // cover the root view.
      RelativeLayout parentView = (RelativeLayout) rootView;

      id = R.id.txt_current_value;
      TextView txtCurrentValue = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentValue == null) {
        break missingId;
      }

      id = R.id.txt_prompt;
      TextView txtPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtPrompt == null) {
        break missingId;
      }

      // The root is cast a second time for the private field, so rootView and parentView end up as
      // the same object.
      return new ActivityDebugProberStabilizerThersholdBinding((RelativeLayout) rootView,
          btnReset, btnSave, edtTemperature, parentView, txtCurrentValue, txtPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
