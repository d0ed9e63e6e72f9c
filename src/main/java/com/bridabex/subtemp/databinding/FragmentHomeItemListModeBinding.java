/*
 * Ties the views of the fragment_home_item_list_mode layout to typed fields, so callers reach them
 * without doing their own id lookups. A caller gets an instance either from inflate, which builds
 * the layout and passes its root to bind, or from bind directly on a view that is already
 * inflated. bind looks up twenty-three children by id in a fixed order, and the root itself fills
 * both rootView and helpView. The first id that is not found ends the search and becomes an
 * exception. Every field is final and is set once in the private constructor, which only bind
 * calls, after every lookup has succeeded.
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
import com.bridabex.subtemp.help.HelpRootRelativeLayout;

public final class FragmentHomeItemListModeBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which the ViewBinding interface requires; its type is the narrower
   * HelpRootRelativeLayout, so callers need no cast.
   */
  @NonNull
  private final HelpRootRelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragHomeContainer;

  /**
   * This is the same object as rootView, not a child found by id, because bind assigns the root
   * itself to it; changes made through either field affect the one view.
   */
  @NonNull
  public final HelpRootRelativeLayout helpView;

  @NonNull
  public final ImageView imgLiveTemp;

  @NonNull
  public final ImageView imgReviewTemplog;

  @NonNull
  public final ImageView imgStartNewTemplog;

  @NonNull
  public final ImageView imgUpdateTemplog;

  @NonNull
  public final TextView isInfraTextHome;

  @NonNull
  public final RelativeLayout layoutLiveTemp;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final RelativeLayout layoutReviewTemplog;

  @NonNull
  public final RelativeLayout layoutStartNewTemplog;

  @NonNull
  public final RelativeLayout layoutTopMenu;

  @NonNull
  public final RelativeLayout layoutUpdateTemplog;

  @NonNull
  public final LinearLayout liveTempContainer;

  @NonNull
  public final TextView noDeviceConnectedText;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RelativeLayout tempContainer;

  @NonNull
  public final TextView temperatureText;

  @NonNull
  public final TextView txtCameraTakingMeasurement;

  @NonNull
  public final TextView txtLiveColored;

  @NonNull
  public final TextView txtReview;

  @NonNull
  public final TextView txtStart;

  @NonNull
  public final TextView txtUpdate;

  @NonNull
  public final ImageView veggieImage;

  /**
   * Private, so bind is the only way in; it takes the root first and then the twenty-four views in
   * field order, and the call in bind must list them in that same order when the layout gains or
   * loses a view.
   */
  private FragmentHomeItemListModeBinding(@NonNull HelpRootRelativeLayout rootView,
      @NonNull RelativeLayout fragHomeContainer, @NonNull HelpRootRelativeLayout helpView,
      @NonNull ImageView imgLiveTemp, @NonNull ImageView imgReviewTemplog,
      @NonNull ImageView imgStartNewTemplog, @NonNull ImageView imgUpdateTemplog,
      @NonNull TextView isInfraTextHome, @NonNull RelativeLayout layoutLiveTemp,
      @NonNull LinearLayout layoutMenu, @NonNull RelativeLayout layoutReviewTemplog,
      @NonNull RelativeLayout layoutStartNewTemplog, @NonNull RelativeLayout layoutTopMenu,
      @NonNull RelativeLayout layoutUpdateTemplog, @NonNull LinearLayout liveTempContainer,
      @NonNull TextView noDeviceConnectedText, @NonNull LinearLayout parentView,
      @NonNull RelativeLayout tempContainer, @NonNull TextView temperatureText,
      @NonNull TextView txtCameraTakingMeasurement, @NonNull TextView txtLiveColored,
      @NonNull TextView txtReview, @NonNull TextView txtStart, @NonNull TextView txtUpdate,
      @NonNull ImageView veggieImage) {
    this.rootView = rootView;
    this.fragHomeContainer = fragHomeContainer;
    this.helpView = helpView;
    this.imgLiveTemp = imgLiveTemp;
    this.imgReviewTemplog = imgReviewTemplog;
    this.imgStartNewTemplog = imgStartNewTemplog;
    this.imgUpdateTemplog = imgUpdateTemplog;
    this.isInfraTextHome = isInfraTextHome;
    this.layoutLiveTemp = layoutLiveTemp;
    this.layoutMenu = layoutMenu;
    this.layoutReviewTemplog = layoutReviewTemplog;
    this.layoutStartNewTemplog = layoutStartNewTemplog;
    this.layoutTopMenu = layoutTopMenu;
    this.layoutUpdateTemplog = layoutUpdateTemplog;
    this.liveTempContainer = liveTempContainer;
    this.noDeviceConnectedText = noDeviceConnectedText;
    this.parentView = parentView;
    this.tempContainer = tempContainer;
    this.temperatureText = temperatureText;
    this.txtCameraTakingMeasurement = txtCameraTakingMeasurement;
    this.txtLiveColored = txtLiveColored;
    this.txtReview = txtReview;
    this.txtStart = txtStart;
    this.txtUpdate = txtUpdate;
    this.veggieImage = veggieImage;
  }

  /**
   * Returns the root passed to bind, which after inflate is the newly inflated view, not the
   * parent it may have been added to.
   */
  @Override
  @NonNull
  public HelpRootRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree: with no parent, the caller must add getRoot() to a container
   * itself for it to be shown.
   */
  @NonNull
  public static FragmentHomeItemListModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeItemListModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the layout's root take layout params
    // from parent while it stays detached; the explicit addView below does the attaching, so the
    // returned root is the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.fragment_home_item_list_mode, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; with attachToParent false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id still throws even though the root may already
    // sit inside parent.
    return bind(root);
  }

  /**
   * Finds each required child under rootView and builds the binding; each lookup writes its id
   * into id before searching, so at any break, id holds the one that was not found.
   */
  @NonNull
  public static FragmentHomeItemListModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labelled block used as an early exit: a successful run returns from inside it, so the code
    // after the block runs only when some lookup broke out.
    missingId: {
      id = R.id.frag_home_container;
      RelativeLayout fragHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragHomeContainer == null) {
        break missingId;
      }

      // The root itself is used here, with no lookup and no null check; the cast throws
      // ClassCastException if bind is handed a view of another type.
      HelpRootRelativeLayout helpView = (HelpRootRelativeLayout) rootView;

      // Lookups go in this fixed order and stop at the first miss; if both img_live_temp and
      // txt_review were absent, only img_live_temp would appear in the message, and txt_review
      // would surface only after the first is restored.
      id = R.id.img_live_temp;
      ImageView imgLiveTemp = ViewBindings.findChildViewById(rootView, id);
      if (imgLiveTemp == null) {
        break missingId;
      }

      id = R.id.img_review_templog;
      ImageView imgReviewTemplog = ViewBindings.findChildViewById(rootView, id);
      if (imgReviewTemplog == null) {
        break missingId;
      }

      id = R.id.img_start_new_templog;
      ImageView imgStartNewTemplog = ViewBindings.findChildViewById(rootView, id);
      if (imgStartNewTemplog == null) {
        break missingId;
      }

      id = R.id.img_update_templog;
      ImageView imgUpdateTemplog = ViewBindings.findChildViewById(rootView, id);
      if (imgUpdateTemplog == null) {
        break missingId;
      }

      id = R.id.is_infra_text_home;
      TextView isInfraTextHome = ViewBindings.findChildViewById(rootView, id);
      if (isInfraTextHome == null) {
        break missingId;
      }

      id = R.id.layout_live_temp;
      RelativeLayout layoutLiveTemp = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveTemp == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_review_templog;
      RelativeLayout layoutReviewTemplog = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviewTemplog == null) {
        break missingId;
      }

      id = R.id.layout_start_new_templog;
      RelativeLayout layoutStartNewTemplog = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartNewTemplog == null) {
        break missingId;
      }

      id = R.id.layout_top_menu;
      RelativeLayout layoutTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopMenu == null) {
        break missingId;
      }

      id = R.id.layout_update_templog;
      RelativeLayout layoutUpdateTemplog = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdateTemplog == null) {
        break missingId;
      }

      id = R.id.liveTempContainer;
      LinearLayout liveTempContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveTempContainer == null) {
        break missingId;
      }

      id = R.id.no_device_connected_text;
      TextView noDeviceConnectedText = ViewBindings.findChildViewById(rootView, id);
      if (noDeviceConnectedText == null) {
        break missingId;
      }

      id = R.id.parentView;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.temp_container;
      RelativeLayout tempContainer = ViewBindings.findChildViewById(rootView, id);
      if (tempContainer == null) {
        break missingId;
      }

      id = R.id.temperature_text;
      TextView temperatureText = ViewBindings.findChildViewById(rootView, id);
      if (temperatureText == null) {
        break missingId;
      }

      id = R.id.txt_camera_taking_measurement;
      TextView txtCameraTakingMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (txtCameraTakingMeasurement == null) {
        break missingId;
      }

      id = R.id.txt_live_colored;
      TextView txtLiveColored = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveColored == null) {
        break missingId;
      }

      id = R.id.txt_review;
      TextView txtReview = ViewBindings.findChildViewById(rootView, id);
      if (txtReview == null) {
        break missingId;
      }

      id = R.id.txt_start;
      TextView txtStart = ViewBindings.findChildViewById(rootView, id);
      if (txtStart == null) {
        break missingId;
      }

      id = R.id.txt_update;
      TextView txtUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdate == null) {
        break missingId;
      }

      id = R.id.veggieImage;
      ImageView veggieImage = ViewBindings.findChildViewById(rootView, id);
      if (veggieImage == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups found a view, so every @NonNull field is
      // filled; the root is passed twice, as rootView and as helpView.
      return new FragmentHomeItemListModeBinding((HelpRootRelativeLayout) rootView,
          fragHomeContainer, helpView, imgLiveTemp, imgReviewTemplog, imgStartNewTemplog,
          imgUpdateTemplog, isInfraTextHome, layoutLiveTemp, layoutMenu, layoutReviewTemplog,
          layoutStartNewTemplog, layoutTopMenu, layoutUpdateTemplog, liveTempContainer,
          noDeviceConnectedText, parentView, tempContainer, temperatureText,
          txtCameraTakingMeasurement, txtLiveColored, txtReview, txtStart, txtUpdate, veggieImage);
    }
    // Gives the full name, for example "com.bridabex.subtemp:id/frag_home_container", so the
    // message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in a NullPointerException rather than a null field, so a layout that
    // drops one of these ids fails at bind time instead of later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
