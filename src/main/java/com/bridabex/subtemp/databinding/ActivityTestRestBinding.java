/*
 * Binds activity_test_rest, a RelativeLayout holding five buttons, to typed fields. inflate
 * creates the tree and may attach it to a parent, then bind looks up each button by id and builds
 * the holder only if all five are present. bind works on any view tree whose root is a
 * RelativeLayout and whose descendants carry these ids as Button views.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class ActivityTestRestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTest400;

  @NonNull
  public final Button btnTest500;

  @NonNull
  public final Button btnTestFingerprint;

  @NonNull
  public final Button btnTestGroups;

  @NonNull
  public final Button btnTestOk;

  /**
   * Private; bind is the only caller and has already rejected null for every button.
   */
  private ActivityTestRestBinding(@NonNull RelativeLayout rootView, @NonNull Button btnTest400,
      @NonNull Button btnTest500, @NonNull Button btnTestFingerprint, @NonNull Button btnTestGroups,
      @NonNull Button btnTestOk) {
    this.rootView = rootView;
    this.btnTest400 = btnTest400;
    this.btnTest500 = btnTest500;
    this.btnTestFingerprint = btnTestFingerprint;
    this.btnTestGroups = btnTestGroups;
    this.btnTestOk = btnTestOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestRestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot to a container or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; it is attached solely by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test_rest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestRestBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    // Buttons are searched in field order and the first null stops the search; e.g. if
    // btn_test_500 is missing, btn_test_400 was found, the other three are skipped, and the error
    // names btn_test_500.
    missingId: {
      id = R.id.btn_test_400;
      Button btnTest400 = ViewBindings.findChildViewById(rootView, id);
      if (btnTest400 == null) {
        break missingId;
      }

      id = R.id.btn_test_500;
      Button btnTest500 = ViewBindings.findChildViewById(rootView, id);
      if (btnTest500 == null) {
        break missingId;
      }

      id = R.id.btn_test_fingerprint;
      Button btnTestFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (btnTestFingerprint == null) {
        break missingId;
      }

      id = R.id.btn_test_groups;
      Button btnTestGroups = ViewBindings.findChildViewById(rootView, id);
      if (btnTestGroups == null) {
        break missingId;
      }

      id = R.id.btn_test_ok;
      Button btnTestOk = ViewBindings.findChildViewById(rootView, id);
      if (btnTestOk == null) {
        break missingId;
      }

      // All five lookups returned a view; the RelativeLayout cast throws if the root has another
      // type.
      return new ActivityTestRestBinding((RelativeLayout) rootView, btnTest400, btnTest500,
          btnTestFingerprint, btnTestGroups, btnTestOk);
    }
    // Converts the int kept in id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
