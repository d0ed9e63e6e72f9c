/*
 * Gives typed access to the views of the search_layout_old layout, a LinearLayout root with a
 * Button and an EditText. It uses the same user_search_text id as search_layout, but types that
 * view as a plain EditText, and its cancel control is a Button with id cancel_search. The inflate
 * methods create the tree, and bind resolves both children, throwing if either is missing.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class SearchLayoutOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a Button here, so a layout that uses another view class for cancel_search fails in
   * bind with a ClassCastException.
   */
  @NonNull
  public final Button cancelSearch;

  @NonNull
  public final EditText userSearchText;

  private SearchLayoutOldBinding(@NonNull LinearLayout rootView, @NonNull Button cancelSearch,
      @NonNull EditText userSearchText) {
    this.rootView = rootView;
    this.cancelSearch = cancelSearch;
    this.userSearchText = userSearchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLayoutOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached below only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.search_layout_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutOldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // cancel_search is looked up first. If both views are absent, the exception names
    // cancel_search.
    missingId: {
      id = R.id.cancel_search;
      Button cancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearch == null) {
        break missingId;
      }

      id = R.id.user_search_text;
      EditText userSearchText = ViewBindings.findChildViewById(rootView, id);
      if (userSearchText == null) {
        break missingId;
      }

      // The root is cast unchecked. A non-LinearLayout root throws a ClassCastException once both
      // children were found.
      return new SearchLayoutOldBinding((LinearLayout) rootView, cancelSearch, userSearchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
