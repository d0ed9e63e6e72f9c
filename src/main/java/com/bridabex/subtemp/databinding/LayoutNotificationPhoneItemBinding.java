/*
 * Binds the phone-item layout's line-number and owner-name texts under a LinearLayout root.
 * inflate loads the layout, optionally attaches it, and calls bind. bind finds the line number
 * first, then the owner name, and throws on the first one it cannot find instead of returning a
 * partial binding.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class LayoutNotificationPhoneItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtLineNumber;

  @NonNull
  public final TextView txtOwnerName;

  private LayoutNotificationPhoneItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtLineNumber, @NonNull TextView txtOwnerName) {
    this.rootView = rootView;
    this.txtLineNumber = txtLineNumber;
    this.txtOwnerName = txtOwnerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationPhoneItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so no container contributes layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationPhoneItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notification_phone_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent here; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationPhoneItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.txt_line_number;
      TextView txtLineNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtLineNumber == null) {
        break missingId;
      }

      id = R.id.txt_owner_name;
      TextView txtOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (txtOwnerName == null) {
        break missingId;
      }

      return new LayoutNotificationPhoneItemBinding((LinearLayout) rootView, txtLineNumber,
          txtOwnerName);
    }
    // Converts the failed numeric id into its resource name, so the exception message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
