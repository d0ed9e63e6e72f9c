/*
 * Holds typed references to the views of the action_bar layout, so callers need no findViewById
 * calls. The inflate overloads create the view tree and pass it to bind. bind looks up each
 * required child id in a fixed order. If every view is found, the private constructor stores them
 * all in final fields. If a lookup fails, bind stops at once and throws a NullPointerException
 * naming the missing id's resource.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class ActionBarBinding implements ViewBinding {
  /**
   * The inflated or bound root view, returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionBarBody;

  @NonNull
  public final TextView freshchatUnreadCountBadge;

  @NonNull
  public final TextView freshchatUnreadCountBadgeLeft;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final ImageView leftExtraImage;

  @NonNull
  public final RelativeLayout leftExtraImageButton;

  @NonNull
  public final TextView leftExtraText;

  @NonNull
  public final RelativeLayout leftExtraTextContainer;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final RelativeLayout leftImageButton;

  @NonNull
  public final ToggleButton leftToggle;

  @NonNull
  public final RelativeLayout leftToggleButton;

  @NonNull
  public final ImageView menuImage;

  @NonNull
  public final RelativeLayout menuImageButton;

  /**
   * The same object as rootView, exposed under the name the layout's root id produced.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final ImageView rightExtraImage;

  @NonNull
  public final RelativeLayout rightExtraImageButton;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final RelativeLayout rightImageButton;

  @NonNull
  public final ToggleButton rightToggle;

  @NonNull
  public final RelativeLayout rightToggleButton;

  /**
   * Reached only from bind, after every lookup has produced a non-null view.
   */
  private ActionBarBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout actionBarBody,
      @NonNull TextView freshchatUnreadCountBadge, @NonNull TextView freshchatUnreadCountBadgeLeft,
      @NonNull Button leftButton, @NonNull ImageView leftExtraImage,
      @NonNull RelativeLayout leftExtraImageButton, @NonNull TextView leftExtraText,
      @NonNull RelativeLayout leftExtraTextContainer, @NonNull ImageView leftImage,
      @NonNull RelativeLayout leftImageButton, @NonNull ToggleButton leftToggle,
      @NonNull RelativeLayout leftToggleButton, @NonNull ImageView menuImage,
      @NonNull RelativeLayout menuImageButton, @NonNull RelativeLayout parent,
      @NonNull Button rightButton, @NonNull ImageView rightExtraImage,
      @NonNull RelativeLayout rightExtraImageButton, @NonNull ImageView rightImage,
      @NonNull RelativeLayout rightImageButton, @NonNull ToggleButton rightToggle,
      @NonNull RelativeLayout rightToggleButton) {
    this.rootView = rootView;
    this.actionBarBody = actionBarBody;
    this.freshchatUnreadCountBadge = freshchatUnreadCountBadge;
    this.freshchatUnreadCountBadgeLeft = freshchatUnreadCountBadgeLeft;
    this.leftButton = leftButton;
    this.leftExtraImage = leftExtraImage;
    this.leftExtraImageButton = leftExtraImageButton;
    this.leftExtraText = leftExtraText;
    this.leftExtraTextContainer = leftExtraTextContainer;
    this.leftImage = leftImage;
    this.leftImageButton = leftImageButton;
    this.leftToggle = leftToggle;
    this.leftToggleButton = leftToggleButton;
    this.menuImage = menuImage;
    this.menuImageButton = menuImageButton;
    this.parent = parent;
    this.rightButton = rightButton;
    this.rightExtraImage = rightExtraImage;
    this.rightExtraImageButton = rightExtraImageButton;
    this.rightImage = rightImage;
    this.rightImageButton = rightImageButton;
    this.rightToggle = rightToggle;
    this.rightToggleButton = rightToggleButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root exactly as bound, so it is the same instance as the parent field.
    return rootView;
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_* attributes on the layout's root are not resolved against
    // any container, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it. Attaching is
    // done separately below, so it depends solely on attachToParent.
    View root = inflater.inflate(R.layout.action_bar, parent, false);
    if (attachToParent) {
      // The caller must supply a non-null parent whenever attachToParent is true; otherwise this
      // line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so the failure path after the block can name exactly
    // which view was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the error code that follows it, skipping
    // construction.
    missingId: {
      id = R.id.action_bar_body;
      // findChildViewById searches below rootView, not rootView itself, so a view carrying this id
      // must be a descendant of the root.
      RelativeLayout actionBarBody = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBody == null) {
        break missingId;
      }

      // The lookups run in a fixed order, so when several ids are missing, only the first one in
      // this sequence is reported.
      id = R.id.freshchatUnreadCountBadge;
      TextView freshchatUnreadCountBadge = ViewBindings.findChildViewById(rootView, id);
      if (freshchatUnreadCountBadge == null) {
        break missingId;
      }

      id = R.id.freshchatUnreadCountBadgeLeft;
      TextView freshchatUnreadCountBadgeLeft = ViewBindings.findChildViewById(rootView, id);
      if (freshchatUnreadCountBadgeLeft == null) {
        break missingId;
      }

      id = R.id.leftButton;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.leftExtraImage;
      ImageView leftExtraImage = ViewBindings.findChildViewById(rootView, id);
      if (leftExtraImage == null) {
        break missingId;
      }

      id = R.id.leftExtraImageButton;
      RelativeLayout leftExtraImageButton = ViewBindings.findChildViewById(rootView, id);
      if (leftExtraImageButton == null) {
        break missingId;
      }

      id = R.id.leftExtraText;
      TextView leftExtraText = ViewBindings.findChildViewById(rootView, id);
      if (leftExtraText == null) {
        break missingId;
      }

      id = R.id.leftExtraTextContainer;
      RelativeLayout leftExtraTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftExtraTextContainer == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.leftImageButton;
      RelativeLayout leftImageButton = ViewBindings.findChildViewById(rootView, id);
      if (leftImageButton == null) {
        break missingId;
      }

      id = R.id.leftToggle;
      ToggleButton leftToggle = ViewBindings.findChildViewById(rootView, id);
      if (leftToggle == null) {
        break missingId;
      }

      id = R.id.leftToggleButton;
      RelativeLayout leftToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (leftToggleButton == null) {
        break missingId;
      }

      // A missing menuImage fails here even though it sits inside menuImageButton in the naming
      // scheme. Each view is checked independently, not through its container.
      id = R.id.menuImage;
      ImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.menuImageButton;
      RelativeLayout menuImageButton = ViewBindings.findChildViewById(rootView, id);
      if (menuImageButton == null) {
        break missingId;
      }

      // The root carries this layout's root id, and findChildViewById would not match the root
      // itself, so the root is taken by cast. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.rightButton;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.rightExtraImage;
      ImageView rightExtraImage = ViewBindings.findChildViewById(rootView, id);
      if (rightExtraImage == null) {
        break missingId;
      }

      id = R.id.rightExtraImageButton;
      RelativeLayout rightExtraImageButton = ViewBindings.findChildViewById(rootView, id);
      if (rightExtraImageButton == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.rightImageButton;
      RelativeLayout rightImageButton = ViewBindings.findChildViewById(rootView, id);
      if (rightImageButton == null) {
        break missingId;
      }

      id = R.id.rightToggle;
      ToggleButton rightToggle = ViewBindings.findChildViewById(rootView, id);
      if (rightToggle == null) {
        break missingId;
      }

      id = R.id.rightToggleButton;
      RelativeLayout rightToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (rightToggleButton == null) {
        break missingId;
      }

      // The same rootView is cast again for the rootView field, so rootView and parent end up as
      // one object.
      return new ActionBarBinding((RelativeLayout) rootView, actionBarBody,
          freshchatUnreadCountBadge, freshchatUnreadCountBadgeLeft, leftButton, leftExtraImage,
          leftExtraImageButton, leftExtraText, leftExtraTextContainer, leftImage, leftImageButton,
          leftToggle, leftToggleButton, menuImage, menuImageButton, parent, rightButton,
          rightExtraImage, rightExtraImageButton, rightImage, rightImageButton, rightToggle,
          rightToggleButton);
    }
    // getResourceName gives the full package:type/name form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown only when the labeled block was left early; a full pass returns
    // above and never reaches this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
