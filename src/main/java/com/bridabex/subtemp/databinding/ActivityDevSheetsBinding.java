/*
 * Binds the developer sheets screen: a RelativeLayout root and one MySwitch toggle. Inflation goes
 * through the three-argument inflate and then bind. bind resolves btn_toggle below the root and
 * fails with the id's resource name if it cannot.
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

public final class ActivityDevSheetsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MySwitch btnToggle;

  private ActivityDevSheetsBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityDevSheetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevSheetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned root is the layout's own view. If
    // attachToParent is true, the view is added to parent by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dev_sheets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevSheetsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_toggle;
      MySwitch btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      return new ActivityDevSheetsBinding((RelativeLayout) rootView, btnToggle);
    }
    // Only the btn_toggle lookup can exit the labeled block, so the message carries that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
