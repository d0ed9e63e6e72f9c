/*
 * Binds one row of the store_list_item layout to six typed children: a checkmark, an image, an
 * info icon, a store-info block and two text labels. Both inflate methods finish in bind. bind
 * looks up each child in a fixed order and builds the binding only when all six are found. The
 * first absent child aborts binding with a NullPointerException carrying its resource name.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class StoreListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final TextView detailTextLabel;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout infoIcon;

  @NonNull
  public final LinearLayout layoutStoreInfo;

  @NonNull
  public final TextView textLabel;

  private StoreListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkmark,
      @NonNull TextView detailTextLabel, @NonNull ImageView imageView,
      @NonNull RelativeLayout infoIcon, @NonNull LinearLayout layoutStoreInfo,
      @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.detailTextLabel = detailTextLabel;
    this.imageView = imageView;
    this.infoIcon = infoIcon;
    this.layoutStoreInfo = layoutStoreInfo;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the row the parent's layout parameters.
    // Attaching stays under the caller's control through the flag.
    View root = inflater.inflate(R.layout.store_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order is the reporting order. For example, if detailTextLabel and textLabel are
    // both missing, id is R.id.detailTextLabel when the block is left, and only that name appears
    // in the message.
    missingId: {
      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.detailTextLabel;
      TextView detailTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailTextLabel == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      RelativeLayout infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      // The layout id is written in lowercase with underscores, while the field uses camel case,
      // so searching the layout file for layoutStoreInfo will not find it.
      id = R.id.layout_store_info;
      LinearLayout layoutStoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutStoreInfo == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all six lookups. A wrongly typed root
      // fails last and with ClassCastException.
      return new StoreListItemBinding((RelativeLayout) rootView, checkmark, detailTextLabel,
          imageView, infoIcon, layoutStoreInfo, textLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
