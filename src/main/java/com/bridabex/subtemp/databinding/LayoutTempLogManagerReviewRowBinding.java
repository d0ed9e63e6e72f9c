/*
 * Binds the manager review row layout, whose root is a ConstraintLayout, to typed fields for its
 * date, title and reviewer name text views. inflate creates the view tree and delegates to bind.
 * bind resolves the three text views under the root and either builds the binding or throws,
 * naming the first missing id. The root is stored both as the private root and as
 * managerReviewContainer.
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
 * Immutable after construction: every view is looked up once in bind and passed to the private
 * constructor.
 */
public final class LayoutTempLogManagerReviewRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout managerReviewContainer;

    @NonNull
    public final TextView reviewDate;

    @NonNull
    public final TextView reviewTitle;

    @NonNull
    public final TextView reviewerName;

    private LayoutTempLogManagerReviewRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout managerReviewContainer, @NonNull TextView reviewDate,
            @NonNull TextView reviewTitle, @NonNull TextView reviewerName) {
        this.rootView = rootView;
        this.managerReviewContainer = managerReviewContainer;
        this.reviewDate = reviewDate;
        this.reviewTitle = reviewTitle;
        this.reviewerName = reviewerName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTempLogManagerReviewRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTempLogManagerReviewRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false so the returned view is the row root; the optional addView
        // afterwards requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_temp_log_manager_review_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTempLogManagerReviewRowBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            // The container field is the root view, so it is taken by cast before any lookup; a
            // root of another type fails here with ClassCastException rather than with the
            // missing-view message.
            ConstraintLayout managerReviewContainer = (ConstraintLayout) rootView;

            id = R.id.reviewDate;
            TextView reviewDate = ViewBindings.findChildViewById(rootView, id);
            if (reviewDate == null) {
                break missingId;
            }

            id = R.id.reviewTitle;
            TextView reviewTitle = ViewBindings.findChildViewById(rootView, id);
            if (reviewTitle == null) {
                break missingId;
            }

            id = R.id.reviewerName;
            TextView reviewerName = ViewBindings.findChildViewById(rootView, id);
            if (reviewerName == null) {
                break missingId;
            }

            return new LayoutTempLogManagerReviewRowBinding((ConstraintLayout) rootView,
                    managerReviewContainer, reviewDate, reviewTitle, reviewerName);
        }
        // id holds the last id tried, which is the one that came back null; getResourceName turns
        // it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
