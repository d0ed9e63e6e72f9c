/*
 * Binds a row layout made of a description TextView, a value TextView and a right-arrow ImageView
 * inside a LinearLayout root. Both inflate overloads produce the root view and pass it to bind.
 * bind finds the three children by id and returns them with the root, or throws naming the first
 * missing id.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class LayoutRowDescriptionValueWithArrowItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final TextView rowDescriptionTv;

  @NonNull
  public final TextView rowValueTv;

  private LayoutRowDescriptionValueWithArrowItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowRight, @NonNull TextView rowDescriptionTv,
      @NonNull TextView rowValueTv) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.rowDescriptionTv = rowDescriptionTv;
    this.rowValueTv = rowValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRowDescriptionValueWithArrowItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRowDescriptionValueWithArrowItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false keeps the view unattached but lets parent set its layout params;
    // the add below requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_row_description_value_with_arrow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRowDescriptionValueWithArrowItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Lookup order is arrow, description, value, so a row layout lacking the arrow fails on
    // arrow_right before the text views are checked at all.
    missingId: {
      id = R.id.arrow_right;
      // The found view is cast to ImageView on assignment; a view with this id of another type
      // throws ClassCastException instead of breaking out.
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.row_description_tv;
      TextView rowDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (rowDescriptionTv == null) {
        break missingId;
      }

      id = R.id.row_value_tv;
      TextView rowValueTv = ViewBindings.findChildViewById(rootView, id);
      if (rowValueTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutRowDescriptionValueWithArrowItemBinding((LinearLayout) rootView, arrowRight,
          rowDescriptionTv, rowValueTv);
    }
    // The message is the prefix plus the resource name. For example, when only the value view is
    // missing, it ends in id/row_value_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
