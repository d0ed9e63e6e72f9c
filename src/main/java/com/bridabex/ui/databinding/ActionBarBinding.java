/*
 * inflate always inflates without attaching, optionally adds the root itself to the parent, and
 * then calls bind. bind looks up the three required child views by id and stops at the first one
 * missing.
 */
package com.bridabex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

/**
 * Binds zy_action_bar, the layout ZYActionBar inflates: the left and right button rows and the
 * logo container between them.
 */
public final class ActionBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout leftItems;

  @NonNull
  public final RelativeLayout logoContainer;

  @NonNull
  public final LinearLayout rightItems;

  private ActionBarBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout leftItems,
      @NonNull RelativeLayout logoContainer, @NonNull LinearLayout rightItems) {
    this.rootView = rootView;
    this.leftItems = leftItems;
    this.logoContainer = logoContainer;
    this.rightItems = rightItems;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without a parent's layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the layout is never attached during inflation, root is the layout's own root, which
    // is what bind expects, rather than the parent.
    View root = inflater.inflate(R.layout.zy_action_bar, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    // Each required id is looked up in turn, and the first missing one throws a
    // NullPointerException naming its resource.
    int id = R.id.leftItems;
    LinearLayout leftItems = ViewBindings.findChildViewById(rootView, id);
    if (leftItems == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.logoContainer;
    RelativeLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
    if (logoContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    id = R.id.rightItems;
    LinearLayout rightItems = ViewBindings.findChildViewById(rootView, id);
    if (rightItems == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(id)));
    }
    // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
    return new ActionBarBinding((RelativeLayout) rootView, leftItems, logoContainer, rightItems);
  }
}
