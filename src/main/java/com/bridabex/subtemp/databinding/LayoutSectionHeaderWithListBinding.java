/*
 * Binds a section layout made of a header TextView and a ListView inside a LinearLayout root,
 * which is also exposed as parentView. The inflate overloads inflate and then call bind. bind
 * requires header and listview, in that order, and throws NullPointerException naming the first
 * missing id.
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

public final class LayoutSectionHeaderWithListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ListView listview;

  /**
   * Same object as rootView, cast to LinearLayout in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout parentView;

  private LayoutSectionHeaderWithListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView header, @NonNull ListView listview, @NonNull LinearLayout parentView) {
    this.rootView = rootView;
    this.header = header;
    this.listview = listview;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSectionHeaderWithListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSectionHeaderWithListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater leaves the view detached; with attachToParent true it is added below, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.layout_section_header_with_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSectionHeaderWithListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // If the header is present but listview is not, id is R.id.listview when the block exits, and
    // the message names listview.
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // Taken from the root after both lookups succeed. Being the root, it needs no lookup and
      // cannot be reported missing, but a non-LinearLayout root throws ClassCastException here.
      LinearLayout parentView = (LinearLayout) rootView;

      return new LayoutSectionHeaderWithListBinding((LinearLayout) rootView, header, listview,
          parentView);
    }
    // Only a break reaches this line, so id always holds one of the two ids that were looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
