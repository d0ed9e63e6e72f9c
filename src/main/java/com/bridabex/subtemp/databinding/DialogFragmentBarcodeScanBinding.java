/*
 * Gives typed access to the views of dialog_fragment_barcode_scan, rooted in a FrameLayout: a
 * CameraX PreviewView, a GraphicOverlay, two RelativeLayouts and two buttons. Both inflate
 * overloads delegate to bind, which searches the six children in declaration order. It throws a
 * NullPointerException naming the first id it cannot find. An instance therefore exists only when
 * every view is present, and callers can read the public final fields without null checks.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.utilities.barcodescanner.mlkit.GraphicOverlay;

public final class DialogFragmentBarcodeScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final ImageButton buttonToggleTorch;

  @NonNull
  public final RelativeLayout buttonsView;

  @NonNull
  public final RelativeLayout canvasdraw;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final PreviewView previewView;

  private DialogFragmentBarcodeScanBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonDone, @NonNull ImageButton buttonToggleTorch,
      @NonNull RelativeLayout buttonsView, @NonNull RelativeLayout canvasdraw,
      @NonNull GraphicOverlay graphicOverlay, @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.buttonToggleTorch = buttonToggleTorch;
    this.buttonsView = buttonsView;
    this.canvasdraw = canvasdraw;
    this.graphicOverlay = graphicOverlay;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentBarcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the returned root to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentBarcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params, while false keeps the inflater from attaching.
    // With attaching left to the inflater, the returned view would be the parent rather than the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_fragment_barcode_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentBarcodeScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order. If both buttons are present but buttons_view is absent, the
    // break leaves id at R.id.buttons_view, and canvasdraw, the overlay and the preview are never
    // searched.
    missingId: {
      id = R.id.button_done;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.button_toggle_torch;
      ImageButton buttonToggleTorch = ViewBindings.findChildViewById(rootView, id);
      if (buttonToggleTorch == null) {
        break missingId;
      }

      id = R.id.buttons_view;
      RelativeLayout buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }

      id = R.id.canvasdraw;
      RelativeLayout canvasdraw = ViewBindings.findChildViewById(rootView, id);
      if (canvasdraw == null) {
        break missingId;
      }

      id = R.id.graphicOverlay;
      // findChildViewById is generic, so the result is cast to GraphicOverlay at this assignment.
      // A view with this id but of another class throws ClassCastException here instead of
      // reaching the missing-view path.
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all six lookups succeed, so a root of another
      // type fails at this point.
      return new DialogFragmentBarcodeScanBinding((FrameLayout) rootView, buttonDone,
          buttonToggleTorch, buttonsView, canvasdraw, graphicOverlay, previewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
