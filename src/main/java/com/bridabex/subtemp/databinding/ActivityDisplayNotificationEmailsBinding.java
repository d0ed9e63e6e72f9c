/*
 * Holds the notification-email list screen's LinearLayout root, the RecyclerView of emails and the
 * root again as parentView. The inflate overloads build the tree and pass it to bind. bind
 * resolves the list by id and returns an immutable holder, or throws when the list is absent.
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

public final class ActivityDisplayNotificationEmailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView emailsListview;

  @NonNull
  public final LinearLayout parentView;

  private ActivityDisplayNotificationEmailsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView emailsListview, @NonNull LinearLayout parentView) {
    this.rootView = rootView;
    this.emailsListview = emailsListview;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisplayNotificationEmailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisplayNotificationEmailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own LinearLayout rather than the
    // parent. Attaching happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_display_notification_emails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisplayNotificationEmailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.emails_listview;
      RecyclerView emailsListview = ViewBindings.findChildViewById(rootView, id);
      if (emailsListview == null) {
        break missingId;
      }

      // parentView has no lookup of its own. It is the root reached by cast, since the child
      // search starts below the root. The holder therefore stores one LinearLayout in two fields.
      LinearLayout parentView = (LinearLayout) rootView;

      return new ActivityDisplayNotificationEmailsBinding((LinearLayout) rootView, emailsListview,
          parentView);
    }
    // Reached only when emails_listview is missing. getResourceName turns the stored id into the
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
