/*
 * Binds the pager_title_header layout: a LinearLayout holding three TextViews stored as
 * currentText, nextText and prevText. inflate creates the tree and passes its root to bind. bind
 * looks each TextView up by id and builds the binding only when all three exist; otherwise it
 * throws, naming the first absent id.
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

public final class PagerTitleHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentText;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final TextView prevText;

  /**
   * Reachable only through bind, which has already checked each TextView for null.
   */
  private PagerTitleHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView currentText,
      @NonNull TextView nextText, @NonNull TextView prevText) {
    this.rootView = rootView;
    this.currentText = currentText;
    this.nextText = nextText;
    this.prevText = prevText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerTitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand, so bind always receives the new root and
    // never parent; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.pager_title_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerTitleHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Checks run current_text, next_text, prev_text in that order, so if both next_text and
    // prev_text are missing, only next_text is reported.
    missingId: {
      id = R.id.current_text;
      TextView currentText = ViewBindings.findChildViewById(rootView, id);
      if (currentText == null) {
        break missingId;
      }

      id = R.id.next_text;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.prev_text;
      TextView prevText = ViewBindings.findChildViewById(rootView, id);
      if (prevText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups pass, so a root of another type
      // fails here with a ClassCastException.
      return new PagerTitleHeaderBinding((LinearLayout) rootView, currentText, nextText, prevText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
