/*
 * Binds the store_footer layout, which contains a single required Button, to a typed field.
 * Callers use inflate, with or without a parent, or pass an existing root to bind. bind finds the
 * button by id and either builds the binding or throws a NullPointerException naming the missing
 * id.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class StoreFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button resetMasterAccessCode;

  private StoreFooterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button resetMasterAccessCode) {
    this.rootView = rootView;
    this.resetMasterAccessCode = resetMasterAccessCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_footer_layout, parent, false);
    // When attachToParent is true, the view is appended as the parent's last child. With a null
    // parent this call is reached only if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated layout root, not on the parent, so the lookup searches the
    // footer's own children.
    return bind(root);
  }

  @NonNull
  public static StoreFooterLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.resetMasterAccessCode;
      Button resetMasterAccessCode = ViewBindings.findChildViewById(rootView, id);
      if (resetMasterAccessCode == null) {
        break missingId;
      }

      // The root's type is checked only by this cast, after the button has been found.
      return new StoreFooterLayoutBinding((LinearLayout) rootView, resetMasterAccessCode);
    }
    // id holds the lookup that failed, and the message gives its full resource name, e.g.
    // "com.bridabex.subtemp:id/resetMasterAccessCode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
