/*
 * Gives typed access to the views of the report_view layout, a LinearLayout root that holds two
 * WebViews. The inflate methods create the tree and hand it to bind. bind finds both web views by
 * id and throws a NullPointerException naming the first one that is missing.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class ReportViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final WebView pdfView;

  @NonNull
  public final WebView reportWebview;

  private ReportViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parentView,
      @NonNull WebView pdfView, @NonNull WebView reportWebview) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.pdfView = pdfView;
    this.reportWebview = reportWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so it gets the parent's layout parameters without being added.
    // It is attached below only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.report_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout parentView = (LinearLayout) rootView;

    // parentView was cast from the root before this block. A root of another type therefore fails
    // with a ClassCastException before any missing-id check.
    int id;
    missingId: {
      id = R.id.pdfView;
      WebView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // This line runs only after pdfView was found. If both web views are absent, the error names
      // pdfView.
      id = R.id.report_webview;
      WebView reportWebview = ViewBindings.findChildViewById(rootView, id);
      if (reportWebview == null) {
        break missingId;
      }

      // The same LinearLayout is passed twice, once as rootView and once as parentView.
      return new ReportViewBinding((LinearLayout) rootView, parentView, pdfView, reportWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
