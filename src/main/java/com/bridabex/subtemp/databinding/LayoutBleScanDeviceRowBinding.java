/*
 * Holds typed references to the views of the layout_ble_scan_device_row layout, so callers can
 * reach them without repeated lookups. A caller either calls inflate, which builds the view tree
 * and passes its root to bind, or hands an existing root straight to bind. bind resolves each
 * required child by ID in a fixed order and throws as soon as one is absent. The object holds only
 * these final references, and getRoot returns the RelativeLayout at the top of the row.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class LayoutBleScanDeviceRowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as the public parent
   * field, because bind casts rootView for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnConnect;

  @NonNull
  public final ImageView btnInfo;

  @NonNull
  public final TextView deviceAddress;

  @NonNull
  public final TextView deviceAddresstitle;

  @NonNull
  public final LinearLayout deviceContainer;

  /**
   * Declared as EditText, so the generic lookup in bind casts to that type, and a view of another
   * class under this ID throws ClassCastException at the assignment.
   */
  @NonNull
  public final EditText deviceName;

  @NonNull
  public final TextView deviceRssi;

  @NonNull
  public final TextView deviceRssititle;

  @NonNull
  public final LinearLayout deviceinfo;

  @NonNull
  public final RelativeLayout layoutMacAddress;

  @NonNull
  public final RelativeLayout layoutRightContent;

  @NonNull
  public final RelativeLayout layoutRssi;

  @NonNull
  public final TextView nametitle;

  /**
   * Not found by ID: it is the root view itself, so it cannot be missing and bind does not
   * null-check it.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final View viewBottomSeparator;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private LayoutBleScanDeviceRowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnConnect, @NonNull ImageView btnInfo, @NonNull TextView deviceAddress,
      @NonNull TextView deviceAddresstitle, @NonNull LinearLayout deviceContainer,
      @NonNull EditText deviceName, @NonNull TextView deviceRssi, @NonNull TextView deviceRssititle,
      @NonNull LinearLayout deviceinfo, @NonNull RelativeLayout layoutMacAddress,
      @NonNull RelativeLayout layoutRightContent, @NonNull RelativeLayout layoutRssi,
      @NonNull TextView nametitle, @NonNull RelativeLayout parent,
      @NonNull View viewBottomSeparator) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnInfo = btnInfo;
    this.deviceAddress = deviceAddress;
    this.deviceAddresstitle = deviceAddresstitle;
    this.deviceContainer = deviceContainer;
    this.deviceName = deviceName;
    this.deviceRssi = deviceRssi;
    this.deviceRssititle = deviceRssititle;
    this.deviceinfo = deviceinfo;
    this.layoutMacAddress = layoutMacAddress;
    this.layoutRightContent = layoutRightContent;
    this.layoutRssi = layoutRssi;
    this.nametitle = nametitle;
    this.parent = parent;
    this.viewBottomSeparator = viewBottomSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_* attributes produce no LayoutParams and the view
   * stays detached.
   */
  @NonNull
  public static LayoutBleScanDeviceRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBleScanDeviceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches afterwards, so bind receives the
    // row's own root rather than parent; parent is still passed so that the root's layout
    // attributes become LayoutParams for that container.
    View root = inflater.inflate(R.layout.layout_ble_scan_device_row, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBleScanDeviceRowBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and control leaves the block, id still
    // holds the ID that was not found.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path below; reaching the
    // return means all fourteen looked-up views exist. Only the first missing view is reported: if
    // btn_info and device_rssi are both absent, the message names btn_info.
    missingId: {
      id = R.id.btn_connect;
      TextView btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_info;
      ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.device_address;
      TextView deviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddress == null) {
        break missingId;
      }

      id = R.id.device_addresstitle;
      TextView deviceAddresstitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddresstitle == null) {
        break missingId;
      }

      id = R.id.deviceContainer;
      LinearLayout deviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceContainer == null) {
        break missingId;
      }

      id = R.id.device_name;
      EditText deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_rssi;
      TextView deviceRssi = ViewBindings.findChildViewById(rootView, id);
      if (deviceRssi == null) {
        break missingId;
      }

      id = R.id.device_rssititle;
      TextView deviceRssititle = ViewBindings.findChildViewById(rootView, id);
      if (deviceRssititle == null) {
        break missingId;
      }

      id = R.id.deviceinfo;
      LinearLayout deviceinfo = ViewBindings.findChildViewById(rootView, id);
      if (deviceinfo == null) {
        break missingId;
      }

      id = R.id.layout_mac_address;
      RelativeLayout layoutMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutMacAddress == null) {
        break missingId;
      }

      id = R.id.layout_right_content;
      RelativeLayout layoutRightContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutRightContent == null) {
        break missingId;
      }

      id = R.id.layout_rssi;
      RelativeLayout layoutRssi = ViewBindings.findChildViewById(rootView, id);
      if (layoutRssi == null) {
        break missingId;
      }

      id = R.id.nametitle;
      TextView nametitle = ViewBindings.findChildViewById(rootView, id);
      if (nametitle == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a RelativeLayout throws ClassCastException here,
      // not the missing-view error. id is left unchanged by this step.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.view_bottom_separator;
      View viewBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomSeparator == null) {
        break missingId;
      }

      return new LayoutBleScanDeviceRowBinding((RelativeLayout) rootView, btnConnect, btnInfo,
          deviceAddress, deviceAddresstitle, deviceContainer, deviceName, deviceRssi,
          deviceRssititle, deviceinfo, layoutMacAddress, layoutRightContent, layoutRssi, nametitle,
          parent, viewBottomSeparator);
    }
    // Converts the numeric ID into its package:type/entry resource name, for example
    // <package>:id/btn_info, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
