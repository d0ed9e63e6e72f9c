/*
 * Exposes the description, image and title views of fragment_intro_content_devicechar as typed
 * fields. inflate places the layout directly into the caller's parent and then binds that parent,
 * so the binding's root is the caller's container. bind can also be pointed at any view that
 * already holds the three ids.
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

public final class FragmentIntroContentDevicecharBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private FragmentIntroContentDevicecharBinding(@NonNull View rootView,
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
   * Throws NullPointerException with the message "parent" on a null container, because that
   * container is both the inflation target and the view that bind searches.
   */
  @NonNull
  public static FragmentIntroContentDevicecharBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null; its return value is
    // ignored, since bind works from parent.
    inflater.inflate(R.layout.fragment_intro_content_devicechar, parent);
    return bind(parent);
  }

  @NonNull
  public static FragmentIntroContentDevicecharBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first miss with id still set to it; if both image and title were absent,
    // the message would name image, because it is searched first.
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

      return new FragmentIntroContentDevicecharBinding(rootView, description, image, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
