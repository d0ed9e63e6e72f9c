/*
 * Gives typed access to the help-support layout: a WebView, a ProgressBar and the LinearLayout
 * root, which is exposed as parentView and through getRoot. The inflate overloads inflate the
 * layout and hand it to bind. bind checks for the progress bar and then the web view, and throws
 * naming the first one missing.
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

import com.bridabex.subtemp.R;

public final class FragmentHelpSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself under a public name, identical to what getRoot returns.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  private FragmentHelpSupportBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentView, @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, giving the caller a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; any parent only provides layout parameters, and
    // attachToParent true relies on a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_help_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpSupportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes first and needs no ID, so id is not yet assigned here; every break below
      // follows an assignment, which keeps id defined when the exception is built.
      LinearLayout parentView = (LinearLayout) rootView;

      // Checked before webView, so if both are missing the message names progress_bar.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Both the root argument and parentView are the same LinearLayout.
      return new FragmentHelpSupportBinding((LinearLayout) rootView, parentView, progressBar,
          webView);
    }
    // getResourceName expands the failed ID to a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
