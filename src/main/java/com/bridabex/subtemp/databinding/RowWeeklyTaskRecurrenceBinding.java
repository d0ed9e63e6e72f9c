/*
 * Gives typed access to the views of the row_weekly_task_recurrence layout, a LinearLayout root
 * with two text views. The root is also exposed as container. The inflate methods build the tree
 * and pass it to bind. bind finds taskName and textView2 by id and throws a NullPointerException
 * naming the first one missing.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class RowWeeklyTaskRecurrenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root layout itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView textView2;

  private RowWeeklyTaskRecurrenceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView taskName, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.container = container;
    this.taskName = taskName;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWeeklyTaskRecurrenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWeeklyTaskRecurrenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters during inflation. Attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_weekly_task_recurrence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWeeklyTaskRecurrenceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout container = (LinearLayout) rootView;

    // container was cast from the root before this block. A root that is not a LinearLayout throws
    // a ClassCastException before either text view is looked up.
    int id;
    missingId: {
      id = R.id.taskName;
      TextView taskName = ViewBindings.findChildViewById(rootView, id);
      if (taskName == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The same root object is passed as rootView and as container.
      return new RowWeeklyTaskRecurrenceBinding((LinearLayout) rootView, container, taskName,
          textView2);
    }
    // Only taskName or textView2 can be named here. If both are missing, the message names
    // taskName, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
