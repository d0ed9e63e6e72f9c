/*
 * Binds the dialog_duration layout, a ConstraintLayout with two EditText fields, edtMinutes and
 * edtSeconds, to typed fields. inflate builds the view and hands it to bind, which finds
 * edt_minutes and then edt_seconds and throws on the first one that is absent.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class DialogDurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtMinutes;

  @NonNull
  public final EditText edtSeconds;

  private DialogDurationBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtMinutes,
      @NonNull EditText edtSeconds) {
    this.rootView = rootView;
    this.edtMinutes = edtMinutes;
    this.edtSeconds = edtSeconds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating with no parent and no attaching, so the caller places the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that bind receives the inflated root. A true
    // attachToParent adds the view through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDurationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If edt_minutes is absent, the block exits before edt_seconds is searched, so the exception
    // names the first missing id in this order.
    missingId: {
      id = R.id.edt_minutes;
      EditText edtMinutes = ViewBindings.findChildViewById(rootView, id);
      if (edtMinutes == null) {
        break missingId;
      }

      id = R.id.edt_seconds;
      EditText edtSeconds = ViewBindings.findChildViewById(rootView, id);
      if (edtSeconds == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException if it
      // is not.
      return new DialogDurationBinding((ConstraintLayout) rootView, edtMinutes, edtSeconds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
