/*
 * Wraps the notification-rule item layout: a RelativeLayout root with title, type-description,
 * status and when texts. inflate loads the layout, and bind looks up the four texts by id in that
 * fixed order, so if several are missing the exception reports only the first. On success getRoot
 * returns the RelativeLayout passed to bind.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class LayoutNotificationRuleItemBinding implements ViewBinding {
  /**
   * Set by casting the bound view, so the layout root has to be a RelativeLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtNotificationTitle;

  @NonNull
  public final TextView txtNotificationTypeDescription;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtWhen;

  private LayoutNotificationRuleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtNotificationTitle,
      @NonNull TextView txtNotificationTypeDescription, @NonNull TextView txtStatus,
      @NonNull TextView txtWhen) {
    this.rootView = rootView;
    this.txtNotificationTitle = txtNotificationTitle;
    this.txtNotificationTypeDescription = txtNotificationTypeDescription;
    this.txtStatus = txtStatus;
    this.txtWhen = txtWhen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationRuleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationRuleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation; attaching waits for
    // the explicit addView, so the inflater returns the layout root.
    View root = inflater.inflate(R.layout.layout_notification_rule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationRuleItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Four checks share one id variable, and each overwrites it just before its lookup, so at a
    // break it holds exactly the id that came back null. For example, if txt_status is absent, id
    // was last set to R.id.txt_status and the message names that view.
    missingId: {
      id = R.id.txt_notification_title;
      TextView txtNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationTitle == null) {
        break missingId;
      }

      id = R.id.txt_notification_type_description;
      TextView txtNotificationTypeDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationTypeDescription == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_when;
      TextView txtWhen = ViewBindings.findChildViewById(rootView, id);
      if (txtWhen == null) {
        break missingId;
      }

      return new LayoutNotificationRuleItemBinding((RelativeLayout) rootView, txtNotificationTitle,
          txtNotificationTypeDescription, txtStatus, txtWhen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps every public field non-null, as their annotations state.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
