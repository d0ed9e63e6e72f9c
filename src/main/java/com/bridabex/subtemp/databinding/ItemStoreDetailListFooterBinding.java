/*
 * Wraps the inflated item_store_detail_list_footer view, whose root is a LinearLayout, and exposes
 * its container layout, line image, reset button and MySwitch toggle as typed fields. inflate
 * creates the layout and passes it to bind, which looks up each child in order and throws on the
 * first one missing, so a returned binding has every field set.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.MySwitch;

public final class ItemStoreDetailListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout canChangeStoreContainer;

  @NonNull
  public final ImageView dummyLine;

  @NonNull
  public final Button resetAccessCode;

  @NonNull
  public final MySwitch switchCanStoreChangeSettings;

  /**
   * Private so that only bind, after checking each view, can build an instance.
   */
  private ItemStoreDetailListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout canChangeStoreContainer, @NonNull ImageView dummyLine,
      @NonNull Button resetAccessCode, @NonNull MySwitch switchCanStoreChangeSettings) {
    this.rootView = rootView;
    this.canChangeStoreContainer = canChangeStoreContainer;
    this.dummyLine = dummyLine;
    this.resetAccessCode = resetAccessCode;
    this.switchCanStoreChangeSettings = switchCanStoreChangeSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the footer's LinearLayout root for the ViewBinding contract.
    return rootView;
  }

  @NonNull
  public static ItemStoreDetailListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreDetailListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; attaching happens
    // below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_store_detail_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreDetailListFooterBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so after a break it holds the first missing ID, for
    // example switch_can_store_change_settings when only the switch is absent.
    missingId: {
      id = R.id.canChangeStoreContainer;
      RelativeLayout canChangeStoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (canChangeStoreContainer == null) {
        break missingId;
      }

      id = R.id.dummyLine;
      ImageView dummyLine = ViewBindings.findChildViewById(rootView, id);
      if (dummyLine == null) {
        break missingId;
      }

      id = R.id.resetAccessCode;
      Button resetAccessCode = ViewBindings.findChildViewById(rootView, id);
      if (resetAccessCode == null) {
        break missingId;
      }

      id = R.id.switch_can_store_change_settings;
      // The found view is assigned to a MySwitch variable, so a view with this ID of a different
      // class throws ClassCastException rather than the missing-view error.
      MySwitch switchCanStoreChangeSettings = ViewBindings.findChildViewById(rootView, id);
      if (switchCanStoreChangeSettings == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another type throws ClassCastException
      // after all children were found.
      return new ItemStoreDetailListFooterBinding((LinearLayout) rootView, canChangeStoreContainer,
          dummyLine, resetAccessCode, switchCanStoreChangeSettings);
    }
    // Turns the numeric ID into its package:type/entry resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
