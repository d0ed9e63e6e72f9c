/*
 * Binds the layout_action_yesno_title_cell layout: a RelativeLayout root with a check-icon text
 * view, a LinearLayout description container, and subtitle and title text views. The flow matches
 * the other bindings. inflate creates the views without attaching, optionally adds them to a
 * parent and hands them to bind. bind resolves each id and throws a NullPointerException naming
 * the first one missing.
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

public final class LayoutActionYesnoTitleCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView correctiveActionCheckIcon;

  /**
   * The field is typed as LinearLayout, so the view with id
   * corrective_action_description_container must be a LinearLayout, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout correctiveActionDescriptionContainer;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  private LayoutActionYesnoTitleCellBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView correctiveActionCheckIcon,
      @NonNull LinearLayout correctiveActionDescriptionContainer, @NonNull TextView txtSubtitle,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.correctiveActionCheckIcon = correctiveActionCheckIcon;
    this.correctiveActionDescriptionContainer = correctiveActionDescriptionContainer;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionYesnoTitleCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout parameters declared on the layout's root are not applied until the
    // view is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionYesnoTitleCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_action_yesno_title_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionYesnoTitleCellBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    // Lookup order matters only for error reporting: when several ids are missing, the first one
    // checked in this block is the one named.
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

      return new LayoutActionYesnoTitleCellBinding((RelativeLayout) rootView,
          correctiveActionCheckIcon, correctiveActionDescriptionContainer, txtSubtitle, txtTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
