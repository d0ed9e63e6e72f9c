/*
 * Binds the rule-property item layout: a LinearLayout root with a selection-indicator image and a
 * property-description text. inflate loads it and passes the root to bind, which looks up the
 * indicator and then the description by id. It returns the binding, or throws with the resource
 * name of the first one not found.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class LayoutNotificationRulePropertyItemBinding implements ViewBinding {
  /**
   * getRoot returns this; bind assigns it by casting, so a root that is not a LinearLayout fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemSelectedIndicator;

  @NonNull
  public final TextView txtPropertyDescription;

  private LayoutNotificationRulePropertyItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemSelectedIndicator, @NonNull TextView txtPropertyDescription) {
    this.rootView = rootView;
    this.itemSelectedIndicator = itemSelectedIndicator;
    this.txtPropertyDescription = txtPropertyDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationRulePropertyItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the view has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationRulePropertyItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_notification_rule_property_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationRulePropertyItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Returning inside the block means the lines after it run only after a break, with id set to
    // the missing view's id.
    missingId: {
      id = R.id.item_selected_indicator;
      ImageView itemSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectedIndicator == null) {
        break missingId;
      }

      id = R.id.txt_property_description;
      TextView txtPropertyDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtPropertyDescription == null) {
        break missingId;
      }

      return new LayoutNotificationRulePropertyItemBinding((LinearLayout) rootView,
          itemSelectedIndicator, txtPropertyDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
