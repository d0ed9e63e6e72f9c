/*
 * Binds the layout_globe_explanaition layout: a ConstraintLayout root, also exposed as
 * globeLayout, holding a globe ImageView and an explanation TextView. inflate creates the tree and
 * calls bind. bind casts the root, finds the two children by ID and throws NullPointerException
 * naming the first missing one.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class LayoutGlobeExplanaitionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as getRoot; bind takes it from the root, not from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout globeLayout;

  @NonNull
  public final ImageView imgGlobe;

  @NonNull
  public final TextView txtExplanation;

  private LayoutGlobeExplanaitionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout globeLayout, @NonNull ImageView imgGlobe,
      @NonNull TextView txtExplanation) {
    this.rootView = rootView;
    this.globeLayout = globeLayout;
    this.imgGlobe = imgGlobe;
    this.txtExplanation = txtExplanation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGlobeExplanaitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGlobeExplanaitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned root as this layout's own view. It is
    // added to parent afterwards only when requested.
    View root = inflater.inflate(R.layout.layout_globe_explanaition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGlobeExplanaitionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, so a root that is not a ConstraintLayout throws ClassCastException before any
      // lookup runs.
      ConstraintLayout globeLayout = (ConstraintLayout) rootView;

      // img_globe is looked up before txt_explanation. If both are missing, only img_globe is
      // reported.
      id = R.id.img_globe;
      ImageView imgGlobe = ViewBindings.findChildViewById(rootView, id);
      if (imgGlobe == null) {
        break missingId;
      }

      id = R.id.txt_explanation;
      TextView txtExplanation = ViewBindings.findChildViewById(rootView, id);
      if (txtExplanation == null) {
        break missingId;
      }

      return new LayoutGlobeExplanaitionBinding((ConstraintLayout) rootView, globeLayout, imgGlobe,
          txtExplanation);
    }
    // Resolves the failed id to its resource name so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
