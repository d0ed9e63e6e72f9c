/*
 * Holds typed references to the views of the temp_log_fragment layout, so callers can reach them
 * without doing their own lookups. Callers either use an inflate overload, which inflates the
 * layout and hands its root to bind, or call bind directly on a tree inflated elsewhere. bind
 * resolves every required child by id in a fixed order and builds the instance only when all of
 * them were found. The first missing id ends the search and is reported by resource name. The
 * fields never change after construction, so one instance stays tied to one inflated view tree.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

/**
 * Instances exist only through bind, because the constructor is private; every public field is
 * final and non-null once bind returns.
 */
public final class TempLogFragmentBinding implements ViewBinding {
  /**
   * The inflated top-level LinearLayout, kept private and exposed through getRoot; bind passes
   * this same object to parentView as well.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bluetoothIcon;

  @NonNull
  public final TextView coldRangeIdealText;

  @NonNull
  public final TextView coldRangeText;

  @NonNull
  public final LinearLayout coldTempContainer;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView currentBtn;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView hotRangeIdealText;

  @NonNull
  public final TextView hotRangeText;

  @NonNull
  public final LinearLayout hotTempContainer;

  @NonNull
  public final ImageView imgBluetoothDeviceReconnectAlert;

  @NonNull
  public final RelativeLayout layoutBleDevicePowerButtonPrompt;

  @NonNull
  public final TextView liveTempValue;

  @NonNull
  public final TextView outOfRangeText;

  @NonNull
  public final RelativeLayout parentContainer;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for it among the
   * children.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView productsFilter;

  @NonNull
  public final TextView remainingText;

  /**
   * A nested binding for the included search layout rather than a plain View, so that layout's own
   * children are reached through this field.
   */
  @NonNull
  public final SearchLayoutOldBinding searchBar;

  @NonNull
  public final LinearLayout searchFiltersContainer;

  @NonNull
  public final TextView searchResultCounter;

  @NonNull
  public final TextView sensorText;

  @NonNull
  public final RecyclerView tempLogRecyclerView;

  @NonNull
  public final SwipeRefreshLayout tempLogSwipeLayout;

  @NonNull
  public final LinearLayout tempRangesAndLiveTempContainer;

  @NonNull
  public final ToggleButton tglRowEntryHeaderArrow;

