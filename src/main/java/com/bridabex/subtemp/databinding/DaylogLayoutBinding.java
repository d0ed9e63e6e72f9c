/*
 * Binds the daylog_layout view tree, a LinearLayout root with a SwipeRefreshLayout and a
 * RecyclerView, to typed fields. inflate produces the tree and bind fills the fields. bind returns
 * the binding or throws a NullPointerException naming the first id not found.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class DaylogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; bind sets both from the single root cast.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final RecyclerView swipeRecyclerView;

  private DaylogLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parentView,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull RecyclerView swipeRecyclerView) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.swipeLayout = swipeLayout;
    this.swipeRecyclerView = swipeRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaylogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaylogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return parent instead of the layout root, and bind
    // would then cast and search the wrong view. Adding the view by hand below avoids that.
    View root = inflater.inflate(R.layout.daylog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaylogLayoutBinding bind(@NonNull View rootView) {
    // The root view is itself the parentView; each lookup breaks out with the id of the
    // first missing view.
    LinearLayout parentView = (LinearLayout) rootView;

    int id;
    missingId: {
      // Checked before the RecyclerView, so if both are absent the error names swipeLayout.
      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.swipe_recycler_view;
      RecyclerView swipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      return new DaylogLayoutBinding((LinearLayout) rootView, parentView, swipeLayout,
          swipeRecyclerView);
    }
    // id holds whichever lookup broke out; for example, it is swipe_recycler_view when only the
    // list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
