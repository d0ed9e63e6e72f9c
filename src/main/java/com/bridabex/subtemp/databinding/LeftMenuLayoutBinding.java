/*
 * Gives typed access to the left_menu_layout tree: a root LinearLayout holding a RecyclerView and
 * a UserSessionToolbar. inflate turns the layout resource into views and passes the root to bind.
 * bind looks up each required child by ID and throws NullPointerException naming the first missing
 * resource. The resulting object only holds those references, and the root is exposed both through
 * getRoot and as parentView.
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
import com.bridabex.users.widget.UserSessionToolbar;

public final class LeftMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the concrete UserSessionToolbar, so the view carrying this ID in the layout must be
   * that class or a subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final UserSessionToolbar userSessionToolbar;

  private LeftMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentView,
      @NonNull RecyclerView recyclerView,
      @NonNull UserSessionToolbar userSessionToolbar) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.recyclerView = recyclerView;
    this.userSessionToolbar = userSessionToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so the flag below decides that
    // alone, and parent only has to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.left_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftMenuLayoutBinding bind(@NonNull View rootView) {
    // The root layout itself serves as the parent view.
    LinearLayout parentView = (LinearLayout) rootView;

    // The RecyclerView is checked before the toolbar, so a layout missing both reports only the
    // recyclerView ID in the exception message.
    int id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.userSessionToolbar;
    UserSessionToolbar userSessionToolbar = ViewBindings.findChildViewById(rootView, id);
    if (userSessionToolbar == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    // The same LinearLayout is passed for rootView and parentView, so getRoot and parentView
    // always return one shared object.
    return new LeftMenuLayoutBinding(parentView,
        parentView, recyclerView, userSessionToolbar);
  }
}
