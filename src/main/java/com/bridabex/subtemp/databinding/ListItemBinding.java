/*
 * Binds the list_item layout, a row with only an icon and a title under a RelativeLayout root.
 * inflate turns the resource into views and passes the root to bind. bind finds the icon and title
 * by ID, throws NullPointerException naming the first one missing, and reuses the root as
 * leftMenuItem.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * Holds the root itself, the same reference getRoot returns, not a child found by ID.
   */
  @NonNull
  public final RelativeLayout leftMenuItem;

  @NonNull
  public final TextView title;

  private ListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon,
      @NonNull RelativeLayout leftMenuItem,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.leftMenuItem = leftMenuItem;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but attached only through addView
    // below, which needs parent non-null.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    int id = R.id.icon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    // The root layout itself is the menu item.
    RelativeLayout leftMenuItem = (RelativeLayout) rootView;

    // Checked after icon, so when both are missing the error names the icon resource, not the
    // title.
    id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    // leftMenuItem is the root, so it fills both the rootView and leftMenuItem parameters.
    return new ListItemBinding(leftMenuItem, icon, leftMenuItem, title);
  }
}
