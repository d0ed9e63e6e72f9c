/*
 * Binds the enter_note_dialogue layout, a LinearLayout root holding two buttons, a title TextView
 * and an FTEditText from the feedbackTreeUtils widgets package. inflate creates the root and bind
 * resolves the four children. A successful instance therefore holds non-null references to all of
 * them, and any absent child ends in a NullPointerException that names it.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.feedbackTreeUtils.widgets.FTEditText;
import com.bridabex.subtemp.R;

public final class EnterNoteDialogueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button doneBtn;

  /**
   * FTEditText is a widget from a separate package. The generic lookup result is cast to it at
   * assignment, so a plain EditText under this id would throw ClassCastException.
   */
  @NonNull
  public final FTEditText noteEditTxt;

  @NonNull
  public final TextView title;

  private EnterNoteDialogueBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull Button doneBtn, @NonNull FTEditText noteEditTxt, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.doneBtn = doneBtn;
    this.noteEditTxt = noteEditTxt;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterNoteDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterNoteDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind sees the layout root. A true attachToParent adds it
    // afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.enter_note_dialogue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterNoteDialogueBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The order is cancelBtn, doneBtn, noteEditTxt, title. The first null breaks out with its id
    // kept for the message, and later views are not searched.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      Button doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.noteEditTxt;
      FTEditText noteEditTxt = ViewBindings.findChildViewById(rootView, id);
      if (noteEditTxt == null) {
        break missingId;
      }

      // R.id.title is also bound by DialogTaskDetailsBinding, but the search only covers views
      // under this rootView, so each binding picks up its own layout's title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and runs only once all four lookups have succeeded.
      return new EnterNoteDialogueBinding((LinearLayout) rootView, cancelBtn, doneBtn, noteEditTxt,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
