/*
 * Binds a header-plus-list layout: a LinearLayout root holding a header TextView and a
 * RecyclerView, with the root itself also exposed as parentView. The inflate overloads build the
 * view tree and then call bind. bind looks up the two children, reuses the root for parentView and
 * returns the binding; a missing child ends in NullPointerException naming it.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class LayoutScreenHeaderWithRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  /**
   * Refers to the same object as rootView, exposed as a public field alongside getRoot.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutScreenHeaderWithRecyclerViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView header, @NonNull LinearLayout parentView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.header = header;
    this.parentView = parentView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenHeaderWithRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreenHeaderWithRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only informs layout params; attachment waits for the check below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_screen_header_with_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreenHeaderWithRecyclerViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.header;
      // Header is checked first; without it, the RecyclerView is never looked up and the error
      // names header.
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // No lookup or null check is needed: parentView is the root cast to LinearLayout. id keeps
      // R.id.header here and is reset before the next lookup can break.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast twice, once for parentView and once here; both casts need a LinearLayout
      // root.
      return new LayoutScreenHeaderWithRecyclerViewBinding((LinearLayout) rootView, header,
          parentView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
