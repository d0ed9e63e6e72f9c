/*
 * Binds the order_settings_category_section layout. Its RelativeLayout root is itself the category
 * section and holds a ToggleButton, discloseButton, and a title TextView. inflate builds the tree,
 * and bind collects the two children, throwing with the id's name if either is absent, so the
 * fields are non-null once a binding exists.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class OrderSettingsCategorySectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root; bind obtains it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout categorySection;

  @NonNull
  public final ToggleButton discloseButton;

  @NonNull
  public final TextView title;

  private OrderSettingsCategorySectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout categorySection, @NonNull ToggleButton discloseButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.categorySection = categorySection;
    this.discloseButton = discloseButton;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSettingsCategorySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSettingsCategorySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching afterwards means bind receives the inflated
    // root rather than parent, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.order_settings_category_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSettingsCategorySectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with a ClassCastException
      // before a missing child can be reported.
      RelativeLayout categorySection = (RelativeLayout) rootView;

      id = R.id.discloseButton;
      ToggleButton discloseButton = ViewBindings.findChildViewById(rootView, id);
      if (discloseButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OrderSettingsCategorySectionBinding((RelativeLayout) rootView, categorySection,
          discloseButton, title);
    }
    // id holds whichever of discloseButton or title was searched last; since discloseButton is
    // checked first, it is the one named when both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
