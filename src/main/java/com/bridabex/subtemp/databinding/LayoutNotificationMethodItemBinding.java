/*
 * Binds the method-item layout, whose LinearLayout root holds two text views: description and a
 * right-hand description. inflate loads the layout unattached and passes the root to bind, which
 * finds each text by id in that order and throws on the first absent one. Otherwise it returns a
 * binding whose getRoot yields that root.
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

public final class LayoutNotificationMethodItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView txtRightDescription;

  private LayoutNotificationMethodItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView txtRightDescription) {
    this.rootView = rootView;
    this.description = description;
    this.txtRightDescription = txtRightDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationMethodItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationMethodItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the layout params without
    // adding the view yet; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_notification_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationMethodItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break skips the return below and leaves id set to the id of the view that was not found.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.txt_right_description;
      TextView txtRightDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtRightDescription == null) {
        break missingId;
      }

      return new LayoutNotificationMethodItemBinding((LinearLayout) rootView, description,
          txtRightDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown rather than returning null, so callers never get a binding
    // with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
