/*
 * Binds the manage_users screen: an action bar found by id, and the user list section. The list
 * section is bound through ManageUsersListBinding on the same root view rather than on a child
 * view. inflate builds the layout and calls bind. bind finds the action bar first, then lets the
 * list binding find its own six views.
 */
package com.bridabex.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bridabex.ui.widgets.ZYActionBar;
import com.bridabex.users.R;

public final class ManageUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZYActionBar actionBar;

  @NonNull
  public final ManageUsersListBinding usersList;

  private ManageUsersBinding(@NonNull LinearLayout rootView,
      @NonNull ZYActionBar actionBar,
      @NonNull ManageUsersListBinding usersList) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.usersList = usersList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManageUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.manage_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageUsersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.actionBar;
      ZYActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      // The nested binding searches the whole screen tree and throws its own exception for an
      // absent list view. That throw passes straight out of this method; the handler below only
      // ever reports the action bar.
      ManageUsersListBinding usersList = ManageUsersListBinding.bind(rootView);

      return new ManageUsersBinding((LinearLayout) rootView, actionBar, usersList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
