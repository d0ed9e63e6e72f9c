/*
 * Exposes the support_chat_fragment layout: a ScrollView root, an inner LinearLayout and five
 * EditText fields for contact details and a message. inflate creates the tree and passes its root
 * to bind. bind searches for each child by id in a fixed order. Only when all six are found does
 * the private constructor store them. Otherwise it throws, naming the first absent id.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class SupportChatFragmentBinding implements ViewBinding {
  /**
   * The root is a ScrollView. The LinearLayout inside it is therefore a real child and is looked
   * up by id, unlike layouts where parentView is the root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final EditText txtContactName;

  @NonNull
  public final EditText txtMessage;

  @NonNull
  public final EditText txtPhoneNumber;

  @NonNull
  public final EditText txtStoreNumber;

  @NonNull
  public final EditText txtSuppEmail;

  private SupportChatFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout parentView, @NonNull EditText txtContactName,
      @NonNull EditText txtMessage, @NonNull EditText txtPhoneNumber,
      @NonNull EditText txtStoreNumber, @NonNull EditText txtSuppEmail) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.txtContactName = txtContactName;
    this.txtMessage = txtMessage;
    this.txtPhoneNumber = txtPhoneNumber;
    this.txtStoreNumber = txtStoreNumber;
    this.txtSuppEmail = txtSuppEmail;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.support_chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportChatFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // parentView is the first lookup. If it is missing, the exception names it even when every
      // EditText is also absent.
      id = R.id.parentView;
      LinearLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.txtContactName;
      EditText txtContactName = ViewBindings.findChildViewById(rootView, id);
      if (txtContactName == null) {
        break missingId;
      }

      // The resource id uses an underscore (txt_message) while the field is txtMessage, so the two
      // names differ in the layout file.
      id = R.id.txt_message;
      EditText txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtPhoneNumber;
      EditText txtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.txtStoreNumber;
      EditText txtStoreNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtStoreNumber == null) {
        break missingId;
      }

      id = R.id.txtSuppEmail;
      EditText txtSuppEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtSuppEmail == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all lookups. A root of another type throws
      // ClassCastException at this point.
      return new SupportChatFragmentBinding((ScrollView) rootView, parentView, txtContactName,
          txtMessage, txtPhoneNumber, txtStoreNumber, txtSuppEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
