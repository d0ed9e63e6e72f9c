/*
 * Binds activity_test_switch, a LinearLayout with three MySwitch views, to typed fields. inflate
 * builds the tree, optionally attaches it, and calls bind, which looks up the switches by id in
 * order and fails on the first one missing. The holder is created only after all three are found,
 * so its fields are never null.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.MySwitch;

public final class ActivityTestSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MySwitch switchEnabled;

  @NonNull
  public final MySwitch switchSelectedDisabled;

  @NonNull
  public final MySwitch switchUnselectedDisabled;

  /**
   * Private; reached only from bind once all three switches are known to exist.
   */
  private ActivityTestSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull MySwitch switchEnabled, @NonNull MySwitch switchSelectedDisabled,
      @NonNull MySwitch switchUnselectedDisabled) {
    this.rootView = rootView;
    this.switchEnabled = switchEnabled;
    this.switchSelectedDisabled = switchSelectedDisabled;
    this.switchUnselectedDisabled = switchUnselectedDisabled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only supplies layout params; attachToParent true with no
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_test_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestSwitchBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    // id always holds the switch being searched; if switch_selected_disabled is missing,
    // switch_enabled was found, switch_unselected_disabled is never searched, and the error names
    // switch_selected_disabled.
    missingId: {
      id = R.id.switch_enabled;
      // The view with this id must be a MySwitch; another class with the same id fails with a
      // ClassCastException.
      MySwitch switchEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchEnabled == null) {
        break missingId;
      }

      id = R.id.switch_selected_disabled;
      MySwitch switchSelectedDisabled = ViewBindings.findChildViewById(rootView, id);
      if (switchSelectedDisabled == null) {
        break missingId;
      }

      id = R.id.switch_unselected_disabled;
      MySwitch switchUnselectedDisabled = ViewBindings.findChildViewById(rootView, id);
      if (switchUnselectedDisabled == null) {
        break missingId;
      }

      // Reached only when every switch resolved; the root must be a LinearLayout for the cast to
      // pass.
      return new ActivityTestSwitchBinding((LinearLayout) rootView, switchEnabled,
          switchSelectedDisabled, switchUnselectedDisabled);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
