/*
 * Binds the layout_delete_change layout: a LinearLayout root, also exposed as bottomWrapper,
 * holding delete and edit TextViews. inflate creates the tree and hands its root to bind. bind
 * casts the root, looks up the two buttons in order and throws NullPointerException naming the
 * first one not found.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class LayoutDeleteChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final TextView deleteBtn;

  @NonNull
  public final TextView editBtn;

  private LayoutDeleteChangeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomWrapper, @NonNull TextView deleteBtn, @NonNull TextView editBtn) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
    this.deleteBtn = deleteBtn;
    this.editBtn = editBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeleteChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeleteChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only if attachToParent is true. A null
    // parent with a true flag throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_delete_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeleteChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast happens before any lookup, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view message.
      LinearLayout bottomWrapper = (LinearLayout) rootView;

      // delete_btn is checked before edit_btn. If both are absent, the exception names delete_btn.
      id = R.id.delete_btn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      TextView editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      return new LayoutDeleteChangeBinding((LinearLayout) rootView, bottomWrapper, deleteBtn,
          editBtn);
    }
    // id holds whichever lookup failed last, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
