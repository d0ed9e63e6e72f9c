/*
 * Binds the layout_delete layout, a LinearLayout holding a delete TextView. The root is also
 * exposed as bottomWrapper. inflate creates the tree and calls bind, which requires delete_btn and
 * throws NullPointerException naming it if it is missing.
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

public final class LayoutDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the root returned by getRoot, not to a separate child.
   */
  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final TextView deleteBtn;

  private LayoutDeleteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomWrapper,
      @NonNull TextView deleteBtn) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
    this.deleteBtn = deleteBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view manually, so the returned binding always wraps this
    // layout's root and not parent.
    View root = inflater.inflate(R.layout.layout_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by casting the root rather than by ID lookup, so it is never null. A root that is
      // not a LinearLayout throws ClassCastException before any lookup.
      LinearLayout bottomWrapper = (LinearLayout) rootView;

      // id is assigned before the only possible break, so the error path always has a defined ID
      // to name.
      id = R.id.delete_btn;
      TextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      return new LayoutDeleteBinding((LinearLayout) rootView, bottomWrapper, deleteBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
