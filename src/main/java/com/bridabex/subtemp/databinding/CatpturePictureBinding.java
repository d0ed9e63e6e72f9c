/*
 * Wraps the catpture_picture layout, which holds an ActionBar, a CroppedCameraPreview inside a
 * LinearLayout container, and a message TextView. inflate builds the view tree and hands it to
 * bind. bind looks up the four children by ID in a fixed order and returns an instance only when
 * every one is found; otherwise it throws a NullPointerException naming the first missing ID.
 * Callers reach the views through the public final fields and the LinearLayout root through
 * getRoot.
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
import com.bridabex.subtemp.camera.CroppedCameraPreview;
import com.bridabex.subtemp.widget.ActionBar;

public final class CatpturePictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  /**
   * The view with this ID must be a CroppedCameraPreview, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final CroppedCameraPreview cameraPreview;

  @NonNull
  public final LinearLayout cameraPreviewContainer;

  @NonNull
  public final TextView captureMessage;

  private CatpturePictureBinding(@NonNull LinearLayout rootView, @NonNull ActionBar actionBar,
      @NonNull CroppedCameraPreview cameraPreview,
      @NonNull LinearLayout cameraPreviewContainer, @NonNull TextView captureMessage) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.cameraPreview = cameraPreview;
    this.cameraPreviewContainer = cameraPreviewContainer;
    this.captureMessage = captureMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CatpturePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CatpturePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true; parent only supplies
    // layout params, and the view is added by hand below so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.catpture_picture, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CatpturePictureBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be named in the exception.
    int id;
    // The labelled block lets any failed lookup jump straight to the exception code, with id left
    // at the failing ID.
    missingId: {
      id = R.id.action_bar;
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      CroppedCameraPreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.camera_preview_container;
      LinearLayout cameraPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewContainer == null) {
        break missingId;
      }

      id = R.id.capture_message;
      TextView captureMessage = ViewBindings.findChildViewById(rootView, id);
      if (captureMessage == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new CatpturePictureBinding((LinearLayout) rootView, actionBar, cameraPreview,
          cameraPreviewContainer, captureMessage);
    }
    // If cameraPreview and captureMessage are both missing, cameraPreview is looked up first and
    // is the one named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
