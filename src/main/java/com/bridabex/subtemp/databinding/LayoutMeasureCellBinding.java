/*
 * Binds the layout_measure_cell layout, whose root is a SwipeRevealLayout. That root is also
 * exposed as swipeLayout and contains a RelativeLayout cell with an image and several TextViews.
 * inflate builds the tree, optionally adds it to parent and passes the root to bind. bind looks up
 * seven children by ID in a fixed order, casts the root, and either returns a binding holding all
 * of them or throws NullPointerException with the first ID it could not find.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.CircularImageView;

public final class LayoutMeasureCellBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as SwipeRevealLayout; it is the same object as
   * swipeLayout.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  /**
   * A widget class from this app rather than a platform ImageView, so the view under img_action
   * must be of that class or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final CircularImageView imgAction;

  @NonNull
  public final RelativeLayout layoutCell;

  /**
   * Not found by ID: bind casts the root for it, so it is never null and never triggers the
   * missing-view path.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtActionDate;

  @NonNull
  public final TextView txtActionMethod;

  @NonNull
  public final TextView txtActionValue;

  @NonNull
  public final TextView txtAutoRecognized;

  @NonNull
  public final TextView txtSlash;

  private LayoutMeasureCellBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull CircularImageView imgAction, @NonNull RelativeLayout layoutCell,
      @NonNull SwipeRevealLayout swipeLayout, @NonNull TextView title,
      @NonNull TextView txtActionDate, @NonNull TextView txtActionMethod,
      @NonNull TextView txtActionValue, @NonNull TextView txtAutoRecognized,
      @NonNull TextView txtSlash) {
    this.rootView = rootView;
    this.imgAction = imgAction;
    this.layoutCell = layoutCell;
    this.swipeLayout = swipeLayout;
    this.title = title;
    this.txtActionDate = txtActionDate;
    this.txtActionMethod = txtActionMethod;
    this.txtActionValue = txtActionValue;
    this.txtAutoRecognized = txtAutoRecognized;
    this.txtSlash = txtSlash;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeasureCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeasureCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; the optional addView below does, so bind always
    // receives this cell's root.
    View root = inflater.inflate(R.layout.layout_measure_cell, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeasureCellBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this labelled block with id holding the ID that was not found.
    // Reaching the return means all seven looked-up views exist.
    missingId: {
      id = R.id.img_action;
      CircularImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      id = R.id.layout_cell;
      // Checked second, after img_action: with both img_action and layout_cell absent, the message
      // names img_action.
      RelativeLayout layoutCell = ViewBindings.findChildViewById(rootView, id);
      if (layoutCell == null) {
        break missingId;
      }

      // The cast comes between lookups, so a root that is not a SwipeRevealLayout throws
      // ClassCastException only after img_action and layout_cell have been found.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      // Looked up by the plain ID title. A view with that ID anywhere under the root is accepted,
      // as long as it is a TextView.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_action_date;
      TextView txtActionDate = ViewBindings.findChildViewById(rootView, id);
      if (txtActionDate == null) {
        break missingId;
      }

      id = R.id.txt_action_method;
      TextView txtActionMethod = ViewBindings.findChildViewById(rootView, id);
      if (txtActionMethod == null) {
        break missingId;
      }

      id = R.id.txt_action_value;
      TextView txtActionValue = ViewBindings.findChildViewById(rootView, id);
      if (txtActionValue == null) {
        break missingId;
      }

      id = R.id.txt_auto_recognized;
      TextView txtAutoRecognized = ViewBindings.findChildViewById(rootView, id);
      if (txtAutoRecognized == null) {
        break missingId;
      }

      id = R.id.txt_slash;
      TextView txtSlash = ViewBindings.findChildViewById(rootView, id);
      if (txtSlash == null) {
        break missingId;
      }

      // The second cast of rootView returns the same object as swipeLayout, so getRoot() and
      // swipeLayout refer to one view.
      return new LayoutMeasureCellBinding((SwipeRevealLayout) rootView, imgAction, layoutCell,
          swipeLayout, title, txtActionDate, txtActionMethod, txtActionValue, txtAutoRecognized,
          txtSlash);
    }
    // getResourceName produces a package:type/entry name, such as <package>:id/txt_slash when the
    // last lookup fails, which the exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
