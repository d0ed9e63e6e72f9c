/*
 * Binds the dev_inventory_list_section layout, a RelativeLayout root with a single header_row
 * TextView. inflate creates the views and bind finds the one required child. If that child is
 * absent, bind throws a NullPointerException with its resource name.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class DevInventoryListSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerRow;

  private DevInventoryListSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerRow) {
    this.rootView = rootView;
    this.headerRow = headerRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevInventoryListSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevInventoryListSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dev_inventory_list_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevInventoryListSectionBinding bind(@NonNull View rootView) {
    // With only one view to check there is no labeled block; the failure is thrown directly from
    // the null test.
    int id = R.id.header_row;
    TextView headerRow = ViewBindings.findChildViewById(rootView, id);
    if (headerRow == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast means bind needs the layout's RelativeLayout root; any other view type throws
    // ClassCastException.
    return new DevInventoryListSectionBinding((RelativeLayout) rootView, headerRow);
  }
}
