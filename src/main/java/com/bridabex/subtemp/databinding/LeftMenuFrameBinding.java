/*
 * Wraps the left_menu_frame layout so callers reach its root LinearLayout and its FrameLayout
 * child through typed fields instead of repeated lookups. Both inflate overloads build the view
 * tree and hand its root to bind. bind resolves the child by ID and throws NullPointerException if
 * it is absent, so a built binding always holds both views.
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

public final class LeftMenuFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout leftMenuFrame;

  private LeftMenuFrameBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout leftMenuFrame) {
    this.rootView = rootView;
    this.leftMenuFrame = leftMenuFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftMenuFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes from XML are dropped until the caller sets params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftMenuFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it, while attaching
    // is left to the flag; if attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.left_menu_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftMenuFrameBinding bind(@NonNull View rootView) {
    int id = R.id.left_menu_frame;
    FrameLayout leftMenuFrame = ViewBindings.findChildViewById(rootView, id);
    if (leftMenuFrame == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return new LeftMenuFrameBinding((LinearLayout) rootView, leftMenuFrame);
  }
}
