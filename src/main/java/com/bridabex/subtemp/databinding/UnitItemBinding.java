/*
 * Wraps the unit_item layout, whose root is a SwipeRevealLayout holding an included delete layout,
 * a container and two text views. The inflate overloads create the view and hand it to bind, which
 * resolves each child in turn and builds the object only when all are found. The included view is
 * wrapped in its own LayoutDeleteBinding, and getRoot and unitItemLayout return the same swipe
 * layout.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.bridabex.subtemp.R;

public final class UnitItemBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final LayoutDeleteBinding deleteLayout;

  @NonNull
  public final RelativeLayout parentContainer;

  @NonNull
  public final SwipeRevealLayout unitItemLayout;

  @NonNull
  public final TextView unitName;

  @NonNull
  public final TextView unitNumber;

  private UnitItemBinding(@NonNull SwipeRevealLayout rootView,
      @NonNull LayoutDeleteBinding deleteLayout, @NonNull RelativeLayout parentContainer,
      @NonNull SwipeRevealLayout unitItemLayout, @NonNull TextView unitName,
      @NonNull TextView unitNumber) {
    this.rootView = rootView;
    this.deleteLayout = deleteLayout;
    this.parentContainer = parentContainer;
    this.unitItemLayout = unitItemLayout;
    this.unitName = unitName;
    this.unitNumber = unitNumber;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.deleteLayout;
      // deleteLayout is fetched as a plain View and passed to LayoutDeleteBinding.bind. A missing
      // view inside the included layout therefore fails in that call, before parentContainer,
      // unitName or unitNumber are checked.
      View deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }
      LayoutDeleteBinding binding_deleteLayout = LayoutDeleteBinding.bind(deleteLayout);

      id = R.id.parentContainer;
      RelativeLayout parentContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentContainer == null) {
        break missingId;
      }

      // No lookup happens here because unitItemLayout is the root itself, so id keeps the previous
      // id. A root that is not a SwipeRevealLayout throws ClassCastException rather than the
      // missing-view exception.
      SwipeRevealLayout unitItemLayout = (SwipeRevealLayout) rootView;

      id = R.id.unitName;
      TextView unitName = ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      id = R.id.unitNumber;
      TextView unitNumber = ViewBindings.findChildViewById(rootView, id);
      if (unitNumber == null) {
        break missingId;
      }

      return new UnitItemBinding((SwipeRevealLayout) rootView, binding_deleteLayout,
          parentContainer, unitItemLayout, unitName, unitNumber);
    }
    // id holds the last id tried, so the message names the first missing view; with unitName
    // absent, for example, the name ends in id/unitName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
