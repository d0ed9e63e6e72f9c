/*
 * Binds the regular_task_row layout. Its RelativeLayout root is also exposed as container and
 * holds a CheckBox, name and description TextViews, a name container and an info ImageView.
 * inflate creates the tree, and bind looks the children up by id, stopping at the first missing
 * one with a NullPointerException that names it. The constructor is private and only bind calls
 * it, so every field of a returned binding refers to an existing view.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class RegularTaskRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkSelector;

  /**
   * Same object as getRoot(); bind takes it by casting the root and performs no id lookup for it.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView regularTaskDescription;

  @NonNull
  public final TextView regularTaskName;

  @NonNull
  public final RelativeLayout regularTaskNameContainer;

  @NonNull
  public final ImageView taskInfo;

  /**
   * Private so that only bind, after its null checks, can create instances.
   */
  private RegularTaskRowBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkSelector,
      @NonNull RelativeLayout container, @NonNull TextView regularTaskDescription,
      @NonNull TextView regularTaskName, @NonNull RelativeLayout regularTaskNameContainer,
      @NonNull ImageView taskInfo) {
    this.rootView = rootView;
    this.checkSelector = checkSelector;
    this.container = container;
    this.regularTaskDescription = regularTaskDescription;
    this.regularTaskName = regularTaskName;
    this.regularTaskNameContainer = regularTaskNameContainer;
    this.taskInfo = taskInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegularTaskRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegularTaskRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the row's own root, which bind needs;
    // attaching is then done with addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.regular_task_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegularTaskRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // checkSelector is looked up before the root is cast, so when checkSelector is missing, the
      // missing-id error is raised even if the root is also the wrong type.
      id = R.id.checkSelector;
      CheckBox checkSelector = ViewBindings.findChildViewById(rootView, id);
      if (checkSelector == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a RelativeLayout throws a ClassCastException
      // here, after checkSelector is found but before the remaining lookups.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.regularTaskDescription;
      TextView regularTaskDescription = ViewBindings.findChildViewById(rootView, id);
      if (regularTaskDescription == null) {
        break missingId;
      }

      id = R.id.regularTaskName;
      TextView regularTaskName = ViewBindings.findChildViewById(rootView, id);
      if (regularTaskName == null) {
        break missingId;
      }

      // The checks follow this fixed sequence whatever the nesting in the layout, so with
      // regularTaskName and taskInfo both missing, regularTaskName is the one reported.
      id = R.id.regularTaskNameContainer;
      RelativeLayout regularTaskNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (regularTaskNameContainer == null) {
        break missingId;
      }

      id = R.id.taskInfo;
      ImageView taskInfo = ViewBindings.findChildViewById(rootView, id);
      if (taskInfo == null) {
        break missingId;
      }

      return new RegularTaskRowBinding((RelativeLayout) rootView, checkSelector, container,
          regularTaskDescription, regularTaskName, regularTaskNameContainer, taskInfo);
    }
    // getResourceName gives the full package:id/name form, so the message identifies the view in
    // the layout rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
