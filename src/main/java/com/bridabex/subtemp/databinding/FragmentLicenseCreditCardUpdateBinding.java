/*
 * Wraps the fragment_license_credit_card_update layout, whose root must be a LinearLayout, so
 * callers get its one WebView as a typed field without looking it up. Both inflate overloads end
 * in bind, and bind can also be called on a view inflated elsewhere. bind either returns a binding
 * whose WebView is non-null or throws.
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

public final class FragmentLicenseCreditCardUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView reportWebview;

  private FragmentLicenseCreditCardUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull WebView reportWebview) {
    this.rootView = rootView;
    this.reportWebview = reportWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicenseCreditCardUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLicenseCreditCardUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent while still returning the layout's own root, which is then attached by hand. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_license_credit_card_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicenseCreditCardUpdateBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.report_webview;
      WebView reportWebview = ViewBindings.findChildViewById(rootView, id);
      if (reportWebview == null) {
        break missingId;
      }

      return new FragmentLicenseCreditCardUpdateBinding((LinearLayout) rootView, reportWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
