/*
 * Binds the header_row layout, a LinearLayout root holding one name TextView. Views come from
 * inflate or bind, and bind resolves them. bind throws if the name view is absent.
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

public final class HeaderRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerRowName;

  /**
   * Not a separate child: bind stores the root itself here, so this is the same object as
   * getRoot().
   */
  @NonNull
  public final LinearLayout resizableLayout;

  private HeaderRowBinding(@NonNull LinearLayout rootView, @NonNull TextView headerRowName,
      @NonNull LinearLayout resizableLayout) {
    this.rootView = rootView;
    this.headerRowName = headerRowName;
    this.resizableLayout = resizableLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned view as the row root, while
    // still letting parent shape its layout params. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If header_row_name is absent, id still holds it when control reaches the exception below.
      id = R.id.header_row_name;
      TextView headerRowName = ViewBindings.findChildViewById(rootView, id);
      if (headerRowName == null) {
        break missingId;
      }

      // Throws ClassCastException if the header_row root is not a LinearLayout.
      LinearLayout resizableLayout = (LinearLayout) rootView;

      return new HeaderRowBinding((LinearLayout) rootView, headerRowName, resizableLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
