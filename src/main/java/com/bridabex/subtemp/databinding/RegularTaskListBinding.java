/*
 * Binds the regular_task_list layout: a LinearLayout root holding an ActionBar, a RecyclerView and
 * an included search bar. bind finds each by id in that order. For the search bar, it passes the
 * found view to SearchLayoutBinding.bind, so the field exposes that layout's own binding rather
 * than a plain View. A missing id stops the chain with a NullPointerException that names it.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.ActionBar;

public final class RegularTaskListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final RecyclerView regularTaskRecylerView;

  /**
   * A nested binding whose root is the view with id search_bar in this layout.
   */
  @NonNull
  public final SearchLayoutBinding searchBar;

  private RegularTaskListBinding(@NonNull LinearLayout rootView, @NonNull ActionBar actionBar,
      @NonNull RecyclerView regularTaskRecylerView, @NonNull SearchLayoutBinding searchBar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.regularTaskRecylerView = regularTaskRecylerView;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegularTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegularTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added if requested, so bind receives the new root
    // rather than parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.regular_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegularTaskListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.actionBar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.regularTask_recyler_view;
      RecyclerView regularTaskRecylerView = ViewBindings.findChildViewById(rootView, id);
      if (regularTaskRecylerView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      // Looked up as a plain View because only its id belongs to this layout; its children are
      // resolved by SearchLayoutBinding.bind below.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Runs only after the search_bar view has been found; any exception it throws passes
      // straight through, since nothing here catches it.
      SearchLayoutBinding binding_searchBar = SearchLayoutBinding.bind(searchBar);

      return new RegularTaskListBinding((LinearLayout) rootView, actionBar, regularTaskRecylerView,
          binding_searchBar);
    }
    // id still holds the last id searched for, so with both actionBar and search_bar missing, only
    // actionBar is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
