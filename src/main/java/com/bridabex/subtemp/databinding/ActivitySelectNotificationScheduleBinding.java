/*
 * Gives typed access to the twelve named views of activity_select_notification_schedule, whose top
 * view must be a ScrollView. inflate builds the tree, optionally attaches it, and passes it to
 * bind. bind searches for each child in a fixed order and constructs the holder only when every
 * one was found. A missing view ends the search at the first gap and is reported by its resource
 * name, so the layout and this class must keep the same ids and view types. No field here aliases
 * the root; it is reached through getRoot.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class ActivitySelectNotificationScheduleBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout alwaysActiveLl;

  @NonNull
  public final TextView alwaysActiveTv;

  @NonNull
  public final ImageButton arrowRight;

  @NonNull
  public final LinearLayout availableSchedulesLl;

  @NonNull
  public final TextView equipmentsSelectedLabelTv;

  @NonNull
  public final TextView equipmentsSelectedValueTv;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout mainLl;

  @NonNull
  public final TextView newScheduleLabelTv;

  @NonNull
  public final RelativeLayout newScheduleRl;

  @NonNull
  public final ImageView plusIcon;

  @NonNull
  public final TextView scheduleDescTv;

  /**
   * Private, so every instance comes from bind after each argument was checked against null.
   */
  private ActivitySelectNotificationScheduleBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout alwaysActiveLl, @NonNull TextView alwaysActiveTv,
      @NonNull ImageButton arrowRight, @NonNull LinearLayout availableSchedulesLl,
      @NonNull TextView equipmentsSelectedLabelTv, @NonNull TextView equipmentsSelectedValueTv,
      @NonNull TextView header, @NonNull LinearLayout mainLl, @NonNull TextView newScheduleLabelTv,
      @NonNull RelativeLayout newScheduleRl, @NonNull ImageView plusIcon,
      @NonNull TextView scheduleDescTv) {
    this.rootView = rootView;
    this.alwaysActiveLl = alwaysActiveLl;
    this.alwaysActiveTv = alwaysActiveTv;
    this.arrowRight = arrowRight;
    this.availableSchedulesLl = availableSchedulesLl;
    this.equipmentsSelectedLabelTv = equipmentsSelectedLabelTv;
    this.equipmentsSelectedValueTv = equipmentsSelectedValueTv;
    this.header = header;
    this.mainLl = mainLl;
    this.newScheduleLabelTv = newScheduleLabelTv;
    this.newScheduleRl = newScheduleRl;
    this.plusIcon = plusIcon;
    this.scheduleDescTv = scheduleDescTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectNotificationScheduleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, so the
    // root's layout_ attributes are not applied until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectNotificationScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the optional addView below is the only place the root joins a
    // parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_notification_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectNotificationScheduleBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    // The twelve lookups run in the listed order and stop at the first null; e.g. if header is
    // absent, the six views before it were found but mainLl and the rest are never searched, and
    // the error names header.
    missingId: {
      id = R.id.always_active_ll;
      // The result type is inferred from the local's declared type, so a view with this id but a
      // different class fails with a ClassCastException rather than the missing-view error.
      LinearLayout alwaysActiveLl = ViewBindings.findChildViewById(rootView, id);
      if (alwaysActiveLl == null) {
        break missingId;
      }

      id = R.id.always_active_tv;
      TextView alwaysActiveTv = ViewBindings.findChildViewById(rootView, id);
      if (alwaysActiveTv == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      ImageButton arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.available_schedules_ll;
      LinearLayout availableSchedulesLl = ViewBindings.findChildViewById(rootView, id);
      if (availableSchedulesLl == null) {
        break missingId;
      }

      id = R.id.equipments_selected_label_tv;
      TextView equipmentsSelectedLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (equipmentsSelectedLabelTv == null) {
        break missingId;
      }

      id = R.id.equipments_selected_value_tv;
      TextView equipmentsSelectedValueTv = ViewBindings.findChildViewById(rootView, id);
      if (equipmentsSelectedValueTv == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.main_ll;
      LinearLayout mainLl = ViewBindings.findChildViewById(rootView, id);
      if (mainLl == null) {
        break missingId;
      }

      id = R.id.new_schedule_label_tv;
      TextView newScheduleLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (newScheduleLabelTv == null) {
        break missingId;
      }

      id = R.id.new_schedule_rl;
      // Only the id is checked, not the view class; the declared RelativeLayout type must match
      // the layout or the assignment throws.
      RelativeLayout newScheduleRl = ViewBindings.findChildViewById(rootView, id);
      if (newScheduleRl == null) {
        break missingId;
      }

      id = R.id.plus_icon;
      ImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.schedule_desc_tv;
      TextView scheduleDescTv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDescTv == null) {
        break missingId;
      }

      // Only reached after all twelve lookups succeeded; the ScrollView cast throws if the
      // layout's top view changes type.
      return new ActivitySelectNotificationScheduleBinding((ScrollView) rootView, alwaysActiveLl,
          alwaysActiveTv, arrowRight, availableSchedulesLl, equipmentsSelectedLabelTv,
          equipmentsSelectedValueTv, header, mainLl, newScheduleLabelTv, newScheduleRl, plusIcon,
          scheduleDescTv);
    }
    // getResourceName returns the full package:type/entry form, so the message shows which id was
    // missing even though only an int was tracked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
