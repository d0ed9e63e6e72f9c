/*
 * Wraps the container_footer layout: a RelativeLayout root holding an add label, an add icon and
 * an inner RelativeLayout. inflate creates the views and passes the root to bind. bind finds the
 * three children by ID in order and builds the instance; if any is absent, it throws a
 * NullPointerException naming the first missing ID. getRoot returns the root RelativeLayout.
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

public final class ContainerFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addContainer;

  @NonNull
  public final ImageView addIcon;

  /**
   * A child found by ID, not the root; the lookup searches below the root, so this ID must sit on
   * a descendant view.
   */
  @NonNull
  public final RelativeLayout parentContainer;

  private ContainerFooterBinding(@NonNull RelativeLayout rootView, @NonNull TextView addContainer,
      @NonNull ImageView addIcon, @NonNull RelativeLayout parentContainer) {
    this.rootView = rootView;
    this.addContainer = addContainer;
    this.addIcon = addIcon;
    this.parentContainer = parentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done below, so bind always gets the
    // footer's own root.
    View root = inflater.inflate(R.layout.container_footer, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerFooterBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block with id still set to the missing view's ID.
    missingId: {
      id = R.id.addContainer;
      TextView addContainer = ViewBindings.findChildViewById(rootView, id);
      if (addContainer == null) {
        break missingId;
      }

      id = R.id.addIcon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.parentContainer;
      RelativeLayout parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new ContainerFooterBinding((RelativeLayout) rootView, addContainer, addIcon,
          parentContainer);
    }
    // For example, if addIcon is missing, the message names addIcon and parentContainer is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
