/*
 * Gives typed access to the views of the device-settings layout: two SegmentedButton views, three
 * MySwitch views, three EditText fields, five RelativeLayout containers, a section TextView, an
 * inner LinearLayout and the root. Either inflate method inflates the layout and hands its root to
 * bind, and bind may also be called on a tree inflated elsewhere from the same layout. bind checks
 * fifteen children in a set order and throws, naming the first one absent, before any instance
 * exists, so a built instance has no null fields. Every field points into the one tree that
 * getRoot returns.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.MySwitch;
import com.bridabex.subtemp.widget.SegmentedButton;

public final class FragmentDeviceSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; parentView is the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with this id must be a SegmentedButton or a subclass, since bind casts the lookup
   * result on assignment.
   */
  @NonNull
  public final SegmentedButton actionItemCelsiusButton;

  @NonNull
  public final SegmentedButton actionItemFahrenheitButton;

  @NonNull
  public final MySwitch autoExpandTemplog;

  /**
   * Found by id among the root's descendants; since the lookup never returns the root itself, this
   * is always a different view from parentView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout diagnostics;

  @NonNull
  public final RelativeLayout divAutoExpandTemplog;

  @NonNull
  public final RelativeLayout dropboxcontainer;

  @NonNull
  public final MySwitch enableFingerprint;

  @NonNull
  public final RelativeLayout fingerprintcontainer;

  @NonNull
  public final TextView miscellaneousSection;

  /**
   * Taken from the root by a cast rather than by id, so it is never the cause of a missing-view
   * error.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RelativeLayout sendLogContainer;

  @NonNull
  public final MySwitch switchClientEmail;

  @NonNull
  public final EditText txtContactInfoEmail;

  @NonNull
  public final EditText txtContactInfoName;

  @NonNull
  public final EditText txtContactInfoPhone;

  /**
   * Private; only bind calls it, once all fifteen lookups have found their views.
   */
  private FragmentDeviceSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedButton actionItemCelsiusButton,
      @NonNull SegmentedButton actionItemFahrenheitButton, @NonNull MySwitch autoExpandTemplog,
      @NonNull LinearLayout container, @NonNull RelativeLayout diagnostics,
      @NonNull RelativeLayout divAutoExpandTemplog, @NonNull RelativeLayout dropboxcontainer,
      @NonNull MySwitch enableFingerprint, @NonNull RelativeLayout fingerprintcontainer,
      @NonNull TextView miscellaneousSection, @NonNull LinearLayout parentView,
      @NonNull RelativeLayout sendLogContainer, @NonNull MySwitch switchClientEmail,
      @NonNull EditText txtContactInfoEmail, @NonNull EditText txtContactInfoName,
      @NonNull EditText txtContactInfoPhone) {
    this.rootView = rootView;
    this.actionItemCelsiusButton = actionItemCelsiusButton;
    this.actionItemFahrenheitButton = actionItemFahrenheitButton;
    this.autoExpandTemplog = autoExpandTemplog;
    this.container = container;
    this.diagnostics = diagnostics;
    this.divAutoExpandTemplog = divAutoExpandTemplog;
    this.dropboxcontainer = dropboxcontainer;
    this.enableFingerprint = enableFingerprint;
    this.fingerprintcontainer = fingerprintcontainer;
    this.miscellaneousSection = miscellaneousSection;
    this.parentView = parentView;
    this.sendLogContainer = sendLogContainer;
    this.switchClientEmail = switchClientEmail;
    this.txtContactInfoEmail = txtContactInfoEmail;
    this.txtContactInfoName = txtContactInfoName;
    this.txtContactInfoPhone = txtContactInfoPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the returned view is the layout root; the parent, if any,
    // only supplies layout params, and attaching is done below when requested.
    View root = inflater.inflate(R.layout.fragment_device_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceSettingsBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.actionItemCelsiusButton;
      // findChildViewById looks among the root's descendants only, and returns null when the root
      // is not a ViewGroup, so such a root is reported with this first id. The assignment casts
      // the result to SegmentedButton, so a view with this id of an unrelated class throws
      // ClassCastException.
      SegmentedButton actionItemCelsiusButton = ViewBindings.findChildViewById(rootView, id);
      if (actionItemCelsiusButton == null) {
        break missingId;
      }

      id = R.id.actionItemFahrenheitButton;
      SegmentedButton actionItemFahrenheitButton = ViewBindings.findChildViewById(rootView, id);
      if (actionItemFahrenheitButton == null) {
        break missingId;
      }

      id = R.id.auto_expand_templog;
      MySwitch autoExpandTemplog = ViewBindings.findChildViewById(rootView, id);
      if (autoExpandTemplog == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.diagnostics;
      RelativeLayout diagnostics = ViewBindings.findChildViewById(rootView, id);
      if (diagnostics == null) {
        break missingId;
      }

      id = R.id.div_auto_expand_templog;
      RelativeLayout divAutoExpandTemplog = ViewBindings.findChildViewById(rootView, id);
      if (divAutoExpandTemplog == null) {
        break missingId;
      }

      id = R.id.dropboxcontainer;
      RelativeLayout dropboxcontainer = ViewBindings.findChildViewById(rootView, id);
      if (dropboxcontainer == null) {
        break missingId;
      }

      id = R.id.enable_fingerprint;
      MySwitch enableFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (enableFingerprint == null) {
        break missingId;
      }

      id = R.id.fingerprintcontainer;
      RelativeLayout fingerprintcontainer = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintcontainer == null) {
        break missingId;
      }

      id = R.id.miscellaneous_section;
      TextView miscellaneousSection = ViewBindings.findChildViewById(rootView, id);
      if (miscellaneousSection == null) {
        break missingId;
      }

      // Reached only after the ten lookups above succeed; a root that is a ViewGroup but not a
      // LinearLayout throws ClassCastException here instead of a missing-id error.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.sendLogContainer;
      RelativeLayout sendLogContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendLogContainer == null) {
        break missingId;
      }

      id = R.id.switch_client_email;
      MySwitch switchClientEmail = ViewBindings.findChildViewById(rootView, id);
      if (switchClientEmail == null) {
        break missingId;
      }

      id = R.id.txtContactInfoEmail;
      // The three contact fields must be EditText views or subclasses; a plain TextView with one
      // of these ids fails the cast on assignment.
      EditText txtContactInfoEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtContactInfoEmail == null) {
        break missingId;
      }

      id = R.id.txtContactInfoName;
      EditText txtContactInfoName = ViewBindings.findChildViewById(rootView, id);
      if (txtContactInfoName == null) {
        break missingId;
      }

      id = R.id.txtContactInfoPhone;
      EditText txtContactInfoPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtContactInfoPhone == null) {
        break missingId;
      }

      // Which id gets reported depends on the order above: if both the diagnostics container and
      // the phone field are missing, the error names diagnostics, whose check comes first.
      return new FragmentDeviceSettingsBinding((LinearLayout) rootView, actionItemCelsiusButton,
          actionItemFahrenheitButton, autoExpandTemplog, container, diagnostics, divAutoExpandTemplog,
          dropboxcontainer, enableFingerprint, fingerprintcontainer, miscellaneousSection,
          parentView, sendLogContainer, switchClientEmail, txtContactInfoEmail, txtContactInfoName,
          txtContactInfoPhone);
    }
    // The message carries the full resource name, e.g. a missing phone field gives "Missing
    // required view with ID: com.bridabex.subtemp:id/txtContactInfoPhone". The camelCase id
    // appears exactly as declared in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Since both inflate methods end by calling bind, this may be thrown after inflation, when a
    // root asked to be attached has already been added to parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
