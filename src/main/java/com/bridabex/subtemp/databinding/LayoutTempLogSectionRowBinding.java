/*
 * Binds the temperature log section row layout, a LinearLayout root holding a title header layout,
 * a category title, a toggle arrow and a custom TimeIntervalsSectionView. inflate produces the
 * tree and hands it to bind. bind finds the four children in a fixed order and constructs the
 * binding, or throws a NullPointerException naming the first absent id. The root also serves as
 * tempLogSection, so that field and getRoot return the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.fragment.templogcreen.TimeIntervalsSectionView;

/**
 * All fields are resolved in bind before the private constructor runs, so none of them is ever
 * null.
 */
public final class LayoutTempLogSectionRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView categoryTitle;

    @NonNull
    public final LinearLayout tempLogSection;

    @NonNull
    public final TimeIntervalsSectionView timeIntervalsSectionView;

    @NonNull
    public final LinearLayout titleHeader;

    /**
     * A ToggleButton, so it keeps its own checked state, which flips on each click.
     */
    @NonNull
    public final ToggleButton toggleArrow;

    private LayoutTempLogSectionRowBinding(@NonNull LinearLayout rootView,
            @NonNull TextView categoryTitle, @NonNull LinearLayout tempLogSection,
            @NonNull TimeIntervalsSectionView timeIntervalsSectionView,
            @NonNull LinearLayout titleHeader, @NonNull ToggleButton toggleArrow) {
        this.rootView = rootView;
        this.categoryTitle = categoryTitle;
        this.tempLogSection = tempLogSection;
        this.timeIntervalsSectionView = timeIntervalsSectionView;
        this.titleHeader = titleHeader;
        this.toggleArrow = toggleArrow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTempLogSectionRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTempLogSectionRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is this row's root; addView then attaches it
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_temp_log_section_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTempLogSectionRowBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.category_title;
            TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (categoryTitle == null) {
                break missingId;
            }

            // The section field is the root itself; the cast throws ClassCastException for a root
            // that is not a LinearLayout, after category_title has been found.
            LinearLayout tempLogSection = (LinearLayout) rootView;

            id = R.id.timeIntervalsSectionView;
            TimeIntervalsSectionView timeIntervalsSectionView = ViewBindings.findChildViewById(rootView, id);
            if (timeIntervalsSectionView == null) {
                break missingId;
            }

            id = R.id.title_header;
            LinearLayout titleHeader = ViewBindings.findChildViewById(rootView, id);
            if (titleHeader == null) {
                break missingId;
            }

            id = R.id.toggle_arrow;
            ToggleButton toggleArrow = ViewBindings.findChildViewById(rootView, id);
            if (toggleArrow == null) {
                break missingId;
            }

            return new LayoutTempLogSectionRowBinding((LinearLayout) rootView, categoryTitle,
                    tempLogSection, timeIntervalsSectionView, titleHeader, toggleArrow);
        }
        // If category_title is present but timeIntervalsSectionView is not, id here is
        // R.id.timeIntervalsSectionView and only that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
