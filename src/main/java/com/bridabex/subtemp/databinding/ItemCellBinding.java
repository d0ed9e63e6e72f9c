/*
 * Binds the item_cell layout: a RelativeLayout row holding a disclosure arrow image and a text
 * label. Both inflate variants pass the inflated root to bind. bind resolves the two children and
 * throws if either is absent.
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

public final class ItemCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView disclosureArrow;

  @NonNull
  public final TextView text;

  private ItemCellBinding(@NonNull RelativeLayout rootView, @NonNull ImageView disclosureArrow,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.disclosureArrow = disclosureArrow;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate keeps the root as the result for bind, while parent still supplies matching
    // layout params.
    View root = inflater.inflate(R.layout.item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The arrow is checked first, so when both views are missing the exception names
      // disclosureArrow.
      id = R.id.disclosureArrow;
      ImageView disclosureArrow = ViewBindings.findChildViewById(rootView, id);
      if (disclosureArrow == null) {
        break missingId;
      }

      // The same id is also used by other item layouts. The lookup only searches under this
      // rootView, so there is no clash.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ItemCellBinding((RelativeLayout) rootView, disclosureArrow, text);
    }
    // Converts the missing numeric id into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
