/*
 * Wraps the inflated application_info layout and keeps typed references to its text labels and
 * four buttons, so callers can reach them without doing their own lookups. Both inflate overloads
 * inflate the layout and pass the resulting view to bind. bind looks up each required child by ID,
 * takes the root LinearLayout itself as parentView, and builds the instance through the private
 * constructor. bind stops at the first ID it cannot find and throws a NullPointerException naming
 * it, so a built instance has every field set.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class ApplicationInfoBinding implements ViewBinding {
  /**
   * Root view of the layout, returned by getRoot; bind casts the view it is given to LinearLayout,
   * so the layout's top element must be a LinearLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final Button btnLicenseAgreement;

  @NonNull
  public final Button btnRateApp;

  @NonNull
  public final Button btnSitelink;

  @NonNull
  public final Button btnVideoLink;

  @NonNull
  public final TextView copyrightsLabel;

  @NonNull
  public final TextView locationAccountInfo;

  /**
   * Same object as rootView, because bind takes it by casting the root rather than by an ID
   * lookup.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView patentLabel;

  @NonNull
  public final TextView textSerialNumber;

  @NonNull
  public final TextView versionInfoLabel;

  private ApplicationInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView appName,
      @NonNull Button btnLicenseAgreement, @NonNull Button btnRateApp, @NonNull Button btnSitelink,
      @NonNull Button btnVideoLink, @NonNull TextView copyrightsLabel,
      @NonNull TextView locationAccountInfo, @NonNull LinearLayout parentView,
      @NonNull TextView patentLabel, @NonNull TextView textSerialNumber,
      @NonNull TextView versionInfoLabel) {
    this.rootView = rootView;
    this.appName = appName;
    this.btnLicenseAgreement = btnLicenseAgreement;
    this.btnRateApp = btnRateApp;
    this.btnSitelink = btnSitelink;
    this.btnVideoLink = btnVideoLink;
    this.copyrightsLabel = copyrightsLabel;
    this.locationAccountInfo = locationAccountInfo;
    this.parentView = parentView;
    this.patentLabel = patentLabel;
    this.textSerialNumber = textSerialNumber;
    this.versionInfoLabel = versionInfoLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplicationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new view gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplicationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; passing false
    // leaves attaching to the next step, so bind receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.application_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplicationInfoBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be named in the exception.
    int id;
    // Each lookup either sets its local and falls through, or breaks out of this block with id
    // still holding the ID that failed; reaching the return means all ten lookups succeeded.
    missingId: {
      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.btnLicenseAgreement;
      Button btnLicenseAgreement = ViewBindings.findChildViewById(rootView, id);
      if (btnLicenseAgreement == null) {
        break missingId;
      }

      id = R.id.btnRateApp;
      Button btnRateApp = ViewBindings.findChildViewById(rootView, id);
      if (btnRateApp == null) {
        break missingId;
      }

      id = R.id.btnSitelink;
      Button btnSitelink = ViewBindings.findChildViewById(rootView, id);
      if (btnSitelink == null) {
        break missingId;
      }

      id = R.id.btnVideoLink;
      Button btnVideoLink = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoLink == null) {
        break missingId;
      }

      id = R.id.copyrightsLabel;
      TextView copyrightsLabel = ViewBindings.findChildViewById(rootView, id);
      if (copyrightsLabel == null) {
        break missingId;
      }

      id = R.id.locationAccountInfo;
      TextView locationAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (locationAccountInfo == null) {
        break missingId;
      }

      // The root carries this view, and findChildViewById searches the root's children, so the
      // root is cast here instead of being looked up.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.patentLabel;
      TextView patentLabel = ViewBindings.findChildViewById(rootView, id);
      if (patentLabel == null) {
        break missingId;
      }

      id = R.id.textSerialNumber;
      TextView textSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (textSerialNumber == null) {
        break missingId;
      }

      id = R.id.versionInfoLabel;
      TextView versionInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionInfoLabel == null) {
        break missingId;
      }

      return new ApplicationInfoBinding((LinearLayout) rootView, appName, btnLicenseAgreement,
          btnRateApp, btnSitelink, btnVideoLink, copyrightsLabel, locationAccountInfo, parentView,
          patentLabel, textSerialNumber, versionInfoLabel);
    }
    // Reached only after a break. For example, if both btnRateApp and patentLabel are absent,
    // btnRateApp is checked first, so the message names it and patentLabel is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
