/*
 * Binds the views of the action_bar_help_layout: three container/image/text triples and a
 * LinearLayout list container under a RelativeLayout root. inflate creates the tree and hands it
 * to bind. bind resolves each child id in turn and builds the binding only when all ten are
 * present. On the first missing id it throws a NullPointerException carrying that id's resource
 * name.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class ActionBarHelpLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bluetoothContainer;

  @NonNull
  public final ImageView bluetoothImg;

  @NonNull
  public final TextView bluetoothTxt;

  @NonNull
  public final RelativeLayout calibrateContainer;

  @NonNull
  public final ImageView calibrateImg;

  @NonNull
  public final TextView calibrateTxt;

  /**
   * The only LinearLayout among the fields; the rest are RelativeLayout containers, ImageViews and
   * TextViews.
   */
  @NonNull
  public final LinearLayout itemListContainer;

  @NonNull
  public final RelativeLayout reviewContainer;

  @NonNull
  public final ImageView reviewImg;

  @NonNull
  public final TextView reviewTxt;

  /**
   * Called only by bind, once all ten child views have been found.
   */
  private ActionBarHelpLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bluetoothContainer, @NonNull ImageView bluetoothImg,
      @NonNull TextView bluetoothTxt, @NonNull RelativeLayout calibrateContainer,
      @NonNull ImageView calibrateImg, @NonNull TextView calibrateTxt,
      @NonNull LinearLayout itemListContainer, @NonNull RelativeLayout reviewContainer,
      @NonNull ImageView reviewImg, @NonNull TextView reviewTxt) {
    this.rootView = rootView;
    this.bluetoothContainer = bluetoothContainer;
    this.bluetoothImg = bluetoothImg;
    this.bluetoothTxt = bluetoothTxt;
    this.calibrateContainer = calibrateContainer;
    this.calibrateImg = calibrateImg;
    this.calibrateTxt = calibrateTxt;
    this.itemListContainer = itemListContainer;
    this.reviewContainer = reviewContainer;
    this.reviewImg = reviewImg;
    this.reviewTxt = reviewTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarHelpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached. Without a parent, the root's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarHelpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only contributes layout params; adding the
    // view happens below when requested.
    View root = inflater.inflate(R.layout.action_bar_help_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarHelpLayoutBinding bind(@NonNull View rootView) {
    // Remembers the last id tried, which the error path turns into a resource name.
    int id;
    // Every null check breaks out of this block to the throwing code after it.
    missingId: {
      id = R.id.bluetooth_container;
      // The search covers rootView's descendants only, so the root itself can never satisfy one of
      // these ids.
      RelativeLayout bluetoothContainer = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothContainer == null) {
        break missingId;
      }

      id = R.id.bluetooth_img;
      ImageView bluetoothImg = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothImg == null) {
        break missingId;
      }

      id = R.id.bluetooth_txt;
      TextView bluetoothTxt = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothTxt == null) {
        break missingId;
      }

      id = R.id.calibrate_container;
      RelativeLayout calibrateContainer = ViewBindings.findChildViewById(rootView, id);
      if (calibrateContainer == null) {
        break missingId;
      }

      id = R.id.calibrate_img;
      ImageView calibrateImg = ViewBindings.findChildViewById(rootView, id);
      if (calibrateImg == null) {
        break missingId;
      }

      id = R.id.calibrate_txt;
      TextView calibrateTxt = ViewBindings.findChildViewById(rootView, id);
      if (calibrateTxt == null) {
        break missingId;
      }

      // The lookup's declared type must match the view in the layout; a different class at this id
      // fails with ClassCastException rather than a missing-view error.
      id = R.id.item_list_container;
      LinearLayout itemListContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemListContainer == null) {
        break missingId;
      }

      id = R.id.review_container;
      RelativeLayout reviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewContainer == null) {
        break missingId;
      }

      id = R.id.review_img;
      ImageView reviewImg = ViewBindings.findChildViewById(rootView, id);
      if (reviewImg == null) {
        break missingId;
      }

      id = R.id.review_txt;
      TextView reviewTxt = ViewBindings.findChildViewById(rootView, id);
      if (reviewTxt == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a RelativeLayout, and throws ClassCastException if
      // it is not.
      return new ActionBarHelpLayoutBinding((RelativeLayout) rootView, bluetoothContainer,
          bluetoothImg, bluetoothTxt, calibrateContainer, calibrateImg, calibrateTxt,
          itemListContainer, reviewContainer, reviewImg, reviewTxt);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the package:type/name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
