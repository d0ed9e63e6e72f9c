/*
 * Gives typed access to the views of the device-info layout: five RelativeLayout containers, one
 * MySwitch and ten text views, plus the root. An instance comes from inflate, which inflates the
 * layout and passes its root to bind, or from calling bind directly on a tree inflated from that
 * layout. bind checks sixteen children in a fixed order, stops at the first one absent and throws
 * with its resource name, so a built instance never holds a null field. All fields point into the
 * one tree returned by getRoot, and the class keeps no other state.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.MySwitch;

public final class FragmentDeviceInfoBinding implements ViewBinding {
  /**
   * The root view; getRoot returns it and parentView refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutAutoConnect;

  @NonNull
  public final RelativeLayout layoutFirmware;

  @NonNull
  public final RelativeLayout layoutHardware;

  @NonNull
  public final RelativeLayout layoutMacAddress;

  @NonNull
  public final RelativeLayout layoutName;

  /**
   * Filled from the root by a cast, not by an id lookup, so bind never fails on it.
   */
  @NonNull
  public final LinearLayout parentView;

  /**
   * The view with this id must be a MySwitch or a subclass, or the cast on assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final MySwitch switchAutoConnect;

  @NonNull
  public final TextView txtAutoConnectLabel;

  @NonNull
  public final TextView txtCheckFirmwareUpgrade;

  @NonNull
  public final TextView txtDeviceName;

  @NonNull
  public final TextView txtFirmwareLabel;

  @NonNull
  public final TextView txtFirmwareVersion;

  @NonNull
  public final TextView txtHardwareLabel;

  @NonNull
  public final TextView txtHardwareVersion;

  @NonNull
  public final TextView txtMacAddress;

  @NonNull
  public final TextView txtMacLabel;

  @NonNull
  public final TextView txtNameLabel;

  /**
   * Private: bind is the only caller, and it gets here only after all sixteen lookups have
   * returned views.
   */
  private FragmentDeviceInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutAutoConnect, @NonNull RelativeLayout layoutFirmware,
      @NonNull RelativeLayout layoutHardware, @NonNull RelativeLayout layoutMacAddress,
      @NonNull RelativeLayout layoutName, @NonNull LinearLayout parentView,
      @NonNull MySwitch switchAutoConnect, @NonNull TextView txtAutoConnectLabel,
      @NonNull TextView txtCheckFirmwareUpgrade, @NonNull TextView txtDeviceName,
      @NonNull TextView txtFirmwareLabel, @NonNull TextView txtFirmwareVersion,
      @NonNull TextView txtHardwareLabel, @NonNull TextView txtHardwareVersion,
      @NonNull TextView txtMacAddress, @NonNull TextView txtMacLabel,
      @NonNull TextView txtNameLabel) {
    this.rootView = rootView;
    this.layoutAutoConnect = layoutAutoConnect;
    this.layoutFirmware = layoutFirmware;
    this.layoutHardware = layoutHardware;
    this.layoutMacAddress = layoutMacAddress;
    this.layoutName = layoutName;
    this.parentView = parentView;
    this.switchAutoConnect = switchAutoConnect;
    this.txtAutoConnectLabel = txtAutoConnectLabel;
    this.txtCheckFirmwareUpgrade = txtCheckFirmwareUpgrade;
    this.txtDeviceName = txtDeviceName;
    this.txtFirmwareLabel = txtFirmwareLabel;
    this.txtFirmwareVersion = txtFirmwareVersion;
    this.txtHardwareLabel = txtHardwareLabel;
    this.txtHardwareVersion = txtHardwareVersion;
    this.txtMacAddress = txtMacAddress;
    this.txtMacLabel = txtMacLabel;
    this.txtNameLabel = txtNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller must add the root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params only and always keeps attach false, so the inflater returns
    // the layout root itself and not the parent; attaching is done by hand below when asked.
    View root = inflater.inflate(R.layout.fragment_device_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails at this call, so callers asking to attach
      // must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceInfoBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.layout_auto_connect;
      // Searches the root's descendants, not the root itself; a root that is not a ViewGroup
      // yields null here and fails on this first id. The result is cast to RelativeLayout on
      // assignment, so a view with this id of an unrelated class throws ClassCastException rather
      // than taking the missing-id path.
      RelativeLayout layoutAutoConnect = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoConnect == null) {
        break missingId;
      }

      id = R.id.layout_firmware;
      RelativeLayout layoutFirmware = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirmware == null) {
        break missingId;
      }

      id = R.id.layout_hardware;
      RelativeLayout layoutHardware = ViewBindings.findChildViewById(rootView, id);
      if (layoutHardware == null) {
        break missingId;
      }

      id = R.id.layout_mac_address;
      RelativeLayout layoutMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutMacAddress == null) {
        break missingId;
      }

      id = R.id.layout_name;
      RelativeLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      // Placed after the five container lookups; if any of those fail this cast is never reached,
      // and if the root is some other ViewGroup type it throws ClassCastException here rather than
      // reporting an id.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.switch_auto_connect;
      MySwitch switchAutoConnect = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoConnect == null) {
        break missingId;
      }

      id = R.id.txt_auto_connect_label;
      TextView txtAutoConnectLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtAutoConnectLabel == null) {
        break missingId;
      }

      id = R.id.txt_check_firmware_upgrade;
      TextView txtCheckFirmwareUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckFirmwareUpgrade == null) {
        break missingId;
      }

      id = R.id.txt_device_name;
      TextView txtDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceName == null) {
        break missingId;
      }

      id = R.id.txt_firmware_label;
      TextView txtFirmwareLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtFirmwareLabel == null) {
        break missingId;
      }

      id = R.id.txt_firmware_version;
      TextView txtFirmwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.txt_hardware_label;
      TextView txtHardwareLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtHardwareLabel == null) {
        break missingId;
      }

      id = R.id.txt_hardware_version;
      TextView txtHardwareVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtHardwareVersion == null) {
        break missingId;
      }

      id = R.id.txt_mac_address;
      TextView txtMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtMacAddress == null) {
        break missingId;
      }

      id = R.id.txt_mac_label;
      TextView txtMacLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtMacLabel == null) {
        break missingId;
      }

      id = R.id.txt_name_label;
      TextView txtNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtNameLabel == null) {
        break missingId;
      }

      // Reached only once every lookup succeeded. The order sets which id is reported: with both
      // txt_device_name and txt_mac_label missing, the error names txt_device_name, since its
      // check runs first.
      return new FragmentDeviceInfoBinding((LinearLayout) rootView, layoutAutoConnect,
          layoutFirmware, layoutHardware, layoutMacAddress, layoutName, parentView,
          switchAutoConnect, txtAutoConnectLabel, txtCheckFirmwareUpgrade, txtDeviceName,
          txtFirmwareLabel, txtFirmwareVersion, txtHardwareLabel, txtHardwareVersion, txtMacAddress,
          txtMacLabel, txtNameLabel);
    }
    // Converts the numeric id left by the failed lookup into a readable name. For example, a
    // missing name label yields "Missing required view with ID:
    // com.bridabex.subtemp:id/txt_name_label".
    String missingId = rootView.getResources().getResourceName(id);
    // Can surface from either inflate method after inflation, by which time a root that was asked
    // to be attached is already inside parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
