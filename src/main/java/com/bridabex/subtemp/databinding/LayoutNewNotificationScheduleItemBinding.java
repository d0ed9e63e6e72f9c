/*
 * Wraps the inflated schedule-item layout so callers reach its views through typed fields instead
 * of repeated id lookups. Either inflate overload loads the layout and hands the root to bind.
 * bind finds each required child by id and stops at the first one absent, and getRoot then returns
 * the LinearLayout those fields sit under. parentView is not a separate child but the root itself,
 * so parentView and getRoot return the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class LayoutNewNotificationScheduleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView daysRv;

  @NonNull
  public final TextView deleteBt;

  @NonNull
  public final RelativeLayout endTimeRl;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final TextView newScheduleLabelTv;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RelativeLayout startTimeRl;

  @NonNull
  public final TextView startTimeTv;

  private LayoutNewNotificationScheduleItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView daysRv, @NonNull TextView deleteBt, @NonNull RelativeLayout endTimeRl,
      @NonNull TextView endTimeTv, @NonNull TextView newScheduleLabelTv,
      @NonNull LinearLayout parentView, @NonNull RelativeLayout startTimeRl,
      @NonNull TextView startTimeTv) {
    this.rootView = rootView;
    this.daysRv = daysRv;
    this.deleteBt = deleteBt;
    this.endTimeRl = endTimeRl;
    this.endTimeTv = endTimeTv;
    this.newScheduleLabelTv = newScheduleLabelTv;
    this.parentView = parentView;
    this.startTimeRl = startTimeRl;
    this.startTimeTv = startTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewNotificationScheduleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewNotificationScheduleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root; a given parent only
    // supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_new_notification_schedule_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException, so
      // callers must pass a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewNotificationScheduleItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The success path returns from inside the block, so the lines after it run only after a
    // break, with id holding the id whose lookup failed.
    missingId: {
      id = R.id.days_rv;
      RecyclerView daysRv = ViewBindings.findChildViewById(rootView, id);
      if (daysRv == null) {
        break missingId;
      }

      id = R.id.delete_bt;
      TextView deleteBt = ViewBindings.findChildViewById(rootView, id);
      if (deleteBt == null) {
        break missingId;
      }

      id = R.id.end_time_rl;
      RelativeLayout endTimeRl = ViewBindings.findChildViewById(rootView, id);
      if (endTimeRl == null) {
        break missingId;
      }

      id = R.id.end_time_tv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.new_schedule_label_tv;
      TextView newScheduleLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (newScheduleLabelTv == null) {
        break missingId;
      }

      // No lookup is needed here, since the root itself serves as parentView, so this step cannot
      // fail.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.start_time_rl;
      RelativeLayout startTimeRl = ViewBindings.findChildViewById(rootView, id);
      if (startTimeRl == null) {
        break missingId;
      }

      id = R.id.start_time_tv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      return new LayoutNewNotificationScheduleItemBinding((LinearLayout) rootView, daysRv, deleteBt,
          endTimeRl, endTimeTv, newScheduleLabelTv, parentView, startTimeRl, startTimeTv);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the absent
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
