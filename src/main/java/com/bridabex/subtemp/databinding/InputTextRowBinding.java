/*
 * Binds the input_text_row layout: a LinearLayout root with a RelativeLayout, an editable input
 * field and a title text. Both inflate variants hand the root to bind. bind checks the three ids
 * in turn and constructs the binding only when all of them are found.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class InputTextRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the field of the same name in HeaderRowBinding, this is a RelativeLayout child found by
   * id, not the root.
   */
  @NonNull
  public final RelativeLayout resizableLayout;

  @NonNull
  public final EditText rowInputText;

  @NonNull
  public final TextView rowTitle;

  private InputTextRowBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout resizableLayout, @NonNull EditText rowInputText,
      @NonNull TextView rowTitle) {
    this.rootView = rootView;
    this.resizableLayout = resizableLayout;
    this.rowInputText = rowInputText;
    this.rowTitle = rowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that bind receives the row root itself; attaching is left
    // to the explicit addView.
    View root = inflater.inflate(R.layout.input_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputTextRowBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it names the view that failed.
    int id;
    missingId: {
      // Order matters for the error text: when several views are missing, the first absent one in
      // this sequence is reported.
      id = R.id.resizableLayout;
      RelativeLayout resizableLayout = ViewBindings.findChildViewById(rootView, id);
      if (resizableLayout == null) {
        break missingId;
      }

      id = R.id.rowInputText;
      EditText rowInputText = ViewBindings.findChildViewById(rootView, id);
      if (rowInputText == null) {
        break missingId;
      }

      id = R.id.rowTitle;
      TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if input_text_row does not have a LinearLayout
      // root.
      return new InputTextRowBinding((LinearLayout) rootView, resizableLayout, rowInputText,
          rowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
