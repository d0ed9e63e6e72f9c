/*
 * Binds the activity_main layout, giving a FrameLayout found by the id main_frame and the
 * LinearLayout root, reachable through getRoot and as rootLayout. inflate inflates the layout
 * against an optional parent, adds it on request and passes the root to bind, which throws with
 * the id's name if main_frame cannot be found.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mainFrame;

  /**
   * Holds the root itself, not a child found by id, so it is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout mainFrame,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.mainFrame = mainFrame;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout parameters; attaching happens in the step below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.main_frame;
      FrameLayout mainFrame = ViewBindings.findChildViewById(rootView, id);
      if (mainFrame == null) {
        break missingId;
      }

      // Unlike the cast-first bindings, this cast comes after the lookup, so a missing main_frame
      // is reported even when the root is not a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ActivityMainBinding((LinearLayout) rootView, mainFrame, rootLayout);
    }
    // Reached only when main_frame is missing below the root; the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
