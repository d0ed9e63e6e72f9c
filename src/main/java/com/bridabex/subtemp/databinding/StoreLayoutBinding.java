/*
 * Maps the store_layout tree to typed fields: the root LinearLayout (again as parentView), a
 * ListView for the store table, and its RelativeLayout. Both inflate methods funnel into bind.
 * bind looks the two children up in a fixed order and stops at the first one missing, so the
 * exception always names a single id.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class StoreLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself, not a separate child, so it has no id lookup of its own.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final ListView storeTableListView;

  @NonNull
  public final RelativeLayout storeTableView;

  private StoreLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parentView,
      @NonNull ListView storeTableListView, @NonNull RelativeLayout storeTableView) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.storeTableListView = storeTableListView;
    this.storeTableView = storeTableView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Casting the root first means a non-LinearLayout root fails here with ClassCastException
      // before either lookup.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.storeTableListView;
      ListView storeTableListView = ViewBindings.findChildViewById(rootView, id);
      if (storeTableListView == null) {
        break missingId;
      }

      // If storeTableListView was missing, the code breaks out before this point. The reported id
      // is then R.id.storeTableListView even if this view is also absent.
      id = R.id.storeTableView;
      RelativeLayout storeTableView = ViewBindings.findChildViewById(rootView, id);
      if (storeTableView == null) {
        break missingId;
      }

      return new StoreLayoutBinding((LinearLayout) rootView, parentView, storeTableListView,
          storeTableView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
