/*
 * Binds the activity_notification_rules layout to a holder exposing its RecyclerView, its count
 * TextView and its LinearLayout root. Both inflate overloads inflate the layout without attaching
 * and pass the root to bind. bind checks the required children in a fixed order and throws on the
 * first one that is absent. parentView and getRoot() return the same root object.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class ActivityNotificationRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView notificationsRecycler;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView txtNotificationCount;

  private ActivityNotificationRulesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView notificationsRecycler, @NonNull LinearLayout parentView,
      @NonNull TextView txtNotificationCount) {
    this.rootView = rootView;
    this.notificationsRecycler = notificationsRecycler;
    this.parentView = parentView;
    this.txtNotificationCount = txtNotificationCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached, and its layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below. When a parent is given, it only supplies the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_notification_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationRulesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order. If both children are missing, the error names
      // notifications_recycler, the first one checked.
      id = R.id.notifications_recycler;
      RecyclerView notificationsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRecycler == null) {
        break missingId;
      }

      // parentView takes no lookup because it is the root cast to LinearLayout. It cannot be
      // missing, only of the wrong type.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.txt_notification_count;
      TextView txtNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationCount == null) {
        break missingId;
      }

      return new ActivityNotificationRulesBinding((LinearLayout) rootView, notificationsRecycler,
          parentView, txtNotificationCount);
    }
    // Reached only through a break, when id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
