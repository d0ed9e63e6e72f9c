/*
 * Wraps the user_session_popover layout, a ConstraintLayout with two text views and a button, as
 * typed fields. Both inflate overloads end in bind, which looks up the three children in a fixed
 * order and throws as soon as one is missing, so a returned binding has no null field.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class UserSessionPopoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView remainingTime;

  @NonNull
  public final Button switchUserBtn;

  @NonNull
  public final TextView userFullName;

  private UserSessionPopoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView remainingTime, @NonNull Button switchUserBtn,
      @NonNull TextView userFullName) {
    this.rootView = rootView;
    this.remainingTime = remainingTime;
    this.switchUserBtn = switchUserBtn;
    this.userFullName = userFullName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSessionPopoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere, so the caller must add getRoot to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSessionPopoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_session_popover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSessionPopoverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.remainingTime;
      TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.switchUserBtn;
      Button switchUserBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchUserBtn == null) {
        break missingId;
      }

      id = R.id.userFullName;
      TextView userFullName = ViewBindings.findChildViewById(rootView, id);
      if (userFullName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found. A root of
      // another type therefore throws ClassCastException, not the missing-view exception.
      return new UserSessionPopoverBinding((ConstraintLayout) rootView, remainingTime,
          switchUserBtn, userFullName);
    }
    // getResourceName turns the stored id into a readable name and can itself throw
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
