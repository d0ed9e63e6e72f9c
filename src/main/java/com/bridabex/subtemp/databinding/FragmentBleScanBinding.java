/*
 * Gives typed access to the views of the fragment_ble_scan layout: a RecyclerView, a progress bar,
 * an image, a text view and several containers. inflate loads R.layout.fragment_ble_scan and
 * passes the root to bind. bind finds seven child views by ID, uses the root as parentView, and
 * calls the private constructor. A missing ID ends bind with a NullPointerException naming it, so
 * every returned binding holds non-null references.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class FragmentBleScanBinding implements ViewBinding {
  /**
   * This is the same object as parentView, exposed through getRoot as ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bleDevicesRecyclerView;

  @NonNull
  public final TextView btnScan;

  @NonNull
  public final RelativeLayout noBleWarning;

  /**
   * Not looked up by ID; bind sets it to the root cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final ProgressBar progressScanning;

  @NonNull
  public final RelativeLayout scan;

  @NonNull
  public final LinearLayout scanContainer;

  @NonNull
  public final ImageView warningIcon;

  private FragmentBleScanBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView bleDevicesRecyclerView, @NonNull TextView btnScan,
      @NonNull RelativeLayout noBleWarning, @NonNull LinearLayout parentView,
      @NonNull ProgressBar progressScanning, @NonNull RelativeLayout scan,
      @NonNull LinearLayout scanContainer, @NonNull ImageView warningIcon) {
    this.rootView = rootView;
    this.bleDevicesRecyclerView = bleDevicesRecyclerView;
    this.btnScan = btnScan;
    this.noBleWarning = noBleWarning;
    this.parentView = parentView;
    this.progressScanning = progressScanning;
    this.scan = scan;
    this.scanContainer = scanContainer;
    this.warningIcon = warningIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBleScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBleScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent, and
    // bind searches from that root. An explicit addView does the attaching. Passing attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_ble_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBleScanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID currently being searched for, so a break from any step leaves the
    // missing ID there for the message below. Lookups stop at the first miss.
    missingId: {
      id = R.id.bleDevicesRecyclerView;
      // A view under this ID that is not a RecyclerView makes this assignment throw
      // ClassCastException.
      RecyclerView bleDevicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (bleDevicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      TextView btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.no_ble_warning;
      RelativeLayout noBleWarning = ViewBindings.findChildViewById(rootView, id);
      if (noBleWarning == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. This cast comes after three
      // lookups, so a wrong root type is reported only once those IDs are found.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.progress_scanning;
      ProgressBar progressScanning = ViewBindings.findChildViewById(rootView, id);
      if (progressScanning == null) {
        break missingId;
      }

      id = R.id.scan;
      RelativeLayout scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      id = R.id.scan_container;
      LinearLayout scanContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanContainer == null) {
        break missingId;
      }

      id = R.id.warning_icon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null.
      return new FragmentBleScanBinding((LinearLayout) rootView, bleDevicesRecyclerView, btnScan,
          noBleWarning, parentView, progressScanning, scan, scanContainer, warningIcon);
    }
    // Example: if scan_container is missing, the earlier lookups succeed, id holds
    // R.id.scan_container, and getResourceName gives its full package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
