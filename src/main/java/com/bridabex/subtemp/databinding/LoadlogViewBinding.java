/*
 * Gives typed access to loadlog_view: a root LinearLayout containing a ScrollView and a TextView.
 * inflate builds the views and delegates to bind. bind requires both children by ID, throws
 * NullPointerException for the first missing one, and stores the root under both getRoot and
 * parentView.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class LoadlogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by its own ID, separately from loadlogText; bind only checks that each ID exists
   * somewhere below the root, not that the text view sits inside this scroll view.
   */
  @NonNull
  public final ScrollView loadlogScrollView;

  @NonNull
  public final TextView loadlogText;

  @NonNull
  public final LinearLayout parentView;

  private LoadlogViewBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView loadlogScrollView,
      @NonNull TextView loadlogText,
      @NonNull LinearLayout parentView) {
    this.rootView = rootView;
    this.loadlogScrollView = loadlogScrollView;
    this.loadlogText = loadlogText;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadlogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadlogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params for the root come from parent; the root joins parent's children only when
    // attachToParent is true, in which case parent cannot be null.
    View root = inflater.inflate(R.layout.loadlog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadlogViewBinding bind(@NonNull View rootView) {
    // The scroll view is checked first, so a layout lacking both IDs reports loadlog_scroll_view.
    int id = R.id.loadlog_scroll_view;
    ScrollView loadlogScrollView = ViewBindings.findChildViewById(rootView, id);
    if (loadlogScrollView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    id = R.id.loadlog_text;
    TextView loadlogText = ViewBindings.findChildViewById(rootView, id);
    if (loadlogText == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }

    // The root layout itself serves as the parent view.
    LinearLayout parentView = (LinearLayout) rootView;

    // parentView is the root, so it fills both the rootView and parentView parameters.
    return new LoadlogViewBinding(parentView, loadlogScrollView,
        loadlogText, parentView);
  }
}
