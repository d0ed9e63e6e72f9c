/*
 * Gives typed access to the fragment_measurement_session layout: a header with a product image and
 * several text views, plus a measurements container and title. inflate creates the tree from the
 * resource and passes it to bind. bind checks ten ids in turn and either returns a binding whose
 * eleven public fields are all non-null or throws, naming the first id it could not find. The root
 * must be a LinearLayout, and it also serves as parentView.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.CircularImageView;

public final class FragmentMeasurementSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryTextView;

  @NonNull
  public final RelativeLayout headerContainerView;

  @NonNull
  public final TextView holdingTextView;

  @NonNull
  public final RelativeLayout imageProductNameContainer;

  @NonNull
  public final TextView itemKeyTextView;

  @NonNull
  public final LinearLayout measurementsContainer;

  @NonNull
  public final TextView measurementsTitle;

  /**
   * Same object as the root, assigned by a cast in bind rather than found by id.
   */
  @NonNull
  public final LinearLayout parentView;

  /**
   * The view with this id must be a CircularImageView or a subclass. Any other class fails with
   * ClassCastException when bind assigns the lookup result, not with the missing-view message.
   */
  @NonNull
  public final CircularImageView productImageView;

  @NonNull
  public final TextView productTextView;

  @NonNull
  public final TextView timeFrameModeTextView;

  /**
   * Called only from bind with views it has already checked. The TextView and RelativeLayout
   * arguments must keep the field order, because a swap would still compile.
   */
  private FragmentMeasurementSessionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryTextView, @NonNull RelativeLayout headerContainerView,
      @NonNull TextView holdingTextView, @NonNull RelativeLayout imageProductNameContainer,
      @NonNull TextView itemKeyTextView, @NonNull LinearLayout measurementsContainer,
      @NonNull TextView measurementsTitle, @NonNull LinearLayout parentView,
      @NonNull CircularImageView productImageView, @NonNull TextView productTextView,
      @NonNull TextView timeFrameModeTextView) {
    this.rootView = rootView;
    this.categoryTextView = categoryTextView;
    this.headerContainerView = headerContainerView;
    this.holdingTextView = holdingTextView;
    this.imageProductNameContainer = imageProductNameContainer;
    this.itemKeyTextView = itemKeyTextView;
    this.measurementsContainer = measurementsContainer;
    this.measurementsTitle = measurementsTitle;
    this.parentView = parentView;
    this.productImageView = productImageView;
    this.productTextView = productTextView;
    this.timeFrameModeTextView = timeFrameModeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasurementSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's layout attributes from XML get no
    // layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasurementSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false lets the inflater build layout params from it and return
    // the inflated root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_measurement_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeasurementSessionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that failed. Only the
    // return at the end leaves it normally.
    missingId: {
      id = R.id.category_text_view;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.headerContainerView;
      RelativeLayout headerContainerView = ViewBindings.findChildViewById(rootView, id);
      if (headerContainerView == null) {
        break missingId;
      }

      id = R.id.holding_text_view;
      TextView holdingTextView = ViewBindings.findChildViewById(rootView, id);
      if (holdingTextView == null) {
        break missingId;
      }

      id = R.id.imageProductNameContainer;
      RelativeLayout imageProductNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageProductNameContainer == null) {
        break missingId;
      }

      id = R.id.item_key_text_view;
      TextView itemKeyTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemKeyTextView == null) {
        break missingId;
      }

      id = R.id.measurements_container;
      LinearLayout measurementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (measurementsContainer == null) {
        break missingId;
      }

      id = R.id.measurements_title;
      TextView measurementsTitle = ViewBindings.findChildViewById(rootView, id);
      if (measurementsTitle == null) {
        break missingId;
      }

      // No id check: the root itself is used, and a root that is not a LinearLayout fails here
      // with ClassCastException.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.product_image_view;
      // Example: if product_image_view is absent, the seven earlier lookups succeed and this one
      // returns null. The message then names id/product_image_view, and the two remaining ids are
      // never searched.
      CircularImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.product_text_view;
      TextView productTextView = ViewBindings.findChildViewById(rootView, id);
      if (productTextView == null) {
        break missingId;
      }

      id = R.id.time_frame_mode_text_view;
      TextView timeFrameModeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeFrameModeTextView == null) {
        break missingId;
      }

      return new FragmentMeasurementSessionBinding((LinearLayout) rootView, categoryTextView,
          headerContainerView, holdingTextView, imageProductNameContainer, itemKeyTextView,
          measurementsContainer, measurementsTitle, parentView, productImageView, productTextView,
          timeFrameModeTextView);
    }
    // getResourceName turns the failed numeric id into a package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
