/*
 * Gives typed access to the views of the root_settings_layout layout. Its LinearLayout root holds
 * three arrow images, a container, five RelativeLayout rows, a header and an account text view.
 * The inflate methods build the tree with the parent's layout parameters and pass it to bind. bind
 * looks up eleven children by id in a fixed order and builds the holder only when every one
 * exists. The first missing child ends the search, and its resource name goes into the thrown
 * NullPointerException.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class RootSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowLeftAccount;

  @NonNull
  public final ImageView arrowLeftRestaurant;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout divAccountSettings;

  @NonNull
  public final RelativeLayout divDeviceSettings;

  @NonNull
  public final RelativeLayout divLoadCloud;

  @NonNull
  public final RelativeLayout divRestaurantSettings;

  @NonNull
  public final RelativeLayout divSaveCloud;

  /**
   * This is the same object as rootView. bind fills it by casting the root, not by searching the
   * tree.
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final TextView settingsManagementHeader;

  @NonNull
  public final TextView txtAccountSettings;

  /**
   * Takes the root plus twelve views in the order bind resolves them. Eleven come from lookups,
   * and parentView is the root itself.
   */
  private RootSettingsLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowLeft,
      @NonNull ImageView arrowLeftAccount, @NonNull ImageView arrowLeftRestaurant,
      @NonNull LinearLayout container, @NonNull RelativeLayout divAccountSettings,
      @NonNull RelativeLayout divDeviceSettings, @NonNull RelativeLayout divLoadCloud,
      @NonNull RelativeLayout divRestaurantSettings, @NonNull RelativeLayout divSaveCloud,
      @NonNull LinearLayout parentView, @NonNull TextView settingsManagementHeader,
      @NonNull TextView txtAccountSettings) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowLeftAccount = arrowLeftAccount;
    this.arrowLeftRestaurant = arrowLeftRestaurant;
    this.container = container;
    this.divAccountSettings = divAccountSettings;
    this.divDeviceSettings = divDeviceSettings;
    this.divLoadCloud = divLoadCloud;
    this.divRestaurantSettings = divRestaurantSettings;
    this.divSaveCloud = divSaveCloud;
    this.parentView = parentView;
    this.settingsManagementHeader = settingsManagementHeader;
    this.txtAccountSettings = txtAccountSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added below only on request. Passing attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.root_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootSettingsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order, and each one sets id first, so a break leaves id on the earliest
    // missing view. For example, if both container and divSaveCloud are absent, the exception
    // names container, because container is checked fourth and divSaveCloud ninth.
    missingId: {
      id = R.id.arrow_left;
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrow_left_account;
      ImageView arrowLeftAccount = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeftAccount == null) {
        break missingId;
      }

      id = R.id.arrow_left_restaurant;
      ImageView arrowLeftRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeftRestaurant == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divAccountSettings;
      RelativeLayout divAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (divAccountSettings == null) {
        break missingId;
      }

      id = R.id.divDeviceSettings;
      RelativeLayout divDeviceSettings = ViewBindings.findChildViewById(rootView, id);
      if (divDeviceSettings == null) {
        break missingId;
      }

      id = R.id.divLoadCloud;
      RelativeLayout divLoadCloud = ViewBindings.findChildViewById(rootView, id);
      if (divLoadCloud == null) {
        break missingId;
      }

      id = R.id.divRestaurantSettings;
      RelativeLayout divRestaurantSettings = ViewBindings.findChildViewById(rootView, id);
      if (divRestaurantSettings == null) {
        break missingId;
      }

      id = R.id.divSaveCloud;
      RelativeLayout divSaveCloud = ViewBindings.findChildViewById(rootView, id);
      if (divSaveCloud == null) {
        break missingId;
      }

      // The root itself serves as parentView. If the root is not a LinearLayout, this cast throws
      // a ClassCastException, but only after the nine lookups above succeed. A missing earlier
      // view is reported first as a NullPointerException.
      LinearLayout parentView = (LinearLayout) rootView;

      // Header and account text are checked last. A layout missing only these two still passes
      // every row check before failing.
      id = R.id.settings_management_header;
      TextView settingsManagementHeader = ViewBindings.findChildViewById(rootView, id);
      if (settingsManagementHeader == null) {
        break missingId;
      }

      id = R.id.txtAccountSettings;
      TextView txtAccountSettings = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountSettings == null) {
        break missingId;
      }

      // The same root is passed again as rootView and as parentView. This final cast matches the
      // one above, so it cannot fail once that one passed.
      return new RootSettingsLayoutBinding((LinearLayout) rootView, arrowLeft, arrowLeftAccount,
          arrowLeftRestaurant, container, divAccountSettings, divDeviceSettings, divLoadCloud,
          divRestaurantSettings, divSaveCloud, parentView, settingsManagementHeader,
          txtAccountSettings);
    }
    // The message names the resource, e.g. "com.bridabex.subtemp:id/container" when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
