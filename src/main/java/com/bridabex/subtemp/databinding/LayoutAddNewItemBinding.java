/*
 * Binds the layout_add_new_item layout, a LinearLayout root that holds an ImageView and a
 * description text view. Either inflate overload ends in bind. bind requires both children and
 * returns a binding only when both are found; otherwise it throws a NullPointerException naming
 * the missing id.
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

public final class LayoutAddNewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final TextView descriptionTv;

  private LayoutAddNewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView addImage,
      @NonNull TextView descriptionTv) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.descriptionTv = descriptionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than by the inflater. This way bind
    // always receives the inflated root itself, not the parent that inflating with attach would
    // return.
    View root = inflater.inflate(R.layout.layout_add_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddNewItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.add_image;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      // Unlike the RelativeLayout-rooted bindings, this root is cast to LinearLayout, and getRoot
      // returns it with that type.
      return new LayoutAddNewItemBinding((LinearLayout) rootView, addImage, descriptionTv);
    }
    // With two lookups in order, id names add_image when the image is missing and description_tv
    // otherwise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
