/*
 * Binds the daylog_item layout, a FrameLayout root holding sixteen text, button and container
 * views, to public final fields. inflate turns the layout into views and passes the root to bind.
 * bind looks the sixteen children up one by one in the order of the fields and builds the binding
 * only when all are present. A missing view stops the lookup at once and raises a
 * NullPointerException naming that id, so callers get either a complete binding or none.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class DaylogItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dailyMeasurementValue;

  @NonNull
  public final Button greaterButtonId;

  /**
   * Pairs such as measurements and measurementsValue, outOfRange and outOfRangeValue, or
   * updatedDate and updatedDateValue are separate TextViews. Each has its own id and its own check
   * in bind.
   */
  @NonNull
  public final TextView measurements;

  @NonNull
  public final TextView measurementsValue;

  @NonNull
  public final TextView missedSessionsCount;

  @NonNull
  public final TextView missedSessionsCountValue;

  @NonNull
  public final ImageButton originImage;

  @NonNull
  public final TextView outOfRange;

  @NonNull
  public final TextView outOfRangeValue;

  /**
   * Both this and requiredCompletedTasksContainer are bound as ConstraintLayout. The group
   * binding's field of the same name is a RelativeLayout, so the two are not interchangeable.
   */
  @NonNull
  public final ConstraintLayout parentContainer;

  @NonNull
  public final TextView requiredCompletedTasks;

  @NonNull
  public final ConstraintLayout requiredCompletedTasksContainer;

  @NonNull
  public final TextView requiredCompletedTasksValue;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView updatedDate;

  @NonNull
  public final TextView updatedDateValue;

  /**
   * Parameter order matches the call in bind and the field list. Since most parameters are
   * TextView, swapping two arguments still compiles and binds the wrong view.
   */
  private DaylogItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dailyMeasurementValue, @NonNull Button greaterButtonId,
      @NonNull TextView measurements, @NonNull TextView measurementsValue,
      @NonNull TextView missedSessionsCount, @NonNull TextView missedSessionsCountValue,
      @NonNull ImageButton originImage, @NonNull TextView outOfRange,
      @NonNull TextView outOfRangeValue, @NonNull ConstraintLayout parentContainer,
      @NonNull TextView requiredCompletedTasks,
      @NonNull ConstraintLayout requiredCompletedTasksContainer,
      @NonNull TextView requiredCompletedTasksValue, @NonNull TextView title,
      @NonNull TextView updatedDate, @NonNull TextView updatedDateValue) {
    this.rootView = rootView;
    this.dailyMeasurementValue = dailyMeasurementValue;
    this.greaterButtonId = greaterButtonId;
    this.measurements = measurements;
    this.measurementsValue = measurementsValue;
    this.missedSessionsCount = missedSessionsCount;
    this.missedSessionsCountValue = missedSessionsCountValue;
    this.originImage = originImage;
    this.outOfRange = outOfRange;
    this.outOfRangeValue = outOfRangeValue;
    this.parentContainer = parentContainer;
    this.requiredCompletedTasks = requiredCompletedTasks;
    this.requiredCompletedTasksContainer = requiredCompletedTasksContainer;
    this.requiredCompletedTasksValue = requiredCompletedTasksValue;
    this.title = title;
    this.updatedDate = updatedDate;
    this.updatedDateValue = updatedDateValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaylogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaylogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so parent only lends layout params. The view is added
    // afterwards when attachToParent is true, and a null parent would then throw.
    View root = inflater.inflate(R.layout.daylog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaylogItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so the reported id is the first absent one in this sequence;
      // for example, with both title and updatedDate missing, the message names title.
      id = R.id.dailyMeasurementValue;
      TextView dailyMeasurementValue = ViewBindings.findChildViewById(rootView, id);
      if (dailyMeasurementValue == null) {
        break missingId;
      }

      id = R.id.greaterButtonId;
      Button greaterButtonId = ViewBindings.findChildViewById(rootView, id);
      if (greaterButtonId == null) {
        break missingId;
      }

      id = R.id.measurements;
      TextView measurements = ViewBindings.findChildViewById(rootView, id);
      if (measurements == null) {
        break missingId;
      }

      id = R.id.measurementsValue;
      TextView measurementsValue = ViewBindings.findChildViewById(rootView, id);
      if (measurementsValue == null) {
        break missingId;
      }

      id = R.id.missedSessionsCount;
      TextView missedSessionsCount = ViewBindings.findChildViewById(rootView, id);
      if (missedSessionsCount == null) {
        break missingId;
      }

      id = R.id.missedSessionsCountValue;
      TextView missedSessionsCountValue = ViewBindings.findChildViewById(rootView, id);
      if (missedSessionsCountValue == null) {
        break missingId;
      }

      id = R.id.originImage;
      // findChildViewById is generic, so assigning its result to ImageButton inserts a cast. A
      // different view class at this id throws ClassCastException here rather than the
      // missing-view error.
      ImageButton originImage = ViewBindings.findChildViewById(rootView, id);
      if (originImage == null) {
        break missingId;
      }

      id = R.id.outOfRange;
      TextView outOfRange = ViewBindings.findChildViewById(rootView, id);
      if (outOfRange == null) {
        break missingId;
      }

      id = R.id.outOfRangeValue;
      TextView outOfRangeValue = ViewBindings.findChildViewById(rootView, id);
      if (outOfRangeValue == null) {
        break missingId;
      }

      id = R.id.parentContainer;
      ConstraintLayout parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      id = R.id.requiredCompletedTasks;
      TextView requiredCompletedTasks = ViewBindings.findChildViewById(rootView, id);
      if (requiredCompletedTasks == null) {
        break missingId;
      }

      id = R.id.requiredCompletedTasksContainer;
      ConstraintLayout requiredCompletedTasksContainer = ViewBindings.findChildViewById(rootView, id);
      if (requiredCompletedTasksContainer == null) {
        break missingId;
      }

      id = R.id.requiredCompletedTasksValue;
      TextView requiredCompletedTasksValue = ViewBindings.findChildViewById(rootView, id);
      if (requiredCompletedTasksValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.updatedDate;
      TextView updatedDate = ViewBindings.findChildViewById(rootView, id);
      if (updatedDate == null) {
        break missingId;
      }

      id = R.id.updatedDateValue;
      TextView updatedDateValue = ViewBindings.findChildViewById(rootView, id);
      if (updatedDateValue == null) {
        break missingId;
      }

      // Constructed only when every one of the sixteen checks passed; the root cast requires a
      // FrameLayout.
      return new DaylogItemBinding((FrameLayout) rootView, dailyMeasurementValue, greaterButtonId,
          measurements, measurementsValue, missedSessionsCount, missedSessionsCountValue,
          originImage, outOfRange, outOfRangeValue, parentContainer, requiredCompletedTasks,
          requiredCompletedTasksContainer, requiredCompletedTasksValue, title, updatedDate,
          updatedDateValue);
    }
    // Reached only via a break, with id left at the failing lookup. getResourceName turns that id
    // into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
