/*
 * Binds the views of the time_intervals_list_view layout: an ActionBar, a NoDataScreenView and a
 * RecyclerView under a LinearLayout root. inflate produces the tree, and bind resolves the three
 * children by id. bind returns an instance only when all of them exist and otherwise throws with
 * the missing id's resource name.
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
import com.bridabex.subtemp.utilities.compose.NoDataScreenView;
import com.bridabex.subtemp.widget.ActionBar;

public final class TimeIntervalsListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final NoDataScreenView noDataScreenView;

  /**
   * Same object as rootView; bind casts the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RecyclerView timeintervalsRecyclerView;

  private TimeIntervalsListViewBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBar actionBar, @NonNull NoDataScreenView noDataScreenView,
      @NonNull LinearLayout parentView, @NonNull RecyclerView timeintervalsRecyclerView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.noDataScreenView = noDataScreenView;
    this.parentView = parentView;
    this.timeintervalsRecyclerView = timeintervalsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeIntervalsListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeIntervalsListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root, not parent, reaches bind; addView then
    // attaches it when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.time_intervals_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if the root is not a LinearLayout, but only after actionBar and
   * noDataScreenView have both been found.
   */
  @NonNull
  public static TimeIntervalsListViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // A break leaves id at the view that was not found, e.g. R.id.noDataScreenView when only the
    // action bar exists, and skips straight to the throw.
    missingId: {
      id = R.id.actionBar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.noDataScreenView;
      NoDataScreenView noDataScreenView = ViewBindings.findChildViewById(rootView, id);
      if (noDataScreenView == null) {
        break missingId;
      }

      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.timeintervals_recycler_view;
      RecyclerView timeintervalsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timeintervalsRecyclerView == null) {
        break missingId;
      }

      return new TimeIntervalsListViewBinding((LinearLayout) rootView, actionBar, noDataScreenView,
          parentView, timeintervalsRecyclerView);
    }
    // Converts the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
