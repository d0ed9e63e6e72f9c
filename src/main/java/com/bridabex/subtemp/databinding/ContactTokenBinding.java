/*
 * Binds the contact_token layout, whose only view is a TokenTextView, so getRoot and the name
 * field return the same object. bind does no ID lookup; it only null-checks and casts the view it
 * is given.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.TokenTextView;

public final class ContactTokenBinding implements ViewBinding {
  @NonNull
  private final TokenTextView rootView;

  @NonNull
  public final TokenTextView name;

  /**
   * Both arguments are the same view, as passed by bind.
   */
  private ContactTokenBinding(@NonNull TokenTextView rootView, @NonNull TokenTextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public TokenTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done below, so bind receives the token view
    // itself.
    View root = inflater.inflate(R.layout.contact_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactTokenBinding bind(@NonNull View rootView) {
    // Fails early with the message "rootView" when given null, since the cast below would let null
    // through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the layout's root is not a TokenTextView.
    TokenTextView name = (TokenTextView) rootView;

    return new ContactTokenBinding((TokenTextView) rootView, name);
  }
}
