/*
 * Exposes the view_duration_picker layout as fourteen typed fields: for each of hours, minutes and
 * seconds, an increment button, a decrement button, a value text view and a label, plus two
 * layouts. Creation always passes through bind, which walks the thirteen child ids in alphabetical
 * field order and stops at the first one not found, throwing with its resource name. The root
 * LinearLayout is stored twice, as rootView for getRoot and as durationPickerParentLayout, so both
 * refer to the same object.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class ViewDurationPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button decHourButton;

  @NonNull
  public final Button decMinuteButton;

  @NonNull
  public final Button decSecondButton;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout durationPickerParentLayout;

  @NonNull
  public final TextView hoursTextView;

  @NonNull
  public final Button incHourButton;

  @NonNull
  public final Button incMinuteButton;

  @NonNull
  public final Button incSecondButton;

  @NonNull
  public final TextView labelHours;

  @NonNull
  public final TextView labelMinutes;

  @NonNull
  public final TextView labelSeconds;

  @NonNull
  public final TextView minutesTextView;

  /**
   * A ConstraintLayout found below the root; it cannot be the root, which is a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout secondsDurationPickerLayout;

  @NonNull
  public final TextView secondsTextView;

  private ViewDurationPickerBinding(@NonNull LinearLayout rootView, @NonNull Button decHourButton,
      @NonNull Button decMinuteButton, @NonNull Button decSecondButton,
      @NonNull LinearLayout durationPickerParentLayout, @NonNull TextView hoursTextView,
      @NonNull Button incHourButton, @NonNull Button incMinuteButton,
      @NonNull Button incSecondButton, @NonNull TextView labelHours,
      @NonNull TextView labelMinutes, @NonNull TextView labelSeconds,
      @NonNull TextView minutesTextView, @NonNull ConstraintLayout secondsDurationPickerLayout,
      @NonNull TextView secondsTextView) {
    this.rootView = rootView;
    this.decHourButton = decHourButton;
    this.decMinuteButton = decMinuteButton;
    this.decSecondButton = decSecondButton;
    this.durationPickerParentLayout = durationPickerParentLayout;
    this.hoursTextView = hoursTextView;
    this.incHourButton = incHourButton;
    this.incMinuteButton = incMinuteButton;
    this.incSecondButton = incSecondButton;
    this.labelHours = labelHours;
    this.labelMinutes = labelMinutes;
    this.labelSeconds = labelSeconds;
    this.minutesTextView = minutesTextView;
    this.secondsDurationPickerLayout = secondsDurationPickerLayout;
    this.secondsTextView = secondsTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A binding made this way is detached, so the caller must add its root to a parent before it can
   * be shown.
   */
  @NonNull
  public static ViewDurationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDurationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation through addView, so when it is true the parent
    // must not be null. In either case the binding's root is the inflated layout, never the
    // parent.
    View root = inflater.inflate(R.layout.view_duration_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDurationPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.decHourButton;
      Button decHourButton = ViewBindings.findChildViewById(rootView, id);
      if (decHourButton == null) {
        break missingId;
      }

      id = R.id.decMinuteButton;
      Button decMinuteButton = ViewBindings.findChildViewById(rootView, id);
      if (decMinuteButton == null) {
        break missingId;
      }

      id = R.id.decSecondButton;
      Button decSecondButton = ViewBindings.findChildViewById(rootView, id);
      if (decSecondButton == null) {
        break missingId;
      }

      // The root view itself is the parent layout.
      LinearLayout durationPickerParentLayout = (LinearLayout) rootView;

      // The root cast above does no lookup, so it does not update id. A root that is not a
      // LinearLayout throws ClassCastException there, before hoursTextView is checked.
      id = R.id.hoursTextView;
      TextView hoursTextView = ViewBindings.findChildViewById(rootView, id);
      if (hoursTextView == null) {
        break missingId;
      }

      id = R.id.incHourButton;
      Button incHourButton = ViewBindings.findChildViewById(rootView, id);
      if (incHourButton == null) {
        break missingId;
      }

      id = R.id.incMinuteButton;
      Button incMinuteButton = ViewBindings.findChildViewById(rootView, id);
      if (incMinuteButton == null) {
        break missingId;
      }

      id = R.id.incSecondButton;
      Button incSecondButton = ViewBindings.findChildViewById(rootView, id);
      if (incSecondButton == null) {
        break missingId;
      }

      id = R.id.labelHours;
      TextView labelHours = ViewBindings.findChildViewById(rootView, id);
      if (labelHours == null) {
        break missingId;
      }

      id = R.id.labelMinutes;
      TextView labelMinutes = ViewBindings.findChildViewById(rootView, id);
      if (labelMinutes == null) {
        break missingId;
      }

      id = R.id.labelSeconds;
      TextView labelSeconds = ViewBindings.findChildViewById(rootView, id);
      if (labelSeconds == null) {
        break missingId;
      }

      id = R.id.minutesTextView;
      TextView minutesTextView = ViewBindings.findChildViewById(rootView, id);
      if (minutesTextView == null) {
        break missingId;
      }

      id = R.id.secondsDurationPickerLayout;
      // findChildViewById is generic, so the result is assigned as ConstraintLayout without an
      // explicit cast. If the view with this id has another type, the implicit cast throws
      // ClassCastException instead of the missing-view exception.
      ConstraintLayout secondsDurationPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondsDurationPickerLayout == null) {
        break missingId;
      }

      id = R.id.secondsTextView;
      TextView secondsTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondsTextView == null) {
        break missingId;
      }

      return new ViewDurationPickerBinding((LinearLayout) rootView, decHourButton, decMinuteButton,
          decSecondButton, durationPickerParentLayout, hoursTextView, incHourButton,
          incMinuteButton, incSecondButton, labelHours, labelMinutes, labelSeconds,
          minutesTextView, secondsDurationPickerLayout, secondsTextView);
    }
    // id always holds the last id assigned, which is the one whose lookup failed. For example, if
    // decHourButton and decMinuteButton exist but decSecondButton does not, id is
    // R.id.decSecondButton and the message ends with id/decSecondButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
