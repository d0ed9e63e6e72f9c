/*
 * Binds the activity_measurement_log_entry_list layout to typed view references. Both inflate
 * overloads build the view tree and hand its root to bind. bind looks up the one required child,
 * measurement_frame, and returns a holder, or throws when that child is absent. The root is
 * exposed twice, through getRoot() and through rootLayout, and both are the same LinearLayout
 * object.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class ActivityMeasurementLogEntryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout measurementFrame;

  @NonNull
  public final LinearLayout rootLayout;

  private ActivityMeasurementLogEntryListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout measurementFrame, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.measurementFrame = measurementFrame;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeasurementLogEntryListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeasurementLogEntryListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when a parent is given. The parent only shapes
    // the root's layout parameters, and attaching is done by hand below, so bind always receives
    // this layout's own root.
    View root = inflater.inflate(R.layout.activity_measurement_log_entry_list, parent, false);
    // attachToParent true needs a non-null parent, or addView fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeasurementLogEntryListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id it searched
    // for, so the code after the block can name the missing view.
    missingId: {
      id = R.id.measurement_frame;
      FrameLayout measurementFrame = ViewBindings.findChildViewById(rootView, id);
      if (measurementFrame == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type fails here with
      // ClassCastException rather than with the missing-view message.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ActivityMeasurementLogEntryListBinding((LinearLayout) rootView, measurementFrame,
          rootLayout);
    }
    // getResourceName turns the numeric id into its full resource name, ending in
    // id/measurement_frame, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
