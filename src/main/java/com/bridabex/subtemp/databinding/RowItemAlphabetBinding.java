/*
 * Gives typed access to the views of the row_item_alphabet layout, a LinearLayout root with a
 * check box, a CircularImageView and two text views. The inflate methods build the tree and pass
 * it to bind. bind looks up four children by id in order and throws a NullPointerException naming
 * the first one missing. The root is also exposed as container.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.CircularImageView;

public final class RowItemAlphabetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkSelector;

  /**
   * This is the root layout itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CircularImageView itemIcon;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private RowItemAlphabetBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkSelector,
      @NonNull LinearLayout container, @NonNull CircularImageView itemIcon,
      @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.checkSelector = checkSelector;
    this.container = container;
    this.itemIcon = itemIcon;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemAlphabetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemAlphabetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, using the parent only for layout parameters. It is attached
    // below, and only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_item_alphabet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemAlphabetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // checkSelector is looked up first. If it is absent, the error names it, even when the other
      // children are also missing.
      id = R.id.checkSelector;
      CheckBox checkSelector = ViewBindings.findChildViewById(rootView, id);
      if (checkSelector == null) {
        break missingId;
      }

      // container is the root, taken by a cast rather than a lookup. The cast runs after
      // checkSelector is found, so a root that is not a LinearLayout throws a ClassCastException
      // only in that case.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.itemIcon;
      // The found view is assigned as a CircularImageView. A view with this id of a different
      // class throws a ClassCastException here instead of the missing-id error.
      CircularImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new RowItemAlphabetBinding((LinearLayout) rootView, checkSelector, container, itemIcon,
          textView1, textView2);
    }
    // id holds the id that broke the block. For a row without textView2, it names textView2 once
    // the first three views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
