/*
 * Gives typed access to the views of the equipment_readings layout, so callers do not have to look
 * up each view by ID. Both inflate overloads load R.layout.equipment_readings and pass the
 * resulting root to bind. bind finds ten child views by ID, treats the root itself as the eleventh
 * reference, and builds the instance through the private constructor. When bind cannot find an ID
 * it throws a NullPointerException that names that ID, so every binding object it returns holds
 * non-null references only.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.ActionBar;

public final class EquipmentReadingsBinding implements ViewBinding {
  /**
   * This is the same object as parentView. It stays private and is reached through getRoot, which
   * the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBar actionBar;

  @NonNull
  public final LineChart chartReadings;

  @NonNull
  public final TextView equipmentName;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout layoutChartContainer;

  @NonNull
  public final LinearLayout layoutLegendContainer;

  @NonNull
  public final LinearLayout layoutMeasurementsHeader;

  /**
   * bind does not look this view up by ID; it sets it to rootView cast to LinearLayout, so
   * parentView and getRoot() return the same view.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final ProgressBar progressBarChartLoading;

  @NonNull
  public final TextView txtMeasurementsFilter;

  @NonNull
  public final TextView txtMeasurementsHeader;

  private EquipmentReadingsBinding(@NonNull LinearLayout rootView, @NonNull ActionBar actionBar,
      @NonNull LineChart chartReadings, @NonNull TextView equipmentName,
      @NonNull RelativeLayout header, @NonNull RelativeLayout layoutChartContainer,
      @NonNull LinearLayout layoutLegendContainer, @NonNull LinearLayout layoutMeasurementsHeader,
      @NonNull LinearLayout parentView, @NonNull ProgressBar progressBarChartLoading,
      @NonNull TextView txtMeasurementsFilter, @NonNull TextView txtMeasurementsHeader) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.chartReadings = chartReadings;
    this.equipmentName = equipmentName;
    this.header = header;
    this.layoutChartContainer = layoutChartContainer;
    this.layoutLegendContainer = layoutLegendContainer;
    this.layoutMeasurementsHeader = layoutMeasurementsHeader;
    this.parentView = parentView;
    this.progressBarChartLoading = progressBarChartLoading;
    this.txtMeasurementsFilter = txtMeasurementsFilter;
    this.txtMeasurementsHeader = txtMeasurementsHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipmentReadingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquipmentReadingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent is used only to build the
    // root's layout params, and addView below does the attaching. This way bind gets the layout's
    // own root, not the parent that an attaching inflate returns. Calling with attachToParent true
    // and a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.equipment_readings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipmentReadingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before the lookup, so a break leaves id holding the exact ID
    // that was not found. The lookups stop at the first failure, so only one missing ID is
    // reported per exception.
    missingId: {
      id = R.id.actionBar;
      // If a view under this ID belongs to another class, the assignment throws
      // ClassCastException, because the generic result is cast to the type of the local variable.
      ActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.chart_readings;
      LineChart chartReadings = ViewBindings.findChildViewById(rootView, id);
      if (chartReadings == null) {
        break missingId;
      }

      id = R.id.equipment_name;
      TextView equipmentName = ViewBindings.findChildViewById(rootView, id);
      if (equipmentName == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layout_chart_container;
      RelativeLayout layoutChartContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutChartContainer == null) {
        break missingId;
      }

      id = R.id.layout_legend_container;
      LinearLayout layoutLegendContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegendContainer == null) {
        break missingId;
      }

      id = R.id.layout_measurements_header;
      LinearLayout layoutMeasurementsHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeasurementsHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout. Because this cast
      // comes after the first seven lookups, a wrong root type is reported only once those IDs are
      // found.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.progress_bar_chart_loading;
      ProgressBar progressBarChartLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarChartLoading == null) {
        break missingId;
      }

      id = R.id.txt_measurements_filter;
      TextView txtMeasurementsFilter = ViewBindings.findChildViewById(rootView, id);
      if (txtMeasurementsFilter == null) {
        break missingId;
      }

      id = R.id.txt_measurements_header;
      TextView txtMeasurementsHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtMeasurementsHeader == null) {
        break missingId;
      }

      // This line is reached only after all ten lookups have returned non-null.
      return new EquipmentReadingsBinding((LinearLayout) rootView, actionBar, chartReadings,
          equipmentName, header, layoutChartContainer, layoutLegendContainer,
          layoutMeasurementsHeader, parentView, progressBarChartLoading, txtMeasurementsFilter,
          txtMeasurementsHeader);
    }
    // Example: if chart_readings is absent, actionBar is found first, then id becomes
    // R.id.chart_readings and that lookup returns null. The break lands here, and the message ends
    // with the full resource name of that ID, for example the app package followed by
    // :id/chart_readings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
