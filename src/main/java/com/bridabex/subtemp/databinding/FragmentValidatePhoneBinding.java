/*
 * Holds the root `LinearLayout` of the phone-validation layout together with a verification-code
 * field, a text view and a `ResendBtn`. Instances come only from `inflate` or `bind`; `bind`
 * checks that the three ids are present in a fixed order and throws naming the first one missing.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.ResendBtn;

/**
 * View binding for the fragment_validate_phone layout.
 * Provides direct access to the root view and the views defined in that layout.
 */
public final class FragmentValidatePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtVerificationCode;

  @NonNull
  public final TextView enterCodeAt;

  @NonNull
  public final ResendBtn resendBtn;

  /**
   * Private, reachable only through `bind`, which passes the three views in the same order as the
   * fields.
   */
  private FragmentValidatePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtVerificationCode, @NonNull TextView enterCodeAt,
      @NonNull ResendBtn resendBtn) {
    this.rootView = rootView;
    this.edtVerificationCode = edtVerificationCode;
    this.enterCodeAt = enterCodeAt;
    this.resendBtn = resendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentValidatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentValidatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached manually below, so `root` stays the layout's own
    // `LinearLayout`; a true `attachToParent` needs a non-null `parent`.
    View root = inflater.inflate(R.layout.fragment_validate_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentValidatePhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // On a failed lookup, `id` holds the missing view's id when control jumps past the block; for
    // example, an absent `enter_code_at` leaves `id` at `R.id.enter_code_at`.
    missingId: {
      id = R.id.edt_verification_code;
      EditText edtVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (edtVerificationCode == null) {
        break missingId;
      }

      id = R.id.enter_code_at;
      TextView enterCodeAt = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeAt == null) {
        break missingId;
      }

      id = R.id.resend_btn;
      ResendBtn resendBtn = ViewBindings.findChildViewById(rootView, id);
      if (resendBtn == null) {
        break missingId;
      }

      // The root is cast only here, so a non-`LinearLayout` root passes all three lookups and then
      // fails with `ClassCastException`.
      return new FragmentValidatePhoneBinding((LinearLayout) rootView, edtVerificationCode,
          enterCodeAt, resendBtn);
    }
    // Resolves the failing id to its resource name for the exception message; only reached after a
    // `break`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
