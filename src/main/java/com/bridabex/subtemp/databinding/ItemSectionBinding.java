/*
 * Binds the item_section layout: a RelativeLayout row with a section image and a text label. Both
 * inflate variants pass the inflated root to bind. bind finds both children and constructs the
 * binding only if each is present.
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

public final class ItemSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageSection;

  @NonNull
  public final TextView text;

  private ItemSectionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageSection,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.imageSection = imageSection;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate makes the row root the returned view, with layout params from parent. The
    // explicit addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imageSection is checked before text, so with both absent the exception reports
      // imageSection.
      id = R.id.imageSection;
      ImageView imageSection = ViewBindings.findChildViewById(rootView, id);
      if (imageSection == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the item_section root is not a RelativeLayout.
      return new ItemSectionBinding((RelativeLayout) rootView, imageSection, text);
    }
    // The missing id becomes its resource name, so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
