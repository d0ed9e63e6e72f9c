/*
 * Binds the record-action cell: a RelativeLayout with a check-icon TextView, a LinearLayout for
 * the corrective-action description, a CircularImageView, and title and subtitle TextViews. The
 * inflate overloads defer to bind. bind resolves all five children by id in a fixed order and
 * either constructs the binding or throws NullPointerException naming the first id not found. The
 * binding only keeps references and sets no content on the views.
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

public final class LayoutRecordActionCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView correctiveActionCheckIcon;

  /**
   * Typed as LinearLayout, so the view with this id in the layout has to be a LinearLayout for
   * bind to succeed.
   */
  @NonNull
  public final LinearLayout correctiveActionDescriptionContainer;

  @NonNull
  public final CircularImageView imgAction;

  @NonNull
  public final TextView txtRecordSubtitle;

  @NonNull
  public final TextView txtRecordTitle;

  private LayoutRecordActionCellBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView correctiveActionCheckIcon,
      @NonNull LinearLayout correctiveActionDescriptionContainer,
      @NonNull CircularImageView imgAction, @NonNull TextView txtRecordSubtitle,
      @NonNull TextView txtRecordTitle) {
    this.rootView = rootView;
    this.correctiveActionCheckIcon = correctiveActionCheckIcon;
    this.correctiveActionDescriptionContainer = correctiveActionDescriptionContainer;
    this.imgAction = imgAction;
    this.txtRecordSubtitle = txtRecordSubtitle;
    this.txtRecordTitle = txtRecordTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordActionCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordActionCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent affects only layout params here; the view joins parent on the next lines only when
    // attachToParent is true, and a null parent then throws.
    View root = inflater.inflate(R.layout.layout_record_action_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordActionCellBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Order of checks: check icon, description container, image, subtitle, title. The first null
    // wins, so if both the image and the title are missing, the message names img_action.
    missingId: {
      id = R.id.corrective_action_check_icon;
      TextView correctiveActionCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (correctiveActionCheckIcon == null) {
        break missingId;
      }

      id = R.id.corrective_action_description_container;
      // The generic result is cast to LinearLayout on assignment, so a view with this id of
      // another type throws ClassCastException rather than taking the break.
      LinearLayout correctiveActionDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (correctiveActionDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.img_action;
      // The same cast rule applies: the view found under img_action must be a CircularImageView.
      CircularImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      id = R.id.txt_record_subtitle;
      TextView txtRecordSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_record_title;
      TextView txtRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordTitle == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; the arguments follow the constructor's parameter
      // order, not the lookup order.
      return new LayoutRecordActionCellBinding((RelativeLayout) rootView, correctiveActionCheckIcon,
          correctiveActionDescriptionContainer, imgAction, txtRecordSubtitle, txtRecordTitle);
    }
    // id here is whichever of the five ids was being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
