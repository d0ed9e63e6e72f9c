/*
 * Binds the activity_report layout, whose LinearLayout root holds a PDFView, a ProgressBar and a
 * WebView, into one holder. inflate creates the tree, adds it to a parent only when asked, and
 * hands the root to bind. bind verifies the three children and throws on the first missing one.
 * parentView and getRoot() are the same root object.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.bridabex.subtemp.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar reportProgress;

  @NonNull
  public final WebView reportWebview;

  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parentView,
      @NonNull PDFView pdfView, @NonNull ProgressBar reportProgress,
      @NonNull WebView reportWebview) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.pdfView = pdfView;
    this.reportProgress = reportProgress;
    this.reportWebview = reportWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater, so the returned view is this layout's root and not
    // the parent, which bind requires.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any id is assigned. This is allowed because every break below
      // follows an assignment to id, so id is always set when the error path runs.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.pdfView;
      // The result is cast to PDFView at this assignment. A view with this id of another class
      // would throw ClassCastException here instead of reaching the missing-view message.
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.report_progress;
      ProgressBar reportProgress = ViewBindings.findChildViewById(rootView, id);
      if (reportProgress == null) {
        break missingId;
      }

      id = R.id.report_webview;
      WebView reportWebview = ViewBindings.findChildViewById(rootView, id);
      if (reportWebview == null) {
        break missingId;
      }

      return new ActivityReportBinding((LinearLayout) rootView, parentView, pdfView,
          reportProgress, reportWebview);
    }
    // Reached only after a failed lookup. The message names whichever of pdfView, report_progress
    // or report_webview was checked first and found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
