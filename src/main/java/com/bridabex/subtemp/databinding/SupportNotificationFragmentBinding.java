/*
 * Binds the support_notification_fragment layout to typed fields: two MySwitch widgets and five
 * EditText fields, all held in a LinearLayout root that is also exposed as parentView. Callers
 * inflate the layout or pass an existing root to bind, and every path ends in bind. bind checks
 * the switches first and then the text fields, in a fixed order. The first missing child ends
 * binding with a NullPointerException that names it.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class SupportNotificationFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView. bind assigns it by casting the root, not by searching for
   * a child.
   */
  @NonNull
  public final LinearLayout parentView;

  /**
   * The field's type is the app's own MySwitch widget. A child with this id of any other switch
   * class would fail with ClassCastException inside the lookup's generic return.
   */
  @NonNull
  public final com.bridabex.subtemp.widget.MySwitch switchDatabase;

  @NonNull
  public final com.bridabex.subtemp.widget.MySwitch switchLogs;

  @NonNull
  public final EditText textEmail;

  @NonNull
  public final EditText textFrom;

  @NonNull
  public final EditText textMessage;

  @NonNull
  public final EditText textPhone;

  @NonNull
  public final EditText textSubject;

  private SupportNotificationFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentView, @NonNull com.bridabex.subtemp.widget.MySwitch switchDatabase,
      @NonNull com.bridabex.subtemp.widget.MySwitch switchLogs, @NonNull EditText textEmail,
      @NonNull EditText textFrom, @NonNull EditText textMessage, @NonNull EditText textPhone,
      @NonNull EditText textSubject) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.switchDatabase = switchDatabase;
    this.switchLogs = switchLogs;
    this.textEmail = textEmail;
    this.textFrom = textFrom;
    this.textMessage = textMessage;
    this.textPhone = textPhone;
    this.textSubject = textSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportNotificationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.support_notification_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportNotificationFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a LinearLayout throws
      // ClassCastException before id is ever set.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.switch_database;
      // findChildViewById infers its return type from the variable, so the type check happens when
      // the result is assigned, not inside the search.
      com.bridabex.subtemp.widget.MySwitch switchDatabase = ViewBindings.findChildViewById(rootView, id);
      if (switchDatabase == null) {
        break missingId;
      }

      id = R.id.switch_logs;
      com.bridabex.subtemp.widget.MySwitch switchLogs = ViewBindings.findChildViewById(rootView, id);
      if (switchLogs == null) {
        break missingId;
      }

      id = R.id.textEmail;
      EditText textEmail = ViewBindings.findChildViewById(rootView, id);
      if (textEmail == null) {
        break missingId;
      }

      id = R.id.textFrom;
      EditText textFrom = ViewBindings.findChildViewById(rootView, id);
      if (textFrom == null) {
        break missingId;
      }

      id = R.id.textMessage;
      EditText textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textPhone;
      EditText textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.textSubject;
      EditText textSubject = ViewBindings.findChildViewById(rootView, id);
      if (textSubject == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups succeeded. Every field is therefore non-null,
      // matching the @NonNull annotations.
      return new SupportNotificationFragmentBinding((LinearLayout) rootView, parentView,
          switchDatabase, switchLogs, textEmail, textFrom, textMessage, textPhone, textSubject);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
