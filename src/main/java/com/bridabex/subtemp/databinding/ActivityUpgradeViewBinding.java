/*
 * Binds activity_upgrade_view, whose RelativeLayout root holds an update button and an update
 * text. inflate builds the tree and calls bind, which casts the root, then looks up the button and
 * the text and throws with the missing id if either is absent. Only a fully resolved tree produces
 * an instance.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class ActivityUpgradeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same view as rootView, exposed as a public field because it is taken by cast, not found by id.
   */
  @NonNull
  public final RelativeLayout parentView;

  @NonNull
  public final Button updateButton;

  @NonNull
  public final TextView updateText;

  private ActivityUpgradeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout parentView, @NonNull Button updateButton,
      @NonNull TextView updateText) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.updateButton = updateButton;
    this.updateText = updateText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_upgrade_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeViewBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any id is set, so a root of another type throws a ClassCastException
      // before either child is searched.
      RelativeLayout parentView = (RelativeLayout) rootView;

      // updateButton is searched first; if both children are missing, the error names updateButton
      // and updateText is never searched.
      id = R.id.updateButton;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.updateText;
      TextView updateText = ViewBindings.findChildViewById(rootView, id);
      if (updateText == null) {
        break missingId;
      }

      return new ActivityUpgradeViewBinding((RelativeLayout) rootView, parentView, updateButton,
          updateText);
    }
    // id names whichever of the two lookups returned null; getResourceName turns it into its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
