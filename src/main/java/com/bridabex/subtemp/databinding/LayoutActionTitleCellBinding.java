/*
 * Binds the layout_action_title_cell layout. Its RelativeLayout root holds a check-icon text view,
 * a LinearLayout description container, a CircularImageView, and subtitle and title text views.
 * The children are found by id and stored in public final fields, while the root stays private
 * behind getRoot. The inflate overloads create the view tree and pass it to bind, which checks the
 * five children in turn and builds the binding only when all are present. A missing child raises a
 * NullPointerException that names its resource.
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

public final class LayoutActionTitleCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView correctiveActionCheckIcon;

  @NonNull
  public final LinearLayout correctiveActionDescriptionContainer;

  /**
   * The field is typed as CircularImageView, so the view with id img_action must be of that class.
   * Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CircularImageView imgAction;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  private LayoutActionTitleCellBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView correctiveActionCheckIcon,
      @NonNull LinearLayout correctiveActionDescriptionContainer,
      @NonNull CircularImageView imgAction, @NonNull TextView txtSubtitle,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.correctiveActionCheckIcon = correctiveActionCheckIcon;
    this.correctiveActionDescriptionContainer = correctiveActionDescriptionContainer;
    this.imgAction = imgAction;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionTitleCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and without attaching; the caller adds getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionTitleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_action_title_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionTitleCellBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.corrective_action_check_icon;
      TextView correctiveActionCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (correctiveActionCheckIcon == null) {
        break missingId;
      }

      id = R.id.corrective_action_description_container;
      LinearLayout correctiveActionDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (correctiveActionDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.img_action;
      CircularImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      id = R.id.txt_subtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root is cast because the layout's top
      // element must be a RelativeLayout for this binding to be built.
      return new LayoutActionTitleCellBinding((RelativeLayout) rootView, correctiveActionCheckIcon,
          correctiveActionDescriptionContainer, imgAction, txtSubtitle, txtTitle);
    }
    // id is the one whose lookup returned null. For example, it is img_action when the first two
    // lookups succeeded and that one failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
