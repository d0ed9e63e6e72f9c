/*
 * Holds typed references to the views of the enter_pin_user layout: an action bar, a title and
 * user name, the PIN row with its text field and help message, the keypad container with its
 * RecyclerView, and the sign-in button. inflate builds the layout and passes its root to bind.
 * bind looks up all nine views in a fixed order and hands them to the private constructor, so
 * every public field is non-null once an instance exists. The first view not found ends bind with
 * a NullPointerException whose message carries that view's resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bridabex.ui.widgets.ZYActionBar;
import com.bridabex.users.R;

public final class EnterPinUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZYActionBar actionBar;

  @NonNull
  public final TextView enterPinTitle;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout pinView;

  @NonNull
  public final EditText editTextPin;

  @NonNull
  public final TextView pinHelpMessage;

  @NonNull
  public final LinearLayout parentKeypad;

  @NonNull
  public final RecyclerView keypadRecyclerView;

  @NonNull
  public final Button signInButton;

  private EnterPinUserBinding(@NonNull LinearLayout rootView,
      @NonNull ZYActionBar actionBar,
      @NonNull TextView enterPinTitle,
      @NonNull TextView userName,
      @NonNull LinearLayout pinView,
      @NonNull EditText editTextPin,
      @NonNull TextView pinHelpMessage,
      @NonNull LinearLayout parentKeypad,
      @NonNull RecyclerView keypadRecyclerView,
      @NonNull Button signInButton) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.enterPinTitle = enterPinTitle;
    this.userName = userName;
    this.pinView = pinView;
    this.editTextPin = editTextPin;
    this.pinHelpMessage = pinHelpMessage;
    this.parentKeypad = parentKeypad;
    this.keypadRecyclerView = keypadRecyclerView;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterPinUserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-specific layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterPinUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the root matching layout params
    // without adding it. The manual addView below needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.enter_pin_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterPinUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the first absent view's id.
    // The lines after the block use it for the message; later views are not searched.
    missingId: {
      id = R.id.actionBar;
      ZYActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.enterPinTitle;
      TextView enterPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (enterPinTitle == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.pinView;
      LinearLayout pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.editTextPin;
      EditText editTextPin = ViewBindings.findChildViewById(rootView, id);
      if (editTextPin == null) {
        break missingId;
      }

      id = R.id.pinHelpMessage;
      TextView pinHelpMessage = ViewBindings.findChildViewById(rootView, id);
      if (pinHelpMessage == null) {
        break missingId;
      }

      id = R.id.parentKeypad;
      LinearLayout parentKeypad = ViewBindings.findChildViewById(rootView, id);
      if (parentKeypad == null) {
        break missingId;
      }

      id = R.id.keypadRecyclerView;
      RecyclerView keypadRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (keypadRecyclerView == null) {
        break missingId;
      }

      id = R.id.signInButton;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new EnterPinUserBinding((LinearLayout) rootView, actionBar, enterPinTitle, userName, pinView, editTextPin, pinHelpMessage, parentKeypad, keypadRecyclerView, signInButton);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // This line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