  @NonNull
  public final TextView txtBluetoothDevicePowerPrompt;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no argument is null here; the
   * parameter order must match the order in which bind passes the values.
   */
  private TempLogFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView bluetoothIcon,
      @NonNull TextView coldRangeIdealText, @NonNull TextView coldRangeText,
      @NonNull LinearLayout coldTempContainer, @NonNull LinearLayout contentContainer,
      @NonNull TextView currentBtn, @NonNull TextView dateText,
      @NonNull TextView hotRangeIdealText, @NonNull TextView hotRangeText,
      @NonNull LinearLayout hotTempContainer, @NonNull ImageView imgBluetoothDeviceReconnectAlert,
      @NonNull RelativeLayout layoutBleDevicePowerButtonPrompt, @NonNull TextView liveTempValue,
      @NonNull TextView outOfRangeText, @NonNull RelativeLayout parentContainer,
      @NonNull LinearLayout parentView, @NonNull TextView productsFilter,
      @NonNull TextView remainingText, @NonNull SearchLayoutOldBinding searchBar,
      @NonNull LinearLayout searchFiltersContainer, @NonNull TextView searchResultCounter,
      @NonNull TextView sensorText, @NonNull RecyclerView tempLogRecyclerView,
      @NonNull SwipeRefreshLayout tempLogSwipeLayout,
      @NonNull LinearLayout tempRangesAndLiveTempContainer,
      @NonNull ToggleButton tglRowEntryHeaderArrow,
      @NonNull TextView txtBluetoothDevicePowerPrompt) {
    this.rootView = rootView;
    this.bluetoothIcon = bluetoothIcon;
    this.coldRangeIdealText = coldRangeIdealText;
    this.coldRangeText = coldRangeText;
    this.coldTempContainer = coldTempContainer;
    this.contentContainer = contentContainer;
    this.currentBtn = currentBtn;
    this.dateText = dateText;
    this.hotRangeIdealText = hotRangeIdealText;
    this.hotRangeText = hotRangeText;
    this.hotTempContainer = hotTempContainer;
    this.imgBluetoothDeviceReconnectAlert = imgBluetoothDeviceReconnectAlert;
    this.layoutBleDevicePowerButtonPrompt = layoutBleDevicePowerButtonPrompt;
    this.liveTempValue = liveTempValue;
    this.outOfRangeText = outOfRangeText;
    this.parentContainer = parentContainer;
    this.parentView = parentView;
    this.productsFilter = productsFilter;
    this.remainingText = remainingText;
    this.searchBar = searchBar;
    this.searchFiltersContainer = searchFiltersContainer;
    this.searchResultCounter = searchResultCounter;
    this.sensorText = sensorText;
    this.tempLogRecyclerView = tempLogRecyclerView;
    this.tempLogSwipeLayout = tempLogSwipeLayout;
    this.tempRangesAndLiveTempContainer = tempRangesAndLiveTempContainer;
    this.tglRowEntryHeaderArrow = tglRowEntryHeaderArrow;
    this.txtBluetoothDevicePowerPrompt = txtBluetoothDevicePowerPrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TempLogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached; the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempLogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root rather than the
    // parent, which is what bind needs; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.temp_log_fragment, parent, false);
    // When attaching, parent must be non-null, or addView throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after the optional attach, so if a view is missing, the exception is thrown
    // while the root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a LinearLayout; a root of another type throws
   * ClassCastException at the parentView cast, provided every lookup before that cast succeeded.
   */
  @NonNull
  public static TempLogFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The labeled block has one normal exit, the return at its end; every break skips it and falls
    // through to the throw below, with id holding the first id that was not found. For example, if
    // coldRangeText is absent, id equals R.id.coldRangeText at the break, and the exception names
    // that entry even when later views are also missing.
    missingId: {
      id = R.id.bluetoothIcon;
      ImageView bluetoothIcon = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIcon == null) {
        break missingId;
      }

      id = R.id.coldRangeIdealText;
      TextView coldRangeIdealText = ViewBindings.findChildViewById(rootView, id);
      if (coldRangeIdealText == null) {
        break missingId;
      }

      id = R.id.coldRangeText;
      TextView coldRangeText = ViewBindings.findChildViewById(rootView, id);
      if (coldRangeText == null) {
        break missingId;
      }

      id = R.id.coldTempContainer;
      LinearLayout coldTempContainer = ViewBindings.findChildViewById(rootView, id);
      if (coldTempContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // Id names do not always match field names, e.g. R.id.current_btn feeds currentBtn, so
      // renaming an id in the layout means changing the constant here.
      id = R.id.current_btn;
      TextView currentBtn = ViewBindings.findChildViewById(rootView, id);
      if (currentBtn == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.hotRangeIdealText;
      TextView hotRangeIdealText = ViewBindings.findChildViewById(rootView, id);
      if (hotRangeIdealText == null) {
        break missingId;
      }

      id = R.id.hotRangeText;
      TextView hotRangeText = ViewBindings.findChildViewById(rootView, id);
      if (hotRangeText == null) {
        break missingId;
      }

      id = R.id.hotTempContainer;
      LinearLayout hotTempContainer = ViewBindings.findChildViewById(rootView, id);
      if (hotTempContainer == null) {
        break missingId;
      }

      id = R.id.img_bluetooth_device_reconnect_alert;
      ImageView imgBluetoothDeviceReconnectAlert = ViewBindings.findChildViewById(rootView, id);
      if (imgBluetoothDeviceReconnectAlert == null) {
        break missingId;
      }

      id = R.id.layout_ble_device_power_button_prompt;
      RelativeLayout layoutBleDevicePowerButtonPrompt = ViewBindings.findChildViewById(rootView, id);
      if (layoutBleDevicePowerButtonPrompt == null) {
        break missingId;
      }

      id = R.id.liveTempValue;
      TextView liveTempValue = ViewBindings.findChildViewById(rootView, id);
      if (liveTempValue == null) {
        break missingId;
      }

      id = R.id.out_of_range_text;
      TextView outOfRangeText = ViewBindings.findChildViewById(rootView, id);
      if (outOfRangeText == null) {
        break missingId;
      }

      id = R.id.parentContainer;
      RelativeLayout parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      // The root is not searched for by id; it is cast and reused, so this view can never be
      // reported missing.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.products_filter;
      TextView productsFilter = ViewBindings.findChildViewById(rootView, id);
      if (productsFilter == null) {
        break missingId;
      }

      id = R.id.remaining_text;
      TextView remainingText = ViewBindings.findChildViewById(rootView, id);
      if (remainingText == null) {
        break missingId;
      }

      // Looked up as a plain View and then wrapped; the null check has to come first so the nested
      // bind never receives null.
      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // The field stores this nested binding, not searchBar itself; any failure inside the nested
      // bind surfaces from this call rather than through the missingId path below.
      SearchLayoutOldBinding binding_searchBar = SearchLayoutOldBinding.bind(searchBar);

      id = R.id.search_filters_container;
      LinearLayout searchFiltersContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchFiltersContainer == null) {
        break missingId;
      }

      id = R.id.search_result_counter;
      TextView searchResultCounter = ViewBindings.findChildViewById(rootView, id);
      if (searchResultCounter == null) {
        break missingId;
      }

      id = R.id.sensorText;
      TextView sensorText = ViewBindings.findChildViewById(rootView, id);
      if (sensorText == null) {
        break missingId;
      }

      id = R.id.tempLogRecyclerView;
      RecyclerView tempLogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tempLogRecyclerView == null) {
        break missingId;
      }

      id = R.id.tempLogSwipeLayout;
      SwipeRefreshLayout tempLogSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tempLogSwipeLayout == null) {
        break missingId;
      }

      id = R.id.tempRangesAndLiveTempContainer;
      LinearLayout tempRangesAndLiveTempContainer = ViewBindings.findChildViewById(rootView, id);
      if (tempRangesAndLiveTempContainer == null) {
        break missingId;
      }

      id = R.id.tgl_row_entry_header_arrow;
      ToggleButton tglRowEntryHeaderArrow = ViewBindings.findChildViewById(rootView, id);
      if (tglRowEntryHeaderArrow == null) {
        break missingId;
      }

      id = R.id.txt_bluetooth_device_power_prompt;
      TextView txtBluetoothDevicePowerPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtBluetoothDevicePowerPrompt == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as parentView.
      return new TempLogFragmentBinding((LinearLayout) rootView, bluetoothIcon, coldRangeIdealText,
          coldRangeText, coldTempContainer, contentContainer, currentBtn, dateText,
          hotRangeIdealText, hotRangeText, hotTempContainer, imgBluetoothDeviceReconnectAlert,
          layoutBleDevicePowerButtonPrompt, liveTempValue, outOfRangeText, parentContainer,
          parentView, productsFilter, remainingText, binding_searchBar, searchFiltersContainer,
          searchResultCounter, sensorText, tempLogRecyclerView, tempLogSwipeLayout,
          tempRangesAndLiveTempContainer, tglRowEntryHeaderArrow, txtBluetoothDevicePowerPrompt);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // points at the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that a required view is absent even though nothing was dereferenced; callers that
    // catch it find the missing resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
