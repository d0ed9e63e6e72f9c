/*
 * Binds the note row layout, a ConstraintLayout root with three text views for the note text, date
 * and title. inflate creates the view tree and passes it to bind. bind checks the children in a
 * fixed order and either returns a complete binding or throws, naming the first absent id.
 * noteContainer and getRoot both refer to the root.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

/**
 * All fields are final and are assigned once by the private constructor, which only bind calls.
 */
public final class LayoutTempLogNoteRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dayLogNote;

    @NonNull
    public final ConstraintLayout noteContainer;

    @NonNull
    public final TextView noteDate;

    @NonNull
    public final TextView noteTitle;

    private LayoutTempLogNoteRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayLogNote,
            @NonNull ConstraintLayout noteContainer, @NonNull TextView noteDate,
            @NonNull TextView noteTitle) {
        this.rootView = rootView;
        this.dayLogNote = dayLogNote;
        this.noteContainer = noteContainer;
        this.noteDate = noteDate;
        this.noteTitle = noteTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTempLogNoteRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTempLogNoteRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; adding the row to it is a separate step
        // that needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_temp_log_note_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTempLogNoteRowBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.dayLogNote;
            TextView dayLogNote = ViewBindings.findChildViewById(rootView, id);
            if (dayLogNote == null) {
                break missingId;
            }

            // The container is the root itself, taken by cast between lookups; a root that is not
            // a ConstraintLayout throws ClassCastException here, after dayLogNote has been found.
            ConstraintLayout noteContainer = (ConstraintLayout) rootView;

            id = R.id.noteDate;
            TextView noteDate = ViewBindings.findChildViewById(rootView, id);
            if (noteDate == null) {
                break missingId;
            }

            id = R.id.noteTitle;
            TextView noteTitle = ViewBindings.findChildViewById(rootView, id);
            if (noteTitle == null) {
                break missingId;
            }

            return new LayoutTempLogNoteRowBinding((ConstraintLayout) rootView, dayLogNote, noteContainer,
                    noteDate, noteTitle);
        }
        // For example, if noteDate and noteTitle are both missing, id still holds R.id.noteDate
        // when the block is left, so only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
