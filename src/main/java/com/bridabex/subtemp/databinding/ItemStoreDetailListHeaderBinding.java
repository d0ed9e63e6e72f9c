/*
 * Wraps the inflated item_store_detail_list_header view, a RelativeLayout root holding a single
 * TextView. inflate builds the layout and bind finds the text view, throwing if it is absent.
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

public final class ItemStoreDetailListHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView text;

  /**
   * Private, so instances come only from bind once the text view has been found.
   */
  private ItemStoreDetailListHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreDetailListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreDetailListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view only if attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_store_detail_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreDetailListHeaderBinding bind(@NonNull View rootView) {
    // With a single child, no labelled block is needed; the lookup and its null check stand alone.
    TextView text = ViewBindings.findChildViewById(rootView, R.id.text);
    if (text == null) {
      // The ID is fetched again only on failure, to build the resource name shown in the message.
      int id = R.id.text;
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casts the root to RelativeLayout, so a root of another type throws ClassCastException here.
    return new ItemStoreDetailListHeaderBinding((RelativeLayout) rootView, text);
  }
}
