/*
 * Holds typed references to the log_list_view layout: its root LinearLayout and a ListView.
 * inflate builds the tree and hands the root to bind. bind requires the ListView by ID, throws
 * NullPointerException with the resource name if it is missing, and keeps the root as both getRoot
 * and parentView.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class LogListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView loglistView;

  @NonNull
  public final LinearLayout parentView;

  private LogListViewBinding(@NonNull LinearLayout rootView,
      @NonNull ListView loglistView,
      @NonNull LinearLayout parentView) {
    this.rootView = rootView;
    this.loglistView = loglistView;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; adding the root to it happens below and requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.log_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogListViewBinding bind(@NonNull View rootView) {
    int id = R.id.loglistView;
    ListView loglistView = ViewBindings.findChildViewById(rootView, id);
    if (loglistView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    // The root layout itself serves as the parent view.
    LinearLayout parentView = (LinearLayout) rootView;

    // The root is passed twice, filling both rootView and parentView with the same LinearLayout.
    return new LogListViewBinding(parentView, loglistView, parentView);
  }
}
