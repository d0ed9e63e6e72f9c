/*
 * Binds the activity_notification_settings layout, giving typed access to three RelativeLayout
 * rows, three TextViews and the LinearLayout root. inflate builds the view tree, optionally adds
 * it to a parent, and delegates to bind. bind resolves each required child by id beneath the root
 * and builds the holder only when all six are found. A missing child ends the lookup chain at once
 * and becomes a NullPointerException naming that id. parentView is the root itself under a second
 * name.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class ActivityNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout allEmails;

  @NonNull
  public final RelativeLayout allPhoneNumbers;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RelativeLayout posNotificationSettings;

  @NonNull
  public final TextView txtAllEmails;

  @NonNull
  public final TextView txtAllPhones;

  @NonNull
  public final TextView txtPosSettings;

  private ActivityNotificationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout allEmails, @NonNull RelativeLayout allPhoneNumbers,
      @NonNull LinearLayout parentView, @NonNull RelativeLayout posNotificationSettings,
      @NonNull TextView txtAllEmails, @NonNull TextView txtAllPhones,
      @NonNull TextView txtPosSettings) {
    this.rootView = rootView;
    this.allEmails = allEmails;
    this.allPhoneNumbers = allPhoneNumbers;
    this.parentView = parentView;
    this.posNotificationSettings = posNotificationSettings;
    this.txtAllEmails = txtAllEmails;
    this.txtAllPhones = txtAllPhones;
    this.txtPosSettings = txtPosSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means bind always gets the inflated layout
    // root. Inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Any of the six checks can jump straight to the error code below. id is reassigned before
    // each lookup, so at the jump it names the view that was being searched for.
    missingId: {
      id = R.id.all_emails;
      RelativeLayout allEmails = ViewBindings.findChildViewById(rootView, id);
      if (allEmails == null) {
        break missingId;
      }

      id = R.id.all_phone_numbers;
      RelativeLayout allPhoneNumbers = ViewBindings.findChildViewById(rootView, id);
      if (allPhoneNumbers == null) {
        break missingId;
      }

      // The root is cast here without a lookup. If the layout root is not a LinearLayout this
      // throws ClassCastException and skips the missing-view message.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.pos_notification_settings;
      RelativeLayout posNotificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (posNotificationSettings == null) {
        break missingId;
      }

      // Example: if txt_all_emails and txt_pos_settings were both absent, id would hold
      // R.id.txt_all_emails at the break, so only that one is reported.
      id = R.id.txt_all_emails;
      TextView txtAllEmails = ViewBindings.findChildViewById(rootView, id);
      if (txtAllEmails == null) {
        break missingId;
      }

      id = R.id.txt_all_phones;
      TextView txtAllPhones = ViewBindings.findChildViewById(rootView, id);
      if (txtAllPhones == null) {
        break missingId;
      }

      id = R.id.txt_pos_settings;
      TextView txtPosSettings = ViewBindings.findChildViewById(rootView, id);
      if (txtPosSettings == null) {
        break missingId;
      }

      return new ActivityNotificationSettingsBinding((LinearLayout) rootView, allEmails,
          allPhoneNumbers, parentView, posNotificationSettings, txtAllEmails, txtAllPhones,
          txtPosSettings);
    }
    // Resources.getResourceName converts the failing numeric id into its full name, so the message
    // identifies the view in the layout rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
