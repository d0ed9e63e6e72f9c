/*
 * Binds the activity_equipment_details_test layout: a LinearLayout root, reachable through both
 * getRoot and container, and one FrameLayout found by the id equipment_details_frame. inflate
 * inflates the layout against an optional parent, attaches it only on request, and passes the root
 * to bind, which either returns the binding or throws with the missing id's name.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class ActivityEquipmentDetailsTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root view itself, not a child found by id, so container and getRoot() are the same
   * object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout equipmentDetailsFrame;

  private ActivityEquipmentDetailsTestBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull FrameLayout equipmentDetailsFrame) {
    this.rootView = rootView;
    this.container = container;
    this.equipmentDetailsFrame = equipmentDetailsFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEquipmentDetailsTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquipmentDetailsTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout parameters here; the addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_equipment_details_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEquipmentDetailsTestBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before the lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any id is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.equipment_details_frame;
      FrameLayout equipmentDetailsFrame = ViewBindings.findChildViewById(rootView, id);
      if (equipmentDetailsFrame == null) {
        break missingId;
      }

      return new ActivityEquipmentDetailsTestBinding((LinearLayout) rootView, container,
          equipmentDetailsFrame);
    }
    // Reached only when equipment_details_frame was not found below the root, and the message
    // carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
