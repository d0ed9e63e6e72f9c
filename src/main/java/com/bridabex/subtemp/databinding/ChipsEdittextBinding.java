/*
 * Binds the chips_edittext layout, whose whole content is one TextView, so the binding's root and
 * its edtTxt1 field refer to the same view. bind does no ID lookups; it only null-checks and casts
 * the view it is given.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridabex.subtemp.R;

public final class ChipsEdittextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView edtTxt1;

  /**
   * Both arguments are the same view, as passed by bind.
   */
  private ChipsEdittextBinding(@NonNull TextView rootView, @NonNull TextView edtTxt1) {
    this.rootView = rootView;
    this.edtTxt1 = edtTxt1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipsEdittextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipsEdittextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chips_edittext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipsEdittextBinding bind(@NonNull View rootView) {
    // The explicit check makes a null view fail here with the message "rootView", instead of
    // producing a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the layout's root is not a TextView.
    TextView edtTxt1 = (TextView) rootView;

    return new ChipsEdittextBinding((TextView) rootView, edtTxt1);
  }
}
