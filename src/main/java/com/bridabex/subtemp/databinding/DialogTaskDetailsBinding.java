/*
 * Maps the dialog_task_details layout, a ConstraintLayout root, onto eight typed child views: a
 * done button, two LinearLayout containers and five TextViews. bind looks them up one at a time in
 * declaration order. It either returns a fully populated binding or throws an exception naming the
 * first missing id. The inflate overloads only produce the root and pass it to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class DialogTaskDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name keeps the resource id's leading capital exactly, which makes it a separate
   * field from checklistTitleContainer. Java resolves names case-sensitively, so both can coexist.
   */
  @NonNull
  public final LinearLayout ChecklistSectionTitleContainer;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final TextView checkListTitleLabel;

  @NonNull
  public final TextView checklistSectionTitle;

  @NonNull
  public final TextView checklistSectionTitleLabel;

  @NonNull
  public final TextView checklistTitle;

  @NonNull
  public final LinearLayout checklistTitleContainer;

  @NonNull
  public final TextView title;

  private DialogTaskDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ChecklistSectionTitleContainer, @NonNull Button btnDone,
      @NonNull TextView checkListTitleLabel, @NonNull TextView checklistSectionTitle,
      @NonNull TextView checklistSectionTitleLabel, @NonNull TextView checklistTitle,
      @NonNull LinearLayout checklistTitleContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.ChecklistSectionTitleContainer = ChecklistSectionTitleContainer;
    this.btnDone = btnDone;
    this.checkListTitleLabel = checkListTitleLabel;
    this.checklistSectionTitle = checklistSectionTitle;
    this.checklistSectionTitleLabel = checklistSectionTitleLabel;
    this.checklistTitle = checklistTitle;
    this.checklistTitleContainer = checklistTitleContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving layout params and placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is deferred to addView so that the value
    // passed to bind is the inflated root, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_task_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Eight lookups share one id variable. For example, if only title is missing, seven lookups
    // succeed, id ends as R.id.title, and the break skips the return below.
    missingId: {
      id = R.id.ChecklistSectionTitleContainer;
      LinearLayout ChecklistSectionTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (ChecklistSectionTitleContainer == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.checkListTitleLabel;
      TextView checkListTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (checkListTitleLabel == null) {
        break missingId;
      }

      id = R.id.checklistSectionTitle;
      TextView checklistSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (checklistSectionTitle == null) {
        break missingId;
      }

      id = R.id.checklistSectionTitleLabel;
      TextView checklistSectionTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (checklistSectionTitleLabel == null) {
        break missingId;
      }

      id = R.id.checklistTitle;
      TextView checklistTitle = ViewBindings.findChildViewById(rootView, id);
      if (checklistTitle == null) {
        break missingId;
      }

      id = R.id.checklistTitleContainer;
      LinearLayout checklistTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (checklistTitleContainer == null) {
        break missingId;
      }

      // title is searched last, so the exception names it only when the other seven views all
      // exist.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, after all lookups. A root of another type
      // therefore fails with ClassCastException only once every child has been found.
      return new DialogTaskDetailsBinding((ConstraintLayout) rootView,
          ChecklistSectionTitleContainer, btnDone, checkListTitleLabel, checklistSectionTitle,
          checklistSectionTitleLabel, checklistTitle, checklistTitleContainer, title);
    }
    // This runs only after a break. The message carries the resource name of whichever id was
    // stored last, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
