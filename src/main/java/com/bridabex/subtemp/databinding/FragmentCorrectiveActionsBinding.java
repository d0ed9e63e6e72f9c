/*
 * Binds the views of the corrective-actions layout to typed final fields so callers reach them
 * without repeated id lookups. An instance comes from either inflate method, which inflates the
 * layout and passes its root to bind, or from calling bind on a tree already inflated from the
 * same layout. bind looks up the required children in a fixed order and builds the object only
 * when every one is found; otherwise it throws before any instance exists. Every field of a built
 * instance points into the single tree that getRoot returns.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.CircularImageView;

public final class FragmentCorrectiveActionsBinding implements ViewBinding {
  /**
   * Reached only through getRoot; parentView refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView autoRecognizedTextView;

  @NonNull
  public final Button changeProductButton;

  @NonNull
  public final TextView correctiveActionStatusTextView;

  @NonNull
  public final LinearLayout correctiveActionsContainer;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final CircularImageView measurementImageView;

  @NonNull
  public final TextView measurementModeTextView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it can never be the reason
   * bind fails.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView productTextView;

  @NonNull
  public final TextView temperatureTextView;

  @NonNull
  public final Button unlinkBtn;

  /**
   * Private so that only bind creates instances, and only after every lookup has returned a
   * non-null view.
   */
  private FragmentCorrectiveActionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView autoRecognizedTextView, @NonNull Button changeProductButton,
      @NonNull TextView correctiveActionStatusTextView,
      @NonNull LinearLayout correctiveActionsContainer, @NonNull TextView dateTextView,
      @NonNull CircularImageView measurementImageView, @NonNull TextView measurementModeTextView,
      @NonNull LinearLayout parentView, @NonNull TextView productTextView,
      @NonNull TextView temperatureTextView, @NonNull Button unlinkBtn) {
    this.rootView = rootView;
    this.autoRecognizedTextView = autoRecognizedTextView;
    this.changeProductButton = changeProductButton;
    this.correctiveActionStatusTextView = correctiveActionStatusTextView;
    this.correctiveActionsContainer = correctiveActionsContainer;
    this.dateTextView = dateTextView;
    this.measurementImageView = measurementImageView;
    this.measurementModeTextView = measurementModeTextView;
    this.parentView = parentView;
    this.productTextView = productTextView;
    this.temperatureTextView = temperatureTextView;
    this.unlinkBtn = unlinkBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCorrectiveActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCorrectiveActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false even when a parent is given, so the returned view
    // is the layout's own root rather than the parent; the parent only supplies the root's layout
    // params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_corrective_actions, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCorrectiveActionsBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.auto_recognized_text_view;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null for every id when the root is not a ViewGroup, so such a root fails at this first
      // lookup. The generic result is cast at this assignment, so a view with this id but an
      // unrelated class throws ClassCastException instead of breaking out.
      TextView autoRecognizedTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoRecognizedTextView == null) {
        break missingId;
      }

      id = R.id.change_product_button;
      Button changeProductButton = ViewBindings.findChildViewById(rootView, id);
      if (changeProductButton == null) {
        break missingId;
      }

      id = R.id.corrective_action_status_text_view;
      TextView correctiveActionStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (correctiveActionStatusTextView == null) {
        break missingId;
      }

      id = R.id.corrective_actions_container;
      // Found among the root's descendants, so this LinearLayout is never the root and never the
      // same object as parentView.
      LinearLayout correctiveActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (correctiveActionsContainer == null) {
        break missingId;
      }

      id = R.id.date_text_view;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.measurement_image_view;
      CircularImageView measurementImageView = ViewBindings.findChildViewById(rootView, id);
      if (measurementImageView == null) {
        break missingId;
      }

      id = R.id.measurement_mode_text_view;
      TextView measurementModeTextView = ViewBindings.findChildViewById(rootView, id);
      if (measurementModeTextView == null) {
        break missingId;
      }

      // Reached only after the seven lookups above succeed, so a root that is a ViewGroup but not
      // a LinearLayout throws ClassCastException here rather than a missing-view error.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.product_text_view;
      TextView productTextView = ViewBindings.findChildViewById(rootView, id);
      if (productTextView == null) {
        break missingId;
      }

      id = R.id.temperature_text_view;
      TextView temperatureTextView = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTextView == null) {
        break missingId;
      }

      id = R.id.unlink_btn;
      Button unlinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (unlinkBtn == null) {
        break missingId;
      }

      // The lookup order above decides which id is reported when several are missing; for example,
      // with both the date text and the unlink button absent, the date id is reported because its
      // check comes first.
      return new FragmentCorrectiveActionsBinding((LinearLayout) rootView, autoRecognizedTextView,
          changeProductButton, correctiveActionStatusTextView, correctiveActionsContainer,
          dateTextView, measurementImageView, measurementModeTextView, parentView, productTextView,
          temperatureTextView, unlinkBtn);
    }
    // Turns the last id tried into its full resource name, e.g. a missing unlink button gives
    // "Missing required view with ID: com.bridabex.subtemp:id/unlink_btn".
    String missingId = rootView.getResources().getResourceName(id);
    // Because both inflate methods end by calling bind, this can be thrown after inflation, and
    // with attachToParent true the root has already been added to parent by then.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
