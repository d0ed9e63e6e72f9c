/*
 * Binds the language-item layout. inflate loads it without attaching first, and bind then finds
 * the selected-indicator image and the description text by id and wraps them together with the
 * LinearLayout root. Lookups run in field order and stop at the first missing view, ending in a
 * NullPointerException that names it.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class LayoutNotificationLanguageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView langaugeSelectedIndicator;

  @NonNull
  public final TextView languageDescription;

  private LayoutNotificationLanguageItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView langaugeSelectedIndicator, @NonNull TextView languageDescription) {
    this.rootView = rootView;
    this.langaugeSelectedIndicator = langaugeSelectedIndicator;
    this.languageDescription = languageDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationLanguageItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationLanguageItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root; a non-null parent only lends
    // layout params until the addView below.
    View root = inflater.inflate(R.layout.layout_notification_language_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationLanguageItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Only a break leaves this block without returning, so reaching the lines after it means id
    // names the missing view.
    missingId: {
      id = R.id.langauge_selected_indicator;
      ImageView langaugeSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (langaugeSelectedIndicator == null) {
        break missingId;
      }

      id = R.id.language_description;
      TextView languageDescription = ViewBindings.findChildViewById(rootView, id);
      if (languageDescription == null) {
        break missingId;
      }

      return new LayoutNotificationLanguageItemBinding((LinearLayout) rootView,
          langaugeSelectedIndicator, languageDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
