/*
 * Binds the program-group layout, a RelativeLayout holding two SIRow views found by the ids
 * taskTitle and workflowDescription. Inflation goes through bind, which requires both rows and
 * returns them with the root. Otherwise it throws NullPointerException naming the first row that
 * is absent.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.SIRow;

public final class LayoutProgramGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SIRow taskTitle;

  @NonNull
  public final SIRow workflowDescription;

  private LayoutProgramGroupBinding(@NonNull RelativeLayout rootView, @NonNull SIRow taskTitle,
      @NonNull SIRow workflowDescription) {
    this.rootView = rootView;
    this.taskTitle = taskTitle;
    this.workflowDescription = workflowDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgramGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgramGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching, when requested, happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_program_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgramGroupBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Checked in order taskTitle, then workflowDescription. A layout lacking both reports only
    // taskTitle, since the block is left at the first null.
    missingId: {
      id = R.id.taskTitle;
      // Assigning to SIRow casts the found view, so a view with this id that is not an SIRow
      // throws ClassCastException.
      SIRow taskTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      id = R.id.workflowDescription;
      SIRow workflowDescription = ViewBindings.findChildViewById(rootView, id);
      if (workflowDescription == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new LayoutProgramGroupBinding((RelativeLayout) rootView, taskTitle,
          workflowDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
