/*
 * Wraps an inflated task row layout in typed, final view references. Both inflate paths build the
 * view tree and hand it to bind, which resolves every child id once and returns an object whose
 * fields never change. bind either returns a fully populated binding or throws, so callers never
 * get a partly filled one. The root RelativeLayout is exposed twice, through getRoot and as
 * taskContainer, because the container in this layout is the root itself.
 */
package com.bridabex.subtemp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;

/**
 * Holds one reference per required view of the layout; all are resolved before construction, so
 * every field is non-null from the start.
 */
public final class LayoutTasksWorkflowsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox taskCheckBox;

    @NonNull
    public final RelativeLayout taskContainer;

    @NonNull
    public final ImageView taskInfo;

    @NonNull
    public final TextView taskTitle;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final TextView workflowDescription;

    private LayoutTasksWorkflowsBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox taskCheckBox,
            @NonNull RelativeLayout taskContainer, @NonNull ImageView taskInfo, @NonNull TextView taskTitle,
            @NonNull LinearLayout textContainer, @NonNull TextView workflowDescription) {
        this.rootView = rootView;
        this.taskCheckBox = taskCheckBox;
        this.taskContainer = taskContainer;
        this.taskInfo = taskInfo;
        this.taskTitle = taskTitle;
        this.textContainer = textContainer;
        this.workflowDescription = workflowDescription;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same object that is stored in taskContainer.
        return rootView;
    }

    @NonNull
    public static LayoutTasksWorkflowsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent, so the root gets no layout parameters from a
        // container and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTasksWorkflowsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the inflater still uses parent
        // to build layout parameters but returns the layout's own root rather than the parent;
        // attaching is then done by addView. If attachToParent is true, parent must be non-null or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.layout_tasks_workflows, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTasksWorkflowsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // The label lets any failed lookup jump to the error path below while id still holds the
        // resource id that was being searched for.
        missingId: {
            id = R.id.taskCheckBox;
            CheckBox taskCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (taskCheckBox == null) {
                break missingId;
            }

            // The container is the root itself, so it needs no lookup; the cast throws
            // ClassCastException if the root is not a RelativeLayout, after taskCheckBox has
            // already been found.
            RelativeLayout taskContainer = (RelativeLayout) rootView;

            id = R.id.taskInfo;
            ImageView taskInfo = ViewBindings.findChildViewById(rootView, id);
            if (taskInfo == null) {
                break missingId;
            }

            id = R.id.taskTitle;
            TextView taskTitle = ViewBindings.findChildViewById(rootView, id);
            if (taskTitle == null) {
                break missingId;
            }

            id = R.id.textContainer;
            LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }

            id = R.id.workflowDescription;
            TextView workflowDescription = ViewBindings.findChildViewById(rootView, id);
            if (workflowDescription == null) {
                break missingId;
            }

            return new LayoutTasksWorkflowsBinding((RelativeLayout) rootView, taskCheckBox, taskContainer,
                    taskInfo, taskTitle, textContainer, workflowDescription);
        }
        // Only the first missing view in lookup order is reported; for example, with both taskInfo
        // and taskTitle absent, the message names taskInfo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
