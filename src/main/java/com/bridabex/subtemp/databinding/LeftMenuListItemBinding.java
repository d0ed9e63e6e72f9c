/*
 * Binds one row of the left menu list: a RelativeLayout root holding a badge label, a group
 * indicator, an icon and a title. inflate creates the row from its layout resource, optionally
 * adds it to a parent, and passes the root to bind. bind resolves the four child views in a fixed
 * order and throws NullPointerException naming the first one not found. The root also serves as
 * leftMenuItem, so getRoot and leftMenuItem refer to the same view.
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

public final class LeftMenuListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView badgeLabel;

  @NonNull
  public final TextView groupIndicator;

  @NonNull
  public final ImageView icon;

  /**
   * Not a separate child view: bind stores the root here, so any change made through leftMenuItem
   * also applies to the view getRoot returns.
   */
  @NonNull
  public final RelativeLayout leftMenuItem;

  @NonNull
  public final TextView title;

  private LeftMenuListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView badgeLabel,
      @NonNull TextView groupIndicator,
      @NonNull ImageView icon,
      @NonNull RelativeLayout leftMenuItem,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.badgeLabel = badgeLabel;
    this.groupIndicator = groupIndicator;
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
  public static LeftMenuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftMenuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the row keeps layout params built from parent but is not added to
    // it, which leaves placement to the caller.
    View root = inflater.inflate(R.layout.left_menu_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftMenuListItemBinding bind(@NonNull View rootView) {
    // Lookups run badge, group indicator, icon, title; for example, if badgeLabel and title are
    // both missing, the message names only badgeLabel's resource, because the first failure stops
    // bind.
    int id = R.id.badgeLabel;
    TextView badgeLabel = ViewBindings.findChildViewById(rootView, id);
    if (badgeLabel == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.groupIndicator;
    TextView groupIndicator = ViewBindings.findChildViewById(rootView, id);
    if (groupIndicator == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.icon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    // The root layout itself is the menu item.
    RelativeLayout leftMenuItem = (RelativeLayout) rootView;

    id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    // badgeLabel and groupIndicator are both TextView, so swapping them here would still compile;
    // arguments must follow the constructor's parameter order, with the root given twice.
    return new LeftMenuListItemBinding(leftMenuItem, badgeLabel,
        groupIndicator, icon, leftMenuItem, title);
  }
}
