/*
 * Gives typed access to the views of one time_interval_row layout: the name and alias texts, the
 * title container and one button per weekday. inflate builds the tree and passes its root to bind.
 * bind checks each required child by id and either returns a filled instance or throws an
 * exception naming the first id it could not find.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

/**
 * Built only through bind; the fields are final, so one instance describes one row's views for its
 * whole lifetime.
 */
public final class TimeIntervalRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fridayButton;

  @NonNull
  public final Button mondayButton;

  /**
   * Refers to the root LinearLayout itself, the same object as rootView, not to a child.
   */
  @NonNull
  public final LinearLayout parenTimeInterval;

  @NonNull
  public final Button saturdayButton;

  @NonNull
  public final Button sundayButton;

  @NonNull
  public final Button thursdayButton;

  @NonNull
  public final TextView timeIntervalAliasText;

  @NonNull
  public final TextView timeIntervalNameText;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final Button tuesdayButton;

  @NonNull
  public final Button wednesdayButton;

  /**
   * Stores the arguments unchecked; bind guarantees that none of them is null.
   */
  private TimeIntervalRowBinding(@NonNull LinearLayout rootView, @NonNull Button fridayButton,
      @NonNull Button mondayButton, @NonNull LinearLayout parenTimeInterval,
      @NonNull Button saturdayButton, @NonNull Button sundayButton, @NonNull Button thursdayButton,
      @NonNull TextView timeIntervalAliasText, @NonNull TextView timeIntervalNameText,
      @NonNull RelativeLayout title, @NonNull Button tuesdayButton,
      @NonNull Button wednesdayButton) {
    this.rootView = rootView;
    this.fridayButton = fridayButton;
    this.mondayButton = mondayButton;
    this.parenTimeInterval = parenTimeInterval;
    this.saturdayButton = saturdayButton;
    this.sundayButton = sundayButton;
    this.thursdayButton = thursdayButton;
    this.timeIntervalAliasText = timeIntervalAliasText;
    this.timeIntervalNameText = timeIntervalNameText;
    this.title = title;
    this.tuesdayButton = tuesdayButton;
    this.wednesdayButton = wednesdayButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeIntervalRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the row gets no layout params from a container until the caller
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeIntervalRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row root for bind; attaching, when
    // requested, happens separately through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.time_interval_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; otherwise the cast for parenTimeInterval throws
   * ClassCastException once the first two lookups have passed.
   */
  @NonNull
  public static TimeIntervalRowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each break leaves the block with id set to the missing view's id. With mondayButton absent,
    // for example, fridayButton is found, id becomes R.id.mondayButton, and the throw below names
    // it.
    missingId: {
      id = R.id.fridayButton;
      Button fridayButton = ViewBindings.findChildViewById(rootView, id);
      if (fridayButton == null) {
        break missingId;
      }

      id = R.id.mondayButton;
      Button mondayButton = ViewBindings.findChildViewById(rootView, id);
      if (mondayButton == null) {
        break missingId;
      }

      // There is no lookup here, so id keeps the last id searched; the root cannot be reported
      // missing.
      LinearLayout parenTimeInterval = (LinearLayout) rootView;

      id = R.id.saturdayButton;
      Button saturdayButton = ViewBindings.findChildViewById(rootView, id);
      if (saturdayButton == null) {
        break missingId;
      }

      id = R.id.sundayButton;
      Button sundayButton = ViewBindings.findChildViewById(rootView, id);
      if (sundayButton == null) {
        break missingId;
      }

      id = R.id.thursdayButton;
      Button thursdayButton = ViewBindings.findChildViewById(rootView, id);
      if (thursdayButton == null) {
        break missingId;
      }

      id = R.id.timeIntervalAliasText;
      TextView timeIntervalAliasText = ViewBindings.findChildViewById(rootView, id);
      if (timeIntervalAliasText == null) {
        break missingId;
      }

      id = R.id.timeIntervalNameText;
      TextView timeIntervalNameText = ViewBindings.findChildViewById(rootView, id);
      if (timeIntervalNameText == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tuesdayButton;
      Button tuesdayButton = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayButton == null) {
        break missingId;
      }

      id = R.id.wednesdayButton;
      Button wednesdayButton = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayButton == null) {
        break missingId;
      }

      // rootView appears twice in the arguments, as the private root and as parenTimeInterval.
      return new TimeIntervalRowBinding((LinearLayout) rootView, fridayButton, mondayButton,
          parenTimeInterval, saturdayButton, sundayButton, thursdayButton, timeIntervalAliasText,
          timeIntervalNameText, title, tuesdayButton, wednesdayButton);
    }
    // Reached only through a break; the resource name makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
