/*
 * Wraps the unit_footer layout so its icon, text and inner container can be used as typed fields.
 * Callers get an instance from one of the inflate overloads or from bind on a view that is already
 * inflated. Both routes end in bind, which looks up every child by id and fails at the first one
 * that is absent, so a constructed binding holds all four views.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class UnitFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView addItem;

  @NonNull
  public final RelativeLayout parentContainer;

  private UnitFooterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addIcon,
      @NonNull TextView addItem, @NonNull RelativeLayout parentContainer) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.addItem = addItem;
    this.parentContainer = parentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters and
    // the call returns the layout's own root. That root is what bind needs, whereas attaching
    // during inflation would return the parent instead.
    View root = inflater.inflate(R.layout.unit_footer, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.addIcon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.addItem;
      TextView addItem = ViewBindings.findChildViewById(rootView, id);
      if (addItem == null) {
        break missingId;
      }

      id = R.id.parentContainer;
      RelativeLayout parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      return new UnitFooterBinding((RelativeLayout) rootView, addIcon, addItem, parentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
