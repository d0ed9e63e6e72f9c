/*
 * Wraps the content_ingredient_details_test layout and exposes only its ConstraintLayout root,
 * since no child views are bound. inflate creates the view, optionally attaches it, and passes it
 * to bind. bind null-checks the view and casts it.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bridabex.subtemp.R;

public final class ContentIngredientDetailsTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentIngredientDetailsTestBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentIngredientDetailsTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentIngredientDetailsTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done below.
    View root = inflater.inflate(R.layout.content_ingredient_details_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentIngredientDetailsTestBinding bind(@NonNull View rootView) {
    // Without this check, the cast below would accept null and yield a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
    return new ContentIngredientDetailsTestBinding((ConstraintLayout) rootView);
  }
}
