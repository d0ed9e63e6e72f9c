/*
 * Binds the iphone_style_popup_window layout: a RelativeLayout root that contains one LinearLayout
 * sheet. Both inflate variants pass the inflated root to bind. bind requires the sheet view and
 * throws if it is missing.
 */
package com.bridabex.subtemp.databinding;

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

public final class IphoneStylePopupWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child resolved by id. Code that shows or moves the sheet works on this view, not on
   * the root container.
   */
  @NonNull
  public final LinearLayout sheetView;

  private IphoneStylePopupWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout sheetView) {
    this.rootView = rootView;
    this.sheetView = sheetView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IphoneStylePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IphoneStylePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate returns the layout root itself. With attachToParent true, addView then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.iphone_style_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IphoneStylePopupWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sheetView;
      LinearLayout sheetView = ViewBindings.findChildViewById(rootView, id);
      if (sheetView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout, even when
      // sheetView was found.
      return new IphoneStylePopupWindowBinding((RelativeLayout) rootView, sheetView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
