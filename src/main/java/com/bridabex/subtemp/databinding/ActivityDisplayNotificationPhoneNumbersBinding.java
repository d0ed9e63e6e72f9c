/*
 * Gives typed access to the notification phone-number list screen: a LinearLayout root, a
 * RecyclerView of numbers, and the root repeated as parentView. Either inflate overload ends in
 * bind. bind finds the list below the root and builds the holder, or throws NullPointerException
 * naming the missing id.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class ActivityDisplayNotificationPhoneNumbersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView numbersListview;

  @NonNull
  public final LinearLayout parentView;

  private ActivityDisplayNotificationPhoneNumbersBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView numbersListview, @NonNull LinearLayout parentView) {
    this.rootView = rootView;
    this.numbersListview = numbersListview;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisplayNotificationPhoneNumbersBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached. Callers place
    // it themselves, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisplayNotificationPhoneNumbersBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so the returned view is this layout's own. A true
    // attachToParent then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_display_notification_phone_numbers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisplayNotificationPhoneNumbersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.numbers_listview;
      RecyclerView numbersListview = ViewBindings.findChildViewById(rootView, id);
      if (numbersListview == null) {
        break missingId;
      }

      // This is the root, cast rather than looked up, because the child search skips the root.
      // rootView and parentView are the same object.
      LinearLayout parentView = (LinearLayout) rootView;

      return new ActivityDisplayNotificationPhoneNumbersBinding((LinearLayout) rootView,
          numbersListview, parentView);
    }
    // Only a missing numbers_listview leads here, so the message always names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
