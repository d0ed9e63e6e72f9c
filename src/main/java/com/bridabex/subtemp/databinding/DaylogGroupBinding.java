/*
 * Binds the daylog_group layout's header icon, header title and parentContainer to typed fields on
 * a RelativeLayout root. Callers either inflate the layout, optionally attaching it to a parent,
 * or call bind on an existing root. Both paths end in bind, which checks the three ids in turn and
 * throws naming the first absent one.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class DaylogGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerTitle;

  /**
   * A RelativeLayout separate from rootView, found by its own id in bind.
   */
  @NonNull
  public final RelativeLayout parentContainer;

  private DaylogGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView headerIcon,
      @NonNull TextView headerTitle, @NonNull RelativeLayout parentContainer) {
    this.rootView = rootView;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
    this.parentContainer = parentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaylogGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DaylogGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot false lets the inflated root take parent's layout
    // params without being added twice.
    View root = inflater.inflate(R.layout.daylog_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaylogGroupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // This id is checked last, so a layout missing both this and an earlier id reports the
      // earlier one.
      id = R.id.parentContainer;
      RelativeLayout parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      return new DaylogGroupBinding((RelativeLayout) rootView, headerIcon, headerTitle,
          parentContainer);
    }
    // Runs only after a break. The message is the resource name of whichever id was being checked,
    // such as the name for R.id.headerTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
