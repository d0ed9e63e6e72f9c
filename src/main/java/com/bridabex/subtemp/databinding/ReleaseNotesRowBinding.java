/*
 * Gives typed access to the views of the release_notes_row layout, whose root is a RelativeLayout
 * holding a LinearLayout, an image and two text views. The inflate methods build the view tree and
 * pass it to bind. bind looks up each required child by id and builds the holder only when all
 * four are found; otherwise it throws. Callers keep the returned object and read its public fields
 * instead of searching the tree again.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class ReleaseNotesRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contents;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView releaseContents;

  @NonNull
  public final TextView releaseTitle;

  /**
   * The constructor is private, so every instance comes from bind, and all the views passed to it
   * come from the same tree.
   */
  private ReleaseNotesRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contents, @NonNull ImageView image,
      @NonNull TextView releaseContents, @NonNull TextView releaseTitle) {
    this.rootView = rootView;
    this.contents = contents;
    this.image = image;
    this.releaseContents = releaseContents;
    this.releaseTitle = releaseTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReleaseNotesRowBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the new root gets no layout parameters from a container
    // until one is added later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReleaseNotesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout parameters, and the root is attached by addView
    // below. When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.release_notes_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReleaseNotesRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup. A break therefore leaves id on the first view
    // that is null, in the order contents, image, releaseContents, releaseTitle.
    missingId: {
      id = R.id.contents;
      LinearLayout contents = ViewBindings.findChildViewById(rootView, id);
      if (contents == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.releaseContents;
      TextView releaseContents = ViewBindings.findChildViewById(rootView, id);
      if (releaseContents == null) {
        break missingId;
      }

      id = R.id.releaseTitle;
      TextView releaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (releaseTitle == null) {
        break missingId;
      }

      // The root is cast without a check. A root that is not a RelativeLayout throws a
      // ClassCastException here, and only after all four children were found.
      return new ReleaseNotesRowBinding((RelativeLayout) rootView, contents, image,
          releaseContents, releaseTitle);
    }
    // The message names the resource, e.g. "com.bridabex.subtemp:id/image" when the image is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
