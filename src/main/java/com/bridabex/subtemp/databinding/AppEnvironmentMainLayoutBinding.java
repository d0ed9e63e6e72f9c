/*
 * Binds app_environment_main_layout, a LinearLayout root with one TextView, to typed fields.
 * inflate builds and may attach the tree, then bind casts the root and looks up the single text
 * view, throwing with its id when it is absent.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class AppEnvironmentMainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView, obtained by cast, so only the text view can trigger the
   * missing-view error.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView text;

  private AppEnvironmentMainLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parentView, @NonNull TextView text) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppEnvironmentMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppEnvironmentMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_environment_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppEnvironmentMainLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Runs before id is assigned; a root of another type fails here with a ClassCastException
      // before the text lookup.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new AppEnvironmentMainLayoutBinding((LinearLayout) rootView, parentView, text);
    }
    // Only reachable when the text lookup fails, so the message always names text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
