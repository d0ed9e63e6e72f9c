/*
 * Wraps the clickable_large_row layout: a LinearLayout root holding a title label, a text label, a
 * disclosure arrow image and a RelativeLayout. inflate creates the views and passes the root to
 * bind. bind finds the four children by ID, casts the root, and throws a NullPointerException
 * naming the first ID it cannot find. The root is exposed twice, through getRoot and through the
 * public rootView field.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class ClickableLargeRowBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the same object as the public rootView field.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView disclosureArrow;

  @NonNull
  public final RelativeLayout resizableLayout;

  /**
   * The layout's root itself, taken by a cast in bind, not a child view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView rowText;

  @NonNull
  public final TextView rowTitle;

  private ClickableLargeRowBinding(@NonNull LinearLayout root, @NonNull ImageView disclosureArrow,
      @NonNull RelativeLayout resizableLayout, @NonNull LinearLayout rootView,
      @NonNull TextView rowText, @NonNull TextView rowTitle) {
    this.root = root;
    this.disclosureArrow = disclosureArrow;
    this.resizableLayout = resizableLayout;
    this.rootView = rootView;
    this.rowText = rowText;
    this.rowTitle = rowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ClickableLargeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickableLargeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clickable_large_row, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickableLargeRowBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.disclosureArrow;
      ImageView disclosureArrow = ViewBindings.findChildViewById(rootView, id);
      if (disclosureArrow == null) {
        break missingId;
      }

      id = R.id.resizableLayout;
      RelativeLayout resizableLayout = ViewBindings.findChildViewById(rootView, id);
      if (resizableLayout == null) {
        break missingId;
      }

      // The trailing underscore avoids clashing with the rootView parameter; the root is cast
      // rather than looked up because findChildViewById searches only the root's children.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.rowText;
      TextView rowText = ViewBindings.findChildViewById(rootView, id);
      if (rowText == null) {
        break missingId;
      }

      id = R.id.rowTitle;
      TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      // The same LinearLayout is passed twice, first as root and then as rootView_, so both fields
      // hold one view.
      return new ClickableLargeRowBinding((LinearLayout) rootView, disclosureArrow,
          resizableLayout, rootView_, rowText, rowTitle);
    }
    // For example, if rowText alone is absent, id still holds R.id.rowText and the message carries
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
