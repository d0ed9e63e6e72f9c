/*
 * Binds the layout_country_item layout: a RelativeLayout root holding a flag ImageView and a name
 * TextView. inflate creates the tree, attaching it to parent only when requested, and passes it to
 * bind. bind finds both children by ID and returns the binding, or throws NullPointerException
 * naming the first ID it could not find.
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

public final class LayoutCountryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCountryFlag;

  @NonNull
  public final TextView txtCountryName;

  private LayoutCountryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCountryFlag, @NonNull TextView txtCountryName) {
    this.rootView = rootView;
    this.imgCountryFlag = imgCountryFlag;
    this.txtCountryName = txtCountryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCountryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added afterwards, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.layout_country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCountryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run flag first, then name. If both are absent, only img_country_flag is reported.
      id = R.id.img_country_flag;
      ImageView imgCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgCountryFlag == null) {
        break missingId;
      }

      id = R.id.txt_country_name;
      TextView txtCountryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryName == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong type surfaces as
      // ClassCastException here.
      return new LayoutCountryItemBinding((RelativeLayout) rootView, imgCountryFlag,
          txtCountryName);
    }
    // getResourceName turns the stored id into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
