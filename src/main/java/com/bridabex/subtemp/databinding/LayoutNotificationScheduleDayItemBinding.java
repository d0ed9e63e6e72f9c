/*
 * Gives typed access to the day-item layout, whose root view is itself a Button, so the root and
 * dayBt are one object. Callers either inflate the layout through an inflate overload, which ends
 * in bind, or call bind on a view they already hold; bind does no child lookup, only a null check
 * and a cast.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridabex.subtemp.R;

public final class LayoutNotificationScheduleDayItemBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button dayBt;

  private LayoutNotificationScheduleDayItemBinding(@NonNull Button rootView,
      @NonNull Button dayBt) {
    this.rootView = rootView;
    this.dayBt = dayBt;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationScheduleDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationScheduleDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching; attaching
    // happens below only when attachToParent is true, and then parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_notification_schedule_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationScheduleDayItemBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The button is the root itself, so no id lookup is needed; a root that is not a Button throws
    // ClassCastException on this cast.
    Button dayBt = (Button) rootView;

    return new LayoutNotificationScheduleDayItemBinding((Button) rootView, dayBt);
  }
}
