/*
 * Wraps the container_item layout: a RelativeLayout root holding an editable name field, a number
 * label and an inner RelativeLayout. inflate creates the views and hands the root to bind. bind
 * looks up the three children by ID in order and builds the instance only when all are found;
 * otherwise it throws a NullPointerException naming the first missing ID. getRoot returns the root
 * RelativeLayout.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class ContainerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with this ID must be an EditText, or the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final EditText containerName;

  @NonNull
  public final TextView containerNumber;

  @NonNull
  public final RelativeLayout parentContainer;

  private ContainerItemBinding(@NonNull RelativeLayout rootView, @NonNull EditText containerName,
      @NonNull TextView containerNumber, @NonNull RelativeLayout parentContainer) {
    this.rootView = rootView;
    this.containerName = containerName;
    this.containerNumber = containerNumber;
    this.parentContainer = parentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below, so bind receives the item's own
    // root.
    View root = inflater.inflate(R.layout.container_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerItemBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out here with id still holding the failing ID.
    missingId: {
      id = R.id.containerName;
      EditText containerName = ViewBindings.findChildViewById(rootView, id);
      if (containerName == null) {
        break missingId;
      }

      id = R.id.containerNumber;
      TextView containerNumber = ViewBindings.findChildViewById(rootView, id);
      if (containerNumber == null) {
        break missingId;
      }

      id = R.id.parentContainer;
      RelativeLayout parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout.
      return new ContainerItemBinding((RelativeLayout) rootView, containerName, containerNumber,
          parentContainer);
    }
    // For example, if containerNumber is missing, the message names it and parentContainer is not
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
