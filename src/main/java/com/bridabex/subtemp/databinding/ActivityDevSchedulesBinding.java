/*
 * Holds the developer schedules screen's RelativeLayout root and the MySwitch inside it. Both
 * inflate overloads end in bind. bind searches below the root for btn_toggle and builds the
 * holder, or throws NullPointerException naming the id when the search returns null.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.MySwitch;

public final class ActivityDevSchedulesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MySwitch btnToggle;

  private ActivityDevSchedulesBinding(@NonNull RelativeLayout rootView,
      @NonNull MySwitch btnToggle) {
    this.rootView = rootView;
    this.btnToggle = btnToggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevSchedulesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The returned root then carries no parent-supplied
    // layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevSchedulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dev_schedules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevSchedulesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_toggle;
      MySwitch btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other top view makes this cast throw
      // ClassCastException instead of the missing-view exception below.
      return new ActivityDevSchedulesBinding((RelativeLayout) rootView, btnToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
