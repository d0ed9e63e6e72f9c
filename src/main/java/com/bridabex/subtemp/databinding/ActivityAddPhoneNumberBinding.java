/*
 * Binds the activity_add_phone_number layout, whose LinearLayout root also serves as parentView.
 * inflate builds the tree and passes it to bind. bind looks up the three child views in order and
 * throws a NullPointerException naming the first id it cannot find. When all are present, the
 * private constructor keeps final references to them.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class ActivityAddPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The same object as the root, exposed under the name derived from the root's own id.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final ImageView stepTwoImage;

  @NonNull
  public final TextView txtValidationLabel;

  private ActivityAddPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout parentView,
      @NonNull ImageView stepTwoImage, @NonNull TextView txtValidationLabel) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.parentView = parentView;
    this.stepTwoImage = stepTwoImage;
    this.txtValidationLabel = txtValidationLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree whose root layout_* attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The view is added to it afterwards,
    // and only if attachToParent is true, which requires the parent to be non-null.
    View root = inflater.inflate(R.layout.activity_add_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root holds this id, and child lookups never match the root, so it is obtained by
      // casting instead. A non-LinearLayout root throws ClassCastException.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.step_two_image;
      ImageView stepTwoImage = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoImage == null) {
        break missingId;
      }

      id = R.id.txt_validation_label;
      TextView txtValidationLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtValidationLabel == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, making it and parentView the same
      // instance.
      return new ActivityAddPhoneNumberBinding((LinearLayout) rootView, fragmentContainer,
          parentView, stepTwoImage, txtValidationLabel);
    }
    // Reached only when a lookup above returned null; id is then the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
