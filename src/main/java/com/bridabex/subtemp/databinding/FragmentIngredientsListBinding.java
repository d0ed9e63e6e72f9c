/*
 * Ties the views of fragment_ingredients_list to typed fields, built either through inflate, which
 * inflates and then calls bind, or through bind on an existing root. bind looks up six ids in
 * order and takes the root itself as parentView. It also wraps the view found under search_bar in
 * a SearchLayoutBinding. The first id not found stops the lookups and is reported by name in a
 * NullPointerException.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.ui.widgets.ZYActionBar;

public final class FragmentIngredientsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZYActionBar actionBar;

  @NonNull
  public final LinearLayout expandCollapseAllContainer;

  @NonNull
  public final ToggleButton expandCollapseToggle;

  @NonNull
  public final RecyclerView ingredientsList;

  @NonNull
  public final LinearLayout parentView;

  /**
   * Typed as SearchLayoutBinding rather than View; it is built by passing the view found under
   * search_bar to SearchLayoutBinding.bind.
   */
  @NonNull
  public final SearchLayoutBinding searchBar;

  @NonNull
  public final TextView selectAll;

  private FragmentIngredientsListBinding(@NonNull LinearLayout rootView,
      @NonNull ZYActionBar actionBar, @NonNull LinearLayout expandCollapseAllContainer,
      @NonNull ToggleButton expandCollapseToggle, @NonNull RecyclerView ingredientsList,
      @NonNull LinearLayout parentView, @NonNull SearchLayoutBinding searchBar,
      @NonNull TextView selectAll) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.expandCollapseAllContainer = expandCollapseAllContainer;
    this.expandCollapseToggle = expandCollapseToggle;
    this.ingredientsList = ingredientsList;
    this.parentView = parentView;
    this.searchBar = searchBar;
    this.selectAll = selectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIngredientsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIngredientsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends its layout params while attachToRoot is false; attaching happens only through
    // the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ingredients_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIngredientsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.actionBar;
      ZYActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.expandCollapseAllContainer;
      LinearLayout expandCollapseAllContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseAllContainer == null) {
        break missingId;
      }

      id = R.id.expandCollapseToggle;
      ToggleButton expandCollapseToggle = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseToggle == null) {
        break missingId;
      }

      id = R.id.ingredientsList;
      RecyclerView ingredientsList = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsList == null) {
        break missingId;
      }

      // The root serves as parentView with no lookup or null check; a root that is not a
      // LinearLayout fails this cast with ClassCastException.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so SearchLayoutBinding.bind always receives a found
      // view; any failure inside it comes from that class, not from the missingId path here.
      SearchLayoutBinding binding_searchBar = SearchLayoutBinding.bind(searchBar);

      id = R.id.selectAll;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      // Reached only once all six lookups succeed; the root is passed both as rootView and as
      // parentView, so the two fields are the same view.
      return new FragmentIngredientsListBinding((LinearLayout) rootView, actionBar,
          expandCollapseAllContainer, expandCollapseToggle, ingredientsList, parentView,
          binding_searchBar, selectAll);
    }
    // id still holds the id of the lookup that broke out, so the message names the first missing
    // view in lookup order; for example, it names actionBar when both it and selectAll are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
