/*
 * Wraps the clickable_row layout: a LinearLayout root holding a title, a text label, a disclosure
 * arrow, a ProgressBar and a RelativeLayout. inflate creates the view tree and hands it to bind.
 * bind looks up the five children by ID in a fixed order, casts the root to LinearLayout and
 * builds the instance, or throws a NullPointerException naming the first missing ID. The private
 * root and the public rootView field hold the same LinearLayout.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class ClickableRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView disclosureArrow;

  /**
   * Required like the other children; a layout without this ID makes bind throw even if every
   * other view is present.
   */
  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RelativeLayout resizableLayout;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView rowText;

  @NonNull
  public final TextView rowTitle;

  private ClickableRowBinding(@NonNull LinearLayout root, @NonNull ImageView disclosureArrow,
      @NonNull ProgressBar progressIndicator, @NonNull RelativeLayout resizableLayout,
      @NonNull LinearLayout rootView, @NonNull TextView rowText, @NonNull TextView rowTitle) {
    this.root = root;
    this.disclosureArrow = disclosureArrow;
    this.progressIndicator = progressIndicator;
    this.resizableLayout = resizableLayout;
    this.rootView = rootView;
    this.rowText = rowText;
    this.rowTitle = rowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ClickableRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately below, so bind gets
    // the row's own root.
    View root = inflater.inflate(R.layout.clickable_row, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickableRowBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out with id unchanged, so the code after the block knows which
    // view was missing.
    missingId: {
      id = R.id.disclosureArrow;
      ImageView disclosureArrow = ViewBindings.findChildViewById(rootView, id);
      if (disclosureArrow == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.resizableLayout;
      RelativeLayout resizableLayout = ViewBindings.findChildViewById(rootView, id);
      if (resizableLayout == null) {
        break missingId;
      }

      // This cast sits between lookups, but if the root is not a LinearLayout it throws a
      // ClassCastException rather than the named NullPointerException.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.rowText;
      TextView rowText = ViewBindings.findChildViewById(rootView, id);
      if (rowText == null) {
        break missingId;
      }

      id = R.id.rowTitle;
      TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      // root and rootView_ are the same object, so getRoot and the rootView field return one view.
      return new ClickableRowBinding((LinearLayout) rootView, disclosureArrow, progressIndicator,
          resizableLayout, rootView_, rowText, rowTitle);
    }
    // For example, if progressIndicator is missing, the lookups stop there and resizableLayout,
    // rowText and rowTitle are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
