/*
 * Binds the link_sensor screen, whose ConstraintLayout root holds a DecoratedBarcodeView from the
 * journeyapps barcode scanner library plus cancel, enter-manually and torch buttons. inflate
 * creates the view tree and hands the root to bind. bind resolves the four children by ID in a set
 * order and throws on the first missing one, so a built binding holds four non-null views. getRoot
 * exposes the ConstraintLayout for attaching elsewhere.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.bridabex.subtemp.R;

public final class LinkSensorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final DecoratedBarcodeView decoratedBarcodeView;

  @NonNull
  public final Button enterManuallyButton;

  /**
   * Typed as ImageButton, unlike the two Button fields, so the torch view in the layout must be an
   * ImageButton or a subclass, or bind fails on the implicit cast.
   */
  @NonNull
  public final ImageButton torchButton;

  private LinkSensorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton,
      @NonNull DecoratedBarcodeView decoratedBarcodeView,
      @NonNull Button enterManuallyButton,
      @NonNull ImageButton torchButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.decoratedBarcodeView = decoratedBarcodeView;
    this.enterManuallyButton = enterManuallyButton;
    this.torchButton = torchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkSensorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkSensorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even when it is not attached; adding happens only through the
    // explicit addView when the flag is set.
    View root = inflater.inflate(R.layout.link_sensor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkSensorBinding bind(@NonNull View rootView) {
    // The layout IDs use snake_case such as cancel_button while the fields are camelCase;
    // getResourceName gives the full package:type/name form, so a missing torch button produces a
    // message ending in id/torch_button.
    int id = R.id.cancel_button;
    Button cancelButton = ViewBindings.findChildViewById(rootView, id);
    if (cancelButton == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.decorated_barcode_view;
    DecoratedBarcodeView decoratedBarcodeView = ViewBindings.findChildViewById(rootView, id);
    if (decoratedBarcodeView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.enter_manually_button;
    Button enterManuallyButton = ViewBindings.findChildViewById(rootView, id);
    if (enterManuallyButton == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.torch_button;
    ImageButton torchButton = ViewBindings.findChildViewById(rootView, id);
    if (torchButton == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    // The cast requires the layout root to be a ConstraintLayout; any other root type throws
    // ClassCastException here, only after all four lookups have already succeeded.
    return new LinkSensorBinding((ConstraintLayout) rootView, cancelButton,
        decoratedBarcodeView, enterManuallyButton, torchButton);
  }
}
