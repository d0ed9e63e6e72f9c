/*
 * Binds the manager review section layout, a LinearLayout root holding one custom
 * ManagerReviewsSectionView. inflate produces the tree and passes it to bind. bind finds that
 * single child and returns the binding, or throws a NullPointerException naming the id when the
 * child is absent.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.fragment.templogcreen.ManagerReviewsSectionView;

public final class LayoutTempLogManagerReviewSectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The section view found under the root by its id; it is the only child this binding exposes.
     */
    @NonNull
    public final ManagerReviewsSectionView managerReviewsSectionView;

    private LayoutTempLogManagerReviewSectionBinding(@NonNull LinearLayout rootView,
            @NonNull ManagerReviewsSectionView managerReviewsSectionView) {
        this.rootView = rootView;
        this.managerReviewsSectionView = managerReviewsSectionView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTempLogManagerReviewSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTempLogManagerReviewSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done separately by addView so that bind receives the root rather than the
        // parent; attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.layout_temp_log_manager_review_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTempLogManagerReviewSectionBinding bind(@NonNull View rootView) {
        // The required child is looked up; if missing, the block is left with its id.
        int id;
        missingId: {
            id = R.id.managerReviewsSectionView;
            ManagerReviewsSectionView managerReviewsSectionView = ViewBindings.findChildViewById(rootView, id);
            if (managerReviewsSectionView == null) {
                break missingId;
            }

            // The root is cast only after the child has been found, so a missing child is reported
            // before a wrong root type would be.
            return new LayoutTempLogManagerReviewSectionBinding((LinearLayout) rootView,
                    managerReviewsSectionView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
