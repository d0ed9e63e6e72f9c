/*
 * Binds the activity_select_country layout to a holder with its ListView, its header TextView and
 * its LinearLayout root. An already inflated view can be bound directly through bind, while
 * inflate creates the view first and then calls bind. bind checks country_listview, then header,
 * and throws naming the first one that is missing.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class ActivitySelectCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView countryListview;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout parentView;

  private ActivitySelectCountryBinding(@NonNull LinearLayout rootView,
      @NonNull ListView countryListview, @NonNull TextView header,
      @NonNull LinearLayout parentView) {
    this.rootView = rootView;
    this.countryListview = countryListview;
    this.header = header;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root is not added anywhere, and its layout parameters are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns this layout's root. The optional addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.activity_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCountryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If country_listview is missing, header is never looked up, so the message names
      // country_listview even when both are absent.
      id = R.id.country_listview;
      ListView countryListview = ViewBindings.findChildViewById(rootView, id);
      if (countryListview == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // parentView is the root itself, cast once more, so it needs no null check.
      LinearLayout parentView = (LinearLayout) rootView;

      return new ActivitySelectCountryBinding((LinearLayout) rootView, countryListview, header,
          parentView);
    }
    // Only a break reaches here, and id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
