/*
 * Gives typed access to the views of the enter-phone layout: a name field, a masked number field,
 * a country selector and two country labels. Either inflate overload inflates the layout and
 * passes the new tree to bind. bind looks up each required child by ID and builds an instance only
 * when all five are found. If one is missing it throws, naming the first ID that was not found.
 * The LinearLayout root is held privately and returned by getRoot.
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
import com.bridabex.subtemp.widget.maskedEditText.MaskedEditText;

public final class FragmentEnterPhoneBinding implements ViewBinding {
  /**
   * The layout's top-level view, which is also the view handed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final MaskedEditText edtNumber;

  @NonNull
  public final RelativeLayout selectCountry;

  @NonNull
  public final TextView txtCountry;

  @NonNull
  public final TextView txtCountryCode;

  private FragmentEnterPhoneBinding(@NonNull LinearLayout rootView, @NonNull EditText edtName,
      @NonNull MaskedEditText edtNumber, @NonNull RelativeLayout selectCountry,
      @NonNull TextView txtCountry, @NonNull TextView txtCountryCode) {
    this.rootView = rootView;
    this.edtName = edtName;
    this.edtNumber = edtNumber;
    this.selectCountry = selectCountry;
    this.txtCountry = txtCountry;
    this.txtCountryCode = txtCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns a detached tree that the caller places itself, such as a
    // fragment returning getRoot as its view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so a non-null parent only supplies layout parameters and
    // the attach happens in the explicit addView below. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_enter_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before testing the result, so breaking out of this labeled
    // block leaves id naming the view that was not found. For example, if edt_name is found but
    // edt_number is not, the exception names edt_number.
    missingId: {
      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_number;
      MaskedEditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
        break missingId;
      }

      id = R.id.select_country;
      RelativeLayout selectCountry = ViewBindings.findChildViewById(rootView, id);
      if (selectCountry == null) {
        break missingId;
      }

      id = R.id.txt_country;
      TextView txtCountry = ViewBindings.findChildViewById(rootView, id);
      if (txtCountry == null) {
        break missingId;
      }

      id = R.id.txt_country_code;
      TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new FragmentEnterPhoneBinding((LinearLayout) rootView, edtName, edtNumber,
          selectCountry, txtCountry, txtCountryCode);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
