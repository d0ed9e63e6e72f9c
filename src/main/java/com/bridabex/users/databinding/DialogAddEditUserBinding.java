/*
 * Binds dialog_add_edit_user, which is a ScrollView holding twelve views: four label-and-EditText
 * pairs, a role label, the role popup text, and cancel and save buttons. inflate inflates the
 * layout, optionally attaches it and then calls bind. bind looks up each view by id in a fixed
 * order and builds the binding only when all twelve are found.
 */
package com.bridabex.users.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bridabex.users.R;

/**
 * Every field is final and set once by the private constructor, so once bind returns, every view
 * is present.
 */
public final class DialogAddEditUserBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView txtAddUserFirstName;

  @NonNull
  public final EditText editTextAddEditFirstName;

  @NonNull
  public final TextView txtAddUserLastName;

  @NonNull
  public final EditText editTextAddEditLastName;

  @NonNull
  public final TextView txtAddUserEmployeeID;

  @NonNull
  public final EditText editTextAddEditEmployeeID;

  @NonNull
  public final TextView txtAddUserPin;

  @NonNull
  public final EditText editTextAddEditPin;

  @NonNull
  public final TextView txtAddUserRole;

  @NonNull
  public final TextView textRolePopup;

  @NonNull
  public final Button btnAddEditCancel;

  @NonNull
  public final Button btnAddEditSave;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has found.
   */
  private DialogAddEditUserBinding(@NonNull ScrollView rootView,
      @NonNull TextView txtAddUserFirstName,
      @NonNull EditText editTextAddEditFirstName,
      @NonNull TextView txtAddUserLastName,
      @NonNull EditText editTextAddEditLastName,
      @NonNull TextView txtAddUserEmployeeID,
      @NonNull EditText editTextAddEditEmployeeID,
      @NonNull TextView txtAddUserPin,
      @NonNull EditText editTextAddEditPin,
      @NonNull TextView txtAddUserRole,
      @NonNull TextView textRolePopup,
      @NonNull Button btnAddEditCancel,
      @NonNull Button btnAddEditSave) {
    this.rootView = rootView;
    this.txtAddUserFirstName = txtAddUserFirstName;
    this.editTextAddEditFirstName = editTextAddEditFirstName;
    this.txtAddUserLastName = txtAddUserLastName;
    this.editTextAddEditLastName = editTextAddEditLastName;
    this.txtAddUserEmployeeID = txtAddUserEmployeeID;
    this.editTextAddEditEmployeeID = editTextAddEditEmployeeID;
    this.txtAddUserPin = txtAddUserPin;
    this.editTextAddEditPin = editTextAddEditPin;
    this.txtAddUserRole = txtAddUserRole;
    this.textRolePopup = textRolePopup;
    this.btnAddEditCancel = btnAddEditCancel;
    this.btnAddEditSave = btnAddEditSave;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddEditUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddEditUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root for bind, and parent, when
    // it is given, still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_add_edit_user, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddEditUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, so the
    // single throw after the block names it. If editTextAddEditPin is missing, the first seven
    // lookups succeed, the break happens there, and the views after it are never looked up.
    missingId: {
      id = R.id.txtAddUserFirstName;
      TextView txtAddUserFirstName = ViewBindings.findChildViewById(rootView, id);
      if (txtAddUserFirstName == null) {
        break missingId;
      }

      id = R.id.editTextAddEditFirstName;
      EditText editTextAddEditFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddEditFirstName == null) {
        break missingId;
      }

      id = R.id.txtAddUserLastName;
      TextView txtAddUserLastName = ViewBindings.findChildViewById(rootView, id);
      if (txtAddUserLastName == null) {
        break missingId;
      }

      id = R.id.editTextAddEditLastName;
      EditText editTextAddEditLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddEditLastName == null) {
        break missingId;
      }

      id = R.id.txtAddUserEmployeeID;
      TextView txtAddUserEmployeeID = ViewBindings.findChildViewById(rootView, id);
      if (txtAddUserEmployeeID == null) {
        break missingId;
      }

      id = R.id.editTextAddEditEmployeeID;
      EditText editTextAddEditEmployeeID = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddEditEmployeeID == null) {
        break missingId;
      }

      id = R.id.txtAddUserPin;
      TextView txtAddUserPin = ViewBindings.findChildViewById(rootView, id);
      if (txtAddUserPin == null) {
        break missingId;
      }

      id = R.id.editTextAddEditPin;
      EditText editTextAddEditPin = ViewBindings.findChildViewById(rootView, id);
      if (editTextAddEditPin == null) {
        break missingId;
      }

      id = R.id.txtAddUserRole;
      TextView txtAddUserRole = ViewBindings.findChildViewById(rootView, id);
      if (txtAddUserRole == null) {
        break missingId;
      }

      id = R.id.textRolePopup;
      TextView textRolePopup = ViewBindings.findChildViewById(rootView, id);
      if (textRolePopup == null) {
        break missingId;
      }

      id = R.id.btnAddEditCancel;
      Button btnAddEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEditCancel == null) {
        break missingId;
      }

      id = R.id.btnAddEditSave;
      Button btnAddEditSave = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEditSave == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root must be a ScrollView, otherwise
      // this cast throws ClassCastException.
      return new DialogAddEditUserBinding((ScrollView) rootView, txtAddUserFirstName, editTextAddEditFirstName, txtAddUserLastName, editTextAddEditLastName, txtAddUserEmployeeID, editTextAddEditEmployeeID, txtAddUserPin, editTextAddEditPin, txtAddUserRole, textRolePopup, btnAddEditCancel, btnAddEditSave);
    }
    // getResourceName returns the full package:type/entry name, so the message ends with something
    // like ":id/editTextAddEditPin".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
