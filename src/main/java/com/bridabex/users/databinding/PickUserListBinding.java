/*
 * Groups six views of the pick user list section: the title, the search field and its cancel icon,
 * the add button, the RecyclerView and the empty-list text. It has no inflate.
 * PickUserBinding.bind passes the screen's root, so lookups cover the whole screen and getRoot
 * returns that root. bind searches the views in a fixed order; the first absent one ends it with a
 * NullPointerException naming its resource.
 */
package com.bridabex.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bridabex.users.R;

/**
 * The user list part of pick_user (title, search bar, add button, list and empty text), bound on the screen's root view.
 */
public final class PickUserListBinding implements ViewBinding {
  /**
   * This holds whatever view bind received, of any View type; no LinearLayout cast is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText userSearchText;

  @NonNull
  public final ImageView btnCancelUserSearch;

  @NonNull
  public final Button btnAddUser;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView empty;

  private PickUserListBinding(@NonNull View rootView,
      @NonNull TextView title,
      @NonNull EditText userSearchText,
      @NonNull ImageView btnCancelUserSearch,
      @NonNull Button btnAddUser,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView empty) {
    this.rootView = rootView;
    this.title = title;
    this.userSearchText = userSearchText;
    this.btnCancelUserSearch = btnCancelUserSearch;
    this.btnAddUser = btnAddUser;
    this.recyclerView = recyclerView;
    this.empty = empty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PickUserListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_search_text;
      EditText userSearchText = ViewBindings.findChildViewById(rootView, id);
      if (userSearchText == null) {
        break missingId;
      }

      id = R.id.btn_cancel_user_search;
      ImageView btnCancelUserSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelUserSearch == null) {
        break missingId;
      }

      id = R.id.btn_add_user;
      Button btnAddUser = ViewBindings.findChildViewById(rootView, id);
      if (btnAddUser == null) {
        break missingId;
      }

      // Here the list is recyclerView, while the manage users section calls it usersRecycler. Code
      // shared by both screens must go through each binding's own field.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      return new PickUserListBinding((View) rootView, title, userSearchText, btnCancelUserSearch, btnAddUser, recyclerView, empty);
    }
    // This line is reached only through a break, with id holding the first absent view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
