/*
 * Binds the item_debug layout: a RelativeLayout row whose only resolved child is the item-name
 * TextView. Both inflate variants pass the inflated root to bind. bind throws if that view is
 * absent.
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

public final class ItemDebugBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtItemName;

  private ItemDebugBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtItemName) {
    this.rootView = rootView;
    this.txtItemName = txtItemName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row root rather than parent. Attaching is done by
    // the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDebugBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required view, the exception message can only ever name txt_item_name.
      id = R.id.txt_item_name;
      TextView txtItemName = ViewBindings.findChildViewById(rootView, id);
      if (txtItemName == null) {
        break missingId;
      }

      // Throws ClassCastException if the item_debug root is not a RelativeLayout.
      return new ItemDebugBinding((RelativeLayout) rootView, txtItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
