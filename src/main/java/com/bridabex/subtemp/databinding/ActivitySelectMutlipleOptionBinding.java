/*
 * Wraps the activity_select_mutliple_option layout so callers reach its header, option list and
 * two selection labels through typed fields instead of id lookups. Either inflate overload builds
 * the view tree and hands it to bind, which resolves each required child in turn and only then
 * calls the private constructor. bind also accepts a tree inflated elsewhere, provided its top
 * view is a LinearLayout.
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

public final class ActivitySelectMutlipleOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final RecyclerView optionsRv;

  /**
   * Same object as the root view, taken by cast rather than found by id, so it never triggers the
   * missing-view error.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView selectAllTv;

  @NonNull
  public final TextView selectNoneTv;

  private ActivitySelectMutlipleOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerTv, @NonNull RecyclerView optionsRv,
      @NonNull LinearLayout parentView, @NonNull TextView selectAllTv,
      @NonNull TextView selectNoneTv) {
    this.rootView = rootView;
    this.headerTv = headerTv;
    this.optionsRv = optionsRv;
    this.parentView = parentView;
    this.selectAllTv = selectAllTv;
    this.selectNoneTv = selectNoneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectMutlipleOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMutlipleOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params while the attach
    // decision stays with the next line; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_select_mutliple_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMutlipleOptionBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first child not found:
    // with header_tv and options_rv present but select_all_tv absent, the error names
    // select_all_tv.
    missingId: {
      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.options_rv;
      RecyclerView optionsRv = ViewBindings.findChildViewById(rootView, id);
      if (optionsRv == null) {
        break missingId;
      }

      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.select_all_tv;
      TextView selectAllTv = ViewBindings.findChildViewById(rootView, id);
      if (selectAllTv == null) {
        break missingId;
      }

      id = R.id.select_none_tv;
      TextView selectNoneTv = ViewBindings.findChildViewById(rootView, id);
      if (selectNoneTv == null) {
        break missingId;
      }

      // Reached only when all four lookups returned a view; a root that is not a LinearLayout
      // fails here with a ClassCastException instead.
      return new ActivitySelectMutlipleOptionBinding((LinearLayout) rootView, headerTv, optionsRv,
          parentView, selectAllTv, selectNoneTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
