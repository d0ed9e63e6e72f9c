/*
 * Binds the title, description and image views of fragment_intro_content_appsettings to typed
 * fields. inflate always attaches the layout to the caller's parent and binds that parent, so
 * getRoot returns the container passed in, not a view created here.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class FragmentIntroContentAppsettingsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private FragmentIntroContentAppsettingsBinding(@NonNull View rootView,
      @NonNull TextView description, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required: the explicit check throws NullPointerException naming "parent", since the
   * layout is attached to parent and bind then runs on parent itself.
   */
  @NonNull
  public static FragmentIntroContentAppsettingsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent;
    // its return value is not needed, because the lookups below start from parent.
    inflater.inflate(R.layout.fragment_intro_content_appsettings, parent);
    return bind(parent);
  }

  @NonNull
  public static FragmentIntroContentAppsettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView here is whatever view was searched, which after inflate is the caller's parent;
      // the three lookups run in the order description, image, title, and the first one missing is
      // named in the exception below.
      return new FragmentIntroContentAppsettingsBinding(rootView, description, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
