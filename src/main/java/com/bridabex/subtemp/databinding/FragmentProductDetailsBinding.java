/*
 * Holds typed references to the views of the fragment_product_details layout, so callers can reach
 * them without repeated lookups. An instance comes either from inflate, which builds the layout
 * and hands its root to bind, or from bind called directly on a root that is already inflated.
 * bind finds each required child by resource id and fails on the first one that is absent. The
 * private constructor only stores what bind found, so every public field is non-null on any
 * instance that exists.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.CircularImageView;
import com.bridabex.subtemp.widget.SIHeaderRow;
import com.bridabex.subtemp.widget.SIRow;

public final class FragmentProductDetailsBinding implements ViewBinding {
  /**
   * This is the same object as parentView: bind passes the root for both, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SIHeaderRow containersHeader;

  @NonNull
  public final LinearLayout ingredientId;

  @NonNull
  public final SIRow inventoryItemId;

  @NonNull
  public final CircularImageView itemImage;

  @NonNull
  public final TextView itemName;

  /**
   * This field is not looked up by id; bind casts the root view itself into it, so it always
   * equals getRoot().
   */
  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final SIRow showEnabled;

  @NonNull
  public final RecyclerView tasksRecyclerView;

  @NonNull
  public final SIHeaderRow tasksSection;

  @NonNull
  public final SIRow unitItemCategory;

  @NonNull
  public final RecyclerView unitsRecyclerView;

  /**
   * The constructor is private so instances come only from bind, which has already confirmed that
   * every argument was found in the layout.
   */
  private FragmentProductDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull SIHeaderRow containersHeader, @NonNull LinearLayout ingredientId,
      @NonNull SIRow inventoryItemId, @NonNull CircularImageView itemImage,
      @NonNull TextView itemName, @NonNull LinearLayout parentView, @NonNull SIRow showEnabled,
      @NonNull RecyclerView tasksRecyclerView, @NonNull SIHeaderRow tasksSection,
      @NonNull SIRow unitItemCategory, @NonNull RecyclerView unitsRecyclerView) {
    this.rootView = rootView;
    this.containersHeader = containersHeader;
    this.ingredientId = ingredientId;
    this.inventoryItemId = inventoryItemId;
    this.itemImage = itemImage;
    this.itemName = itemName;
    this.parentView = parentView;
    this.showEnabled = showEnabled;
    this.tasksRecyclerView = tasksRecyclerView;
    this.tasksSection = tasksSection;
    this.unitItemCategory = unitItemCategory;
    this.unitsRecyclerView = unitsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachToRoot, and attaching is done by hand below, so the
    // returned root is the layout's own root rather than the parent. parent must be non-null when
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailsBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its resource id in `id`.
    int id;
    // Each lookup sets id before searching, so a break leaves the failing view's id for the error
    // message. Checks run in field order and stop at the first absence: if itemImage and
    // tasksSection are both missing, only itemImage is reported.
    missingId: {
      id = R.id.containersHeader;
      SIHeaderRow containersHeader = ViewBindings.findChildViewById(rootView, id);
      if (containersHeader == null) {
        break missingId;
      }

      id = R.id.ingredientId;
      LinearLayout ingredientId = ViewBindings.findChildViewById(rootView, id);
      if (ingredientId == null) {
        break missingId;
      }

      id = R.id.inventoryItemId;
      SIRow inventoryItemId = ViewBindings.findChildViewById(rootView, id);
      if (inventoryItemId == null) {
        break missingId;
      }

      id = R.id.itemImage;
      CircularImageView itemImage = ViewBindings.findChildViewById(rootView, id);
      if (itemImage == null) {
        break missingId;
      }

      id = R.id.itemName;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // The root itself serves as parentView, so there is no lookup. The cast throws
      // ClassCastException if the view passed to bind is not a LinearLayout.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.showEnabled;
      SIRow showEnabled = ViewBindings.findChildViewById(rootView, id);
      if (showEnabled == null) {
        break missingId;
      }

      id = R.id.tasksRecyclerView;
      RecyclerView tasksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tasksRecyclerView == null) {
        break missingId;
      }

      id = R.id.tasksSection;
      SIHeaderRow tasksSection = ViewBindings.findChildViewById(rootView, id);
      if (tasksSection == null) {
        break missingId;
      }

      id = R.id.unitItemCategory;
      SIRow unitItemCategory = ViewBindings.findChildViewById(rootView, id);
      if (unitItemCategory == null) {
        break missingId;
      }

      id = R.id.unitsRecyclerView;
      RecyclerView unitsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (unitsRecyclerView == null) {
        break missingId;
      }

      // This is reached only when all ten lookups have succeeded.
      return new FragmentProductDetailsBinding((LinearLayout) rootView, containersHeader,
          ingredientId, inventoryItemId, itemImage, itemName, parentView, showEnabled,
          tasksRecyclerView, tasksSection, unitItemCategory, unitsRecyclerView);
    }
    // getResourceName gives the full package:type/entry name, so the message names the missing
    // view rather than printing its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
