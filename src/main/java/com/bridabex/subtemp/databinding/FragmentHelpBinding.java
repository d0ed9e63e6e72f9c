/*
 * Gives typed access to the help layout: one ListView plus the LinearLayout root, exposed both as
 * parentView and through getRoot. The inflate overloads inflate the layout and pass it to bind,
 * which requires the list child and throws with its resource name if it is absent.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView list;

  /**
   * Same object as the private root; bind fills it by casting rather than by lookup.
   */
  @NonNull
  public final LinearLayout parentView;

  private FragmentHelpBinding(@NonNull LinearLayout rootView, @NonNull ListView list,
      @NonNull LinearLayout parentView) {
    this.rootView = rootView;
    this.list = list;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout parameters; attaching happens in the addView below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    int id;
    // Only list is looked up, so a thrown exception here can only name list's ID.
    missingId: {
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type causes a ClassCastException instead of the
      // missing-view error.
      LinearLayout parentView = (LinearLayout) rootView;

      return new FragmentHelpBinding((LinearLayout) rootView, list, parentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
