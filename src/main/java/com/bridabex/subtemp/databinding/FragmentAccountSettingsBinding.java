/*
 * Gives typed access to the views of the fragment_account_settings layout: switches, decimal text
 * fields, labels and several RelativeLayout rows. The inflate overloads load
 * R.layout.fragment_account_settings and hand the root to bind. bind resolves twenty-two child
 * views by ID, uses the root itself as parentView, and passes all of them to the private
 * constructor. A missing ID ends bind with a NullPointerException naming that ID, so a returned
 * binding holds non-null references only.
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
import com.bridabex.subtemp.widget.LocalDecimalEditText;
import com.bridabex.subtemp.widget.MySwitch;

public final class FragmentAccountSettingsBinding implements ViewBinding {
  /**
   * This is the same object as parentView. It is kept private so that getRoot is the accessor
   * required by ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout divExtendTimeFrames;

  @NonNull
  public final RelativeLayout divHotItemsProbeWarning;

  @NonNull
  public final RelativeLayout divIllogicalAlert;

  @NonNull
  public final RelativeLayout divIllogicalPpm;

  @NonNull
  public final RelativeLayout divIllogicalTemp;

  @NonNull
  public final RelativeLayout divNotifications;

  @NonNull
  public final RelativeLayout divRemove;

  /**
   * The ID must resolve to a LocalDecimalEditText, or the assignment in bind fails with
   * ClassCastException. The same holds for edtTempThreshold.
   */
  @NonNull
  public final LocalDecimalEditText edtPpmThreshold;

  @NonNull
  public final LocalDecimalEditText edtTempThreshold;

  @NonNull
  public final TextView generalLabel;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final TextView measurementsLabel;

  @NonNull
  public final TextView notificationsLabel;

  /**
   * bind does not look this view up by ID; it is rootView cast to LinearLayout, the same view that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RelativeLayout sectionMeasurements;

  /**
   * All four switch fields are typed as MySwitch. A layout view of another class under these IDs
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final MySwitch switchAutoSignOut;

  @NonNull
  public final MySwitch switchHideProductImage;

  @NonNull
  public final MySwitch switchShowIllogicalAlert;

  @NonNull
  public final MySwitch switchShowProbeWarning;

  @NonNull
  public final TextView txtExtendTimeFrames;

  @NonNull
  public final TextView txtRemove;

  @NonNull
  public final TextView txtTempThreshold;

  /**
   * Private, so instances come only from bind. Seven parameters are RelativeLayout and several are
   * TextView, so swapping two arguments in the call in bind would still compile but would wire the
   * wrong view to a field.
   */
  private FragmentAccountSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RelativeLayout divExtendTimeFrames,
      @NonNull RelativeLayout divHotItemsProbeWarning, @NonNull RelativeLayout divIllogicalAlert,
      @NonNull RelativeLayout divIllogicalPpm, @NonNull RelativeLayout divIllogicalTemp,
      @NonNull RelativeLayout divNotifications, @NonNull RelativeLayout divRemove,
      @NonNull LocalDecimalEditText edtPpmThreshold,
      @NonNull LocalDecimalEditText edtTempThreshold, @NonNull TextView generalLabel,
      @NonNull ImageView leftArrow, @NonNull TextView measurementsLabel,
      @NonNull TextView notificationsLabel, @NonNull LinearLayout parentView,
      @NonNull RelativeLayout sectionMeasurements, @NonNull MySwitch switchAutoSignOut,
      @NonNull MySwitch switchHideProductImage, @NonNull MySwitch switchShowIllogicalAlert,
      @NonNull MySwitch switchShowProbeWarning, @NonNull TextView txtExtendTimeFrames,
      @NonNull TextView txtRemove, @NonNull TextView txtTempThreshold) {
    this.rootView = rootView;
    this.container = container;
    this.divExtendTimeFrames = divExtendTimeFrames;
    this.divHotItemsProbeWarning = divHotItemsProbeWarning;
    this.divIllogicalAlert = divIllogicalAlert;
    this.divIllogicalPpm = divIllogicalPpm;
    this.divIllogicalTemp = divIllogicalTemp;
    this.divNotifications = divNotifications;
    this.divRemove = divRemove;
    this.edtPpmThreshold = edtPpmThreshold;
    this.edtTempThreshold = edtTempThreshold;
    this.generalLabel = generalLabel;
    this.leftArrow = leftArrow;
    this.measurementsLabel = measurementsLabel;
    this.notificationsLabel = notificationsLabel;
    this.parentView = parentView;
    this.sectionMeasurements = sectionMeasurements;
    this.switchAutoSignOut = switchAutoSignOut;
    this.switchHideProductImage = switchHideProductImage;
    this.switchShowIllogicalAlert = switchShowIllogicalAlert;
    this.switchShowProbeWarning = switchShowProbeWarning;
    this.txtExtendTimeFrames = txtExtendTimeFrames;
    this.txtRemove = txtRemove;
    this.txtTempThreshold = txtTempThreshold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not the parent; addView
    // does the attaching instead. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, the ID is stored in id, so a break leaves id pointing at the first view
    // that could not be found. The later lookups are not attempted.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The R.id names keep the layout's mixed spelling, for example divExtendTimeFrames beside
      // div_hot_items_probe_warning, while the Java fields are all camelCase. Search the layout by
      // the R.id name, not by the field name.
      id = R.id.divExtendTimeFrames;
      RelativeLayout divExtendTimeFrames = ViewBindings.findChildViewById(rootView, id);
      if (divExtendTimeFrames == null) {
        break missingId;
      }

      id = R.id.div_hot_items_probe_warning;
      RelativeLayout divHotItemsProbeWarning = ViewBindings.findChildViewById(rootView, id);
      if (divHotItemsProbeWarning == null) {
        break missingId;
      }

      id = R.id.div_illogical_alert;
      RelativeLayout divIllogicalAlert = ViewBindings.findChildViewById(rootView, id);
      if (divIllogicalAlert == null) {
        break missingId;
      }

      id = R.id.div_illogical_ppm;
      RelativeLayout divIllogicalPpm = ViewBindings.findChildViewById(rootView, id);
      if (divIllogicalPpm == null) {
        break missingId;
      }

      id = R.id.div_illogical_temp;
      RelativeLayout divIllogicalTemp = ViewBindings.findChildViewById(rootView, id);
      if (divIllogicalTemp == null) {
        break missingId;
      }

      id = R.id.div_notifications;
      RelativeLayout divNotifications = ViewBindings.findChildViewById(rootView, id);
      if (divNotifications == null) {
        break missingId;
      }

      id = R.id.divRemove;
      RelativeLayout divRemove = ViewBindings.findChildViewById(rootView, id);
      if (divRemove == null) {
        break missingId;
      }

      id = R.id.edt_ppm_threshold;
      // The generic lookup result is cast to LocalDecimalEditText in this assignment. A view of
      // another class under this ID throws ClassCastException here, not a missing-view error.
      LocalDecimalEditText edtPpmThreshold = ViewBindings.findChildViewById(rootView, id);
      if (edtPpmThreshold == null) {
        break missingId;
      }

      id = R.id.edt_temp_threshold;
      LocalDecimalEditText edtTempThreshold = ViewBindings.findChildViewById(rootView, id);
      if (edtTempThreshold == null) {
        break missingId;
      }

      id = R.id.generalLabel;
      TextView generalLabel = ViewBindings.findChildViewById(rootView, id);
      if (generalLabel == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.measurementsLabel;
      TextView measurementsLabel = ViewBindings.findChildViewById(rootView, id);
      if (measurementsLabel == null) {
        break missingId;
      }

      id = R.id.notifications_label;
      TextView notificationsLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationsLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. Because it comes after
      // fourteen lookups, a wrong root type is reported only once those are found.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.section_measurements;
      RelativeLayout sectionMeasurements = ViewBindings.findChildViewById(rootView, id);
      if (sectionMeasurements == null) {
        break missingId;
      }

      // switch_autoSignOut mixes snake_case and camelCase, while the field is switchAutoSignOut.
      // The two names differ, so renaming the layout ID requires regenerating this lookup.
      id = R.id.switch_autoSignOut;
      MySwitch switchAutoSignOut = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoSignOut == null) {
        break missingId;
      }

      id = R.id.switch_hideProductImage;
      MySwitch switchHideProductImage = ViewBindings.findChildViewById(rootView, id);
      if (switchHideProductImage == null) {
        break missingId;
      }

      id = R.id.switch_show_illogical_alert;
      MySwitch switchShowIllogicalAlert = ViewBindings.findChildViewById(rootView, id);
      if (switchShowIllogicalAlert == null) {
        break missingId;
      }

      id = R.id.switch_show_probe_warning;
      MySwitch switchShowProbeWarning = ViewBindings.findChildViewById(rootView, id);
      if (switchShowProbeWarning == null) {
        break missingId;
      }

      id = R.id.txtExtendTimeFrames;
      TextView txtExtendTimeFrames = ViewBindings.findChildViewById(rootView, id);
      if (txtExtendTimeFrames == null) {
        break missingId;
      }

      id = R.id.txtRemove;
      TextView txtRemove = ViewBindings.findChildViewById(rootView, id);
      if (txtRemove == null) {
        break missingId;
      }

      id = R.id.txt_temp_threshold;
      TextView txtTempThreshold = ViewBindings.findChildViewById(rootView, id);
      if (txtTempThreshold == null) {
        break missingId;
      }

      // This line is reached only when all twenty-two lookups have returned non-null. The argument
      // order follows the constructor's parameter order exactly.
      return new FragmentAccountSettingsBinding((LinearLayout) rootView, container,
          divExtendTimeFrames, divHotItemsProbeWarning, divIllogicalAlert, divIllogicalPpm,
          divIllogicalTemp, divNotifications, divRemove, edtPpmThreshold, edtTempThreshold,
          generalLabel, leftArrow, measurementsLabel, notificationsLabel, parentView,
          sectionMeasurements, switchAutoSignOut, switchHideProductImage, switchShowIllogicalAlert,
          switchShowProbeWarning, txtExtendTimeFrames, txtRemove, txtTempThreshold);
    }
    // Example: if div_illogical_ppm is absent, the five lookups before it succeed, id holds
    // R.id.div_illogical_ppm, and the message ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
