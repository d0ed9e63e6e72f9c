/*
 * Binds the activity_pos_settings layout to a holder of sixteen child views plus the LinearLayout
 * root, which is also exposed as parentView. The children are four RelativeLayout rows, three
 * MySwitch toggles, two ImageViews and seven TextViews, each found by id. inflate builds the tree,
 * attaches it by hand if asked, and passes the root to bind. bind checks each child in declaration
 * order and either returns a fully populated holder or throws for the first absent id, so callers
 * never receive a holder with a null field.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.MySwitch;

public final class ActivityPosSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout allowDismissNotificationLayout;

  @NonNull
  public final MySwitch allowDismissToggle;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final RelativeLayout askForUsernameLayout;

  @NonNull
  public final MySwitch askForUsernameToggle;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RelativeLayout snoozeTimeLayout;

  @NonNull
  public final MySwitch snoozeToggle;

  /**
   * Uses the same id constant as the notification settings binding. Lookups are confined to this
   * layout's root, so the two layouts do not interfere.
   */
  @NonNull
  public final TextView txtAllEmails;

  @NonNull
  public final TextView txtAllowDismissNotification;

  @NonNull
  public final TextView txtAskForUsername;

  @NonNull
  public final TextView txtPosSettings;

  @NonNull
  public final TextView txtSnooze;

  @NonNull
  public final TextView txtSnoozeCount;

  @NonNull
  public final TextView txtSnoozeTime;

  @NonNull
  public final RelativeLayout userCanSnoozeLayout;

  /**
   * Private so that instances come only from bind, after every view has been checked non-null. The
   * parameter order must match the call at the end of bind.
   */
  private ActivityPosSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout allowDismissNotificationLayout,
      @NonNull MySwitch allowDismissToggle, @NonNull ImageView arrow1, @NonNull ImageView arrow2,
      @NonNull RelativeLayout askForUsernameLayout, @NonNull MySwitch askForUsernameToggle,
      @NonNull LinearLayout parentView, @NonNull RelativeLayout snoozeTimeLayout,
      @NonNull MySwitch snoozeToggle, @NonNull TextView txtAllEmails,
      @NonNull TextView txtAllowDismissNotification, @NonNull TextView txtAskForUsername,
      @NonNull TextView txtPosSettings, @NonNull TextView txtSnooze, @NonNull TextView txtSnoozeCount,
      @NonNull TextView txtSnoozeTime, @NonNull RelativeLayout userCanSnoozeLayout) {
    this.rootView = rootView;
    this.allowDismissNotificationLayout = allowDismissNotificationLayout;
    this.allowDismissToggle = allowDismissToggle;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.askForUsernameLayout = askForUsernameLayout;
    this.askForUsernameToggle = askForUsernameToggle;
    this.parentView = parentView;
    this.snoozeTimeLayout = snoozeTimeLayout;
    this.snoozeToggle = snoozeToggle;
    this.txtAllEmails = txtAllEmails;
    this.txtAllowDismissNotification = txtAllowDismissNotification;
    this.txtAskForUsername = txtAskForUsername;
    this.txtPosSettings = txtPosSettings;
    this.txtSnooze = txtSnooze;
    this.txtSnoozeCount = txtSnoozeCount;
    this.txtSnoozeTime = txtSnoozeTime;
    this.userCanSnoozeLayout = userCanSnoozeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without parent-derived layout parameters, so the caller
    // must place it in a container before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attachToParent is true. Attaching inside inflate would make it
    // return the parent rather than this layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_pos_settings, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, then breaks out of this block on null. The id of the
    // failed view therefore survives to the error code after the block.
    missingId: {
      id = R.id.allow_dismiss_notification_layout;
      // The lookup searches the views beneath rootView and returns null when none carries the id.
      RelativeLayout allowDismissNotificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (allowDismissNotificationLayout == null) {
        break missingId;
      }

      id = R.id.allow_dismiss_toggle;
      // The lookup is generic and the result is cast to the declared type at this assignment. A
      // view with this id but another class fails with ClassCastException, not with the
      // missing-view message.
      MySwitch allowDismissToggle = ViewBindings.findChildViewById(rootView, id);
      if (allowDismissToggle == null) {
        break missingId;
      }

      id = R.id.arrow_1;
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow_2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.ask_for_username_layout;
      RelativeLayout askForUsernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (askForUsernameLayout == null) {
        break missingId;
      }

      id = R.id.ask_for_username_toggle;
      MySwitch askForUsernameToggle = ViewBindings.findChildViewById(rootView, id);
      if (askForUsernameToggle == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing. The cast only fails if the layout root is
      // not a LinearLayout.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.snooze_time_layout;
      RelativeLayout snoozeTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (snoozeTimeLayout == null) {
        break missingId;
      }

      id = R.id.snooze_toggle;
      MySwitch snoozeToggle = ViewBindings.findChildViewById(rootView, id);
      if (snoozeToggle == null) {
        break missingId;
      }

      id = R.id.txt_all_emails;
      TextView txtAllEmails = ViewBindings.findChildViewById(rootView, id);
      if (txtAllEmails == null) {
        break missingId;
      }

      id = R.id.txt_allow_dismiss_notification;
      TextView txtAllowDismissNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtAllowDismissNotification == null) {
        break missingId;
      }

      id = R.id.txt_ask_for_username;
      TextView txtAskForUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtAskForUsername == null) {
        break missingId;
      }

      id = R.id.txt_pos_settings;
      TextView txtPosSettings = ViewBindings.findChildViewById(rootView, id);
      if (txtPosSettings == null) {
        break missingId;
      }

      id = R.id.txt_snooze;
      TextView txtSnooze = ViewBindings.findChildViewById(rootView, id);
      if (txtSnooze == null) {
        break missingId;
      }

      id = R.id.txt_snooze_count;
      TextView txtSnoozeCount = ViewBindings.findChildViewById(rootView, id);
      if (txtSnoozeCount == null) {
        break missingId;
      }

      id = R.id.txt_snooze_time;
      TextView txtSnoozeTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSnoozeTime == null) {
        break missingId;
      }

      // Last check. Reaching the constructor call means all sixteen lookups returned non-null
      // views.
      id = R.id.user_can_snooze_layout;
      RelativeLayout userCanSnoozeLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCanSnoozeLayout == null) {
        break missingId;
      }

      return new ActivityPosSettingsBinding((LinearLayout) rootView, allowDismissNotificationLayout,
          allowDismissToggle, arrow1, arrow2, askForUsernameLayout, askForUsernameToggle,
          parentView, snoozeTimeLayout, snoozeToggle, txtAllEmails, txtAllowDismissNotification,
          txtAskForUsername, txtPosSettings, txtSnooze, txtSnoozeCount, txtSnoozeTime,
          userCanSnoozeLayout);
    }
    // Example: if snooze_toggle is missing, the seven earlier lookups succeed, id is set to
    // R.id.snooze_toggle, and its lookup returns null. Control lands here with that id, so the
    // message ends in id/snooze_toggle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
