/*
 * Holds typed references for the license_agreement screen: a root LinearLayout, a ZYActionBar and
 * a PDFView from the pdfviewer library. inflate builds the tree and passes the root to bind. bind
 * finds the action bar and the PDF view by ID and throws NullPointerException naming whichever is
 * missing first. The root is reused as container, so container and getRoot are the same view.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.bridabex.subtemp.R;
import com.bridabex.ui.widgets.ZYActionBar;

public final class LicenseAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZYActionBar actionBar;

  /**
   * Same object as the private rootView; bind assigns both from the root rather than looking up a
   * separate child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PDFView pdfView;

  private LicenseAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull ZYActionBar actionBar,
      @NonNull LinearLayout container,
      @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.container = container;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenseAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicenseAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here when attachToParent is false; when it is true, parent.addView below
    // needs a real parent.
    View root = inflater.inflate(R.layout.license_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenseAgreementBinding bind(@NonNull View rootView) {
    // actionBar is checked before pdfView, so a layout missing both reports the actionBar ID only.
    int id = R.id.actionBar;
    ZYActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
    if (actionBar == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    // The root layout itself is the container.
    LinearLayout container = (LinearLayout) rootView;

    id = R.id.pdfView;
    PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
    if (pdfView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    // container is passed twice because it is the root, filling both rootView and the public
    // container field.
    return new LicenseAgreementBinding(container, actionBar, container, pdfView);
  }
}
