/*
 * Holds typed references to the views of the dialog_change_pin layout: a name label, fields for
 * the current and new PIN, and cancel and save buttons. Callers either inflate the layout, which
 * then calls bind on the new root, or call bind on a root they already have. Both paths end in the
 * private constructor with every view found. A view absent from the tree stops bind with an
 * exception naming its resource, so a constructed binding never holds a null view.
 */
package com.bridabex.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bridabex.users.R;

public final class DialogChangePinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userFullName;

  @NonNull
  public final EditText currentPinEditText;

  @NonNull
  public final EditText newPinEditText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  private DialogChangePinBinding(@NonNull LinearLayout rootView,
      @NonNull TextView userFullName,
      @NonNull EditText currentPinEditText,
      @NonNull EditText newPinEditText,
      @NonNull Button cancelButton,
      @NonNull Button saveButton) {
    this.rootView = rootView;
    this.userFullName = userFullName;
    this.currentPinEditText = currentPinEditText;
    this.newPinEditText = newPinEditText;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root gets layout params suited to that
    // parent but is not added yet. attachToParent then adds it by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_change_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching. When a view is absent, the break leaves id naming that
    // view, and the code after the block reports it. Lookups stop at the first absent view.
    missingId: {
      id = R.id.userFullName;
      TextView userFullName = ViewBindings.findChildViewById(rootView, id);
      if (userFullName == null) {
        break missingId;
      }

      id = R.id.currentPinEditText;
      EditText currentPinEditText = ViewBindings.findChildViewById(rootView, id);
      if (currentPinEditText == null) {
        break missingId;
      }

      id = R.id.newPinEditText;
      EditText newPinEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPinEditText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The view given to bind must be a LinearLayout; any other type throws ClassCastException
      // here.
      return new DialogChangePinBinding((LinearLayout) rootView, userFullName, currentPinEditText, newPinEditText, cancelButton, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
