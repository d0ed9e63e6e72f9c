/*
 * Holds direct references to the views of the measurement_session_view layout, so callers can read
 * and set them without repeated id lookups. inflate creates the view tree from the layout resource
 * and hands its root to bind. bind looks up each required child by id and passes them all to the
 * private constructor. A binding can only be obtained through these static methods, and bind
 * throws instead of returning when any required child is absent, so every public field is non-null
 * once a binding exists. The root must be a SwipeRevealLayout, and that same object is exposed
 * both by getRoot and by measurementCellLayout.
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

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.CircularImageView;

/**
 * Every field is final and set once in the constructor, so a binding never changes which views it
 * points to.
 */
public final class MeasurementSessionViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to SwipeRevealLayout.
   */
  @NonNull
  private final SwipeRevealLayout rootView;

  /**
   * Each field's declared type must match the widget class used in the layout, because bind
   * assigns each lookup result straight to a variable of that type.
   */
  @NonNull
  public final RelativeLayout layoutChosenItemName;

  @NonNull
  public final RelativeLayout layoutCookedAmount;

  @NonNull
  public final RelativeLayout layoutPlaten;

  @NonNull
  public final LinearLayout layoutSession;

  @NonNull
  public final TextView measurementActionAutoRecognized;

  @NonNull
  public final TextView measurementActionDate;

  @NonNull
  public final CircularImageView measurementActionImageView;

  @NonNull
  public final TextView measurementActionMethod;

  @NonNull
  public final TextView measurementActionSlash;

  @NonNull
  public final TextView measurementActionStatus;

  @NonNull
  public final TextView measurementActionTemperature;

  @NonNull
  public final ImageView measurementArrowRight;

  /**
   * Refers to the root itself: bind takes it by casting rootView rather than by an id lookup, so
   * it is the same object getRoot() returns.
   */
  @NonNull
  public final SwipeRevealLayout measurementCellLayout;

  @NonNull
  public final View measurementCellSeparator;

  @NonNull
  public final TextView txtChosenItemNameLabel;

  @NonNull
  public final TextView txtChosenItemNameText;

  @NonNull
  public final TextView txtCookedAmount;

  @NonNull
  public final TextView txtCookedAmountLabel;

  @NonNull
  public final TextView txtPlatenLabel;

  @NonNull
  public final TextView txtPlatenText;

  /**
   * Private so that instances come only from bind, which has already checked each view for null;
   * the constructor itself checks nothing.
   */
  private MeasurementSessionViewBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull RelativeLayout layoutChosenItemName, @NonNull RelativeLayout layoutCookedAmount,
      @NonNull RelativeLayout layoutPlaten, @NonNull LinearLayout layoutSession,
      @NonNull TextView measurementActionAutoRecognized, @NonNull TextView measurementActionDate,
      @NonNull CircularImageView measurementActionImageView,
      @NonNull TextView measurementActionMethod, @NonNull TextView measurementActionSlash,
      @NonNull TextView measurementActionStatus, @NonNull TextView measurementActionTemperature,
      @NonNull ImageView measurementArrowRight, @NonNull SwipeRevealLayout measurementCellLayout,
      @NonNull View measurementCellSeparator, @NonNull TextView txtChosenItemNameLabel,
      @NonNull TextView txtChosenItemNameText, @NonNull TextView txtCookedAmount,
      @NonNull TextView txtCookedAmountLabel, @NonNull TextView txtPlatenLabel,
      @NonNull TextView txtPlatenText) {
    this.rootView = rootView;
    this.layoutChosenItemName = layoutChosenItemName;
    this.layoutCookedAmount = layoutCookedAmount;
    this.layoutPlaten = layoutPlaten;
    this.layoutSession = layoutSession;
    this.measurementActionAutoRecognized = measurementActionAutoRecognized;
    this.measurementActionDate = measurementActionDate;
    this.measurementActionImageView = measurementActionImageView;
    this.measurementActionMethod = measurementActionMethod;
    this.measurementActionSlash = measurementActionSlash;
    this.measurementActionStatus = measurementActionStatus;
    this.measurementActionTemperature = measurementActionTemperature;
    this.measurementArrowRight = measurementArrowRight;
    this.measurementCellLayout = measurementCellLayout;
    this.measurementCellSeparator = measurementCellSeparator;
    this.txtChosenItemNameLabel = txtChosenItemNameLabel;
    this.txtChosenItemNameText = txtChosenItemNameText;
    this.txtCookedAmount = txtCookedAmount;
    this.txtCookedAmountLabel = txtCookedAmountLabel;
    this.txtPlatenLabel = txtPlatenLabel;
    this.txtPlatenText = txtPlatenText;
  }

  /**
   * Overrides the ViewBinding method with a SwipeRevealLayout return type, so callers get the
   * swipe container without casting.
   */
  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and must be added to a container by
   * the caller before it can appear on screen.
   */
  @NonNull
  public static MeasurementSessionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeasurementSessionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that container, while
    // attachToRoot stays false because attaching here would make inflate return parent instead of
    // the new root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.measurement_session_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout and returns a binding only if every required
   * child is found; otherwise it throws.
   */
  @NonNull
  public static MeasurementSessionViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break out of this block leaves id holding the id that was just searched for, which the
    // code after the block turns into a readable name; reaching the return inside means every
    // lookup succeeded.
    missingId: {
      id = R.id.layout_chosen_item_name;
      // The lookup's result type is taken from the variable it is assigned to, so a view that has
      // this id but a different class fails with a ClassCastException rather than the missing-view
      // error.
      RelativeLayout layoutChosenItemName = ViewBindings.findChildViewById(rootView, id);
      if (layoutChosenItemName == null) {
        break missingId;
      }

      id = R.id.layout_cooked_amount;
      RelativeLayout layoutCookedAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCookedAmount == null) {
        break missingId;
      }

      id = R.id.layout_platen;
      RelativeLayout layoutPlaten = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlaten == null) {
        break missingId;
      }

      id = R.id.layout_session;
      LinearLayout layoutSession = ViewBindings.findChildViewById(rootView, id);
      if (layoutSession == null) {
        break missingId;
      }

      id = R.id.measurement_action_auto_recognized;
      TextView measurementActionAutoRecognized = ViewBindings.findChildViewById(rootView, id);
      if (measurementActionAutoRecognized == null) {
        break missingId;
      }

      id = R.id.measurement_action_date;
      TextView measurementActionDate = ViewBindings.findChildViewById(rootView, id);
      if (measurementActionDate == null) {
        break missingId;
      }

      id = R.id.measurement_action_image_view;
      CircularImageView measurementActionImageView = ViewBindings.findChildViewById(rootView, id);
      if (measurementActionImageView == null) {
        break missingId;
      }

      id = R.id.measurement_action_method;
      TextView measurementActionMethod = ViewBindings.findChildViewById(rootView, id);
      if (measurementActionMethod == null) {
        break missingId;
      }

      id = R.id.measurement_action_slash;
      TextView measurementActionSlash = ViewBindings.findChildViewById(rootView, id);
      if (measurementActionSlash == null) {
        break missingId;
      }

      id = R.id.measurement_action_status;
      TextView measurementActionStatus = ViewBindings.findChildViewById(rootView, id);
      if (measurementActionStatus == null) {
        break missingId;
      }

      id = R.id.measurement_action_temperature;
      TextView measurementActionTemperature = ViewBindings.findChildViewById(rootView, id);
      if (measurementActionTemperature == null) {
        break missingId;
      }

      id = R.id.measurement_arrow_right;
      ImageView measurementArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (measurementArrowRight == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so a root that is not a SwipeRevealLayout fails
      // here with a ClassCastException, not the missing-id error, and only after the twelve
      // lookups above have succeeded.
      SwipeRevealLayout measurementCellLayout = (SwipeRevealLayout) rootView;

      // The lookups resume after the cast; a missing separator or text view is still reported by
      // its id.
      id = R.id.measurement_cell_separator;
      View measurementCellSeparator = ViewBindings.findChildViewById(rootView, id);
      if (measurementCellSeparator == null) {
        break missingId;
      }

      id = R.id.txt_chosen_item_name_label;
      TextView txtChosenItemNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtChosenItemNameLabel == null) {
        break missingId;
      }

      id = R.id.txt_chosen_item_name_text;
      TextView txtChosenItemNameText = ViewBindings.findChildViewById(rootView, id);
      if (txtChosenItemNameText == null) {
        break missingId;
      }

      id = R.id.txt_cooked_amount;
      TextView txtCookedAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtCookedAmount == null) {
        break missingId;
      }

      id = R.id.txt_cooked_amount_label;
      TextView txtCookedAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtCookedAmountLabel == null) {
        break missingId;
      }

      id = R.id.txt_platen_label;
      TextView txtPlatenLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtPlatenLabel == null) {
        break missingId;
      }

      id = R.id.txt_platen_text;
      TextView txtPlatenText = ViewBindings.findChildViewById(rootView, id);
      if (txtPlatenText == null) {
        break missingId;
      }

      // rootView is cast again here, so the first argument and measurementCellLayout are the same
      // view.
      return new MeasurementSessionViewBinding((SwipeRevealLayout) rootView,
          layoutChosenItemName, layoutCookedAmount, layoutPlaten, layoutSession,
          measurementActionAutoRecognized, measurementActionDate, measurementActionImageView,
          measurementActionMethod, measurementActionSlash, measurementActionStatus,
          measurementActionTemperature, measurementArrowRight, measurementCellLayout,
          measurementCellSeparator, txtChosenItemNameLabel, txtChosenItemNameText,
          txtCookedAmount, txtCookedAmountLabel, txtPlatenLabel, txtPlatenText);
    }
    // Turns the numeric id into its resource name, of the form package:id/layout_platen when
    // layout_platen is the missing view, so the message names the absent view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, which is what allows every field to be declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
