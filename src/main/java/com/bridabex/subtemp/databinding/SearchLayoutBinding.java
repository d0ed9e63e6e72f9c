/*
 * Gives typed access to the views of the search_layout layout, a RelativeLayout root with a cancel
 * image and an FTEditText for the search text. The inflate methods build the tree and pass it to
 * bind. bind finds both children by id and throws a NullPointerException naming the first one
 * missing.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.feedbackTreeUtils.widgets.FTEditText;
import com.bridabex.subtemp.R;

public final class SearchLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancelUserSearch;

  /**
   * The field type is FTEditText, so the view with id user_search_text must be that class, or bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final FTEditText userSearchText;

  /**
   * The constructor is private, so instances come only from bind with views from one tree.
   */
  private SearchLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCancelUserSearch, @NonNull FTEditText userSearchText) {
    this.rootView = rootView;
    this.btnCancelUserSearch = btnCancelUserSearch;
    this.userSearchText = userSearchText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, using the parent only for layout parameters. It is attached
    // below on request, and a null parent then throws.
    View root = inflater.inflate(R.layout.search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The cancel button is checked before the text field. With both absent, the error names
    // btn_cancel_user_search.
    missingId: {
      id = R.id.btn_cancel_user_search;
      ImageView btnCancelUserSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelUserSearch == null) {
        break missingId;
      }

      id = R.id.user_search_text;
      FTEditText userSearchText = ViewBindings.findChildViewById(rootView, id);
      if (userSearchText == null) {
        break missingId;
      }

      // The root is cast unchecked. A root that is not a RelativeLayout throws a
      // ClassCastException here, and only after both children were found.
      return new SearchLayoutBinding((RelativeLayout) rootView, btnCancelUserSearch,
          userSearchText);
    }
    // The message names the resource, e.g. "com.bridabex.subtemp:id/user_search_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
