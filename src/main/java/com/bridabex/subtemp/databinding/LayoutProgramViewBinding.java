/*
 * Binds the program-view layout: a RelativeLayout with an image, a name TextView and a tick
 * ImageView. bind resolves the three children by id in that order and returns a binding holding
 * them with the root. A missing child stops the lookup and raises NullPointerException with that
 * child's resource name. Both inflate overloads end in bind.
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

public final class LayoutProgramViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView programImage;

  @NonNull
  public final TextView programName;

  @NonNull
  public final ImageView tick;

  private LayoutProgramViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView programImage, @NonNull TextView programName, @NonNull ImageView tick) {
    this.rootView = rootView;
    this.programImage = programImage;
    this.programName = programName;
    this.tick = tick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProgramViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProgramViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached with parent-based layout params; attachToParent true then adds
    // it to parent, which must not be null in that case.
    View root = inflater.inflate(R.layout.layout_program_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProgramViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // id is reassigned before each lookup. A layout without tick, for example, exits with id equal
    // to R.id.tick after image and name were found.
    missingId: {
      id = R.id.program_image;
      ImageView programImage = ViewBindings.findChildViewById(rootView, id);
      if (programImage == null) {
        break missingId;
      }

      id = R.id.program_name;
      TextView programName = ViewBindings.findChildViewById(rootView, id);
      if (programName == null) {
        break missingId;
      }

      id = R.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new LayoutProgramViewBinding((RelativeLayout) rootView, programImage, programName,
          tick);
    }
    // getResourceName gives the full resource name, which concat appends to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
