/*
 * Binds the temperature log product row layout to typed fields. These cover three cook buttons,
 * three platen buttons, three row entry buttons, three timeframe background views and the three
 * containers for those buttons, plus a product image, a separator and three text views. inflate
 * builds the tree and hands it to bind, which resolves twenty children in a fixed order and then
 * calls the private constructor. The ConstraintLayout root is held twice, privately as rootView_
 * for getRoot and publicly as rootView, so both names refer to the same object. A missing child
 * stops binding at once with a NullPointerException naming its id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.CircularImageView;

/**
 * Each field is final and non-null; bind either fills them all or throws, so a binding never
 * exists with a field left unset.
 */
public final class LayoutTempLogProductRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView_;

    /**
     * The suffixes 1 to 3 on this and the next two fields match the ids btn_cook_1 to btn_cook_3
     * that bind looks up.
     */
    @NonNull
    public final Button btnCook1;

    @NonNull
    public final Button btnCook2;

    @NonNull
    public final Button btnCook3;

    @NonNull
    public final Button btnPlaten1;

    @NonNull
    public final Button btnPlaten2;

    @NonNull
    public final Button btnPlaten3;

    @NonNull
    public final Button btnRowEntry1;

    @NonNull
    public final Button btnRowEntry2;

    @NonNull
    public final Button btnRowEntry3;

    /**
     * Typed as the app's CircularImageView, so the view found under img_product must be of that
     * class or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CircularImageView imgProduct;

    @NonNull
    public final LinearLayout layoutCookingButtonsContainer;

    @NonNull
    public final LinearLayout layoutPlatenButtonsContainer;

    @NonNull
    public final LinearLayout layoutWorkflowButtonsContainer;

    /**
     * Public alias of the root; it is the same object as rootView_ and as the result of getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so a view of any type with the separator id is accepted.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final TextView txtCookedAmount;

    @NonNull
    public final TextView txtProductName;

    @NonNull
    public final TextView txtWorkflowName;

    /**
     * The three timeframe backgrounds are also plain Views, looked up by
     * view_timeframe_background_1 to view_timeframe_background_3.
     */
    @NonNull
    public final View viewTimeframeBackground1;

    @NonNull
    public final View viewTimeframeBackground2;

    @NonNull
    public final View viewTimeframeBackground3;

    /**
     * The parameter order follows the lookup order in bind, with the root passed first and then
     * again as rootView after the three containers.
     */
    private LayoutTempLogProductRowBinding(@NonNull ConstraintLayout rootView_, @NonNull Button btnCook1,
            @NonNull Button btnCook2, @NonNull Button btnCook3, @NonNull Button btnPlaten1,
            @NonNull Button btnPlaten2, @NonNull Button btnPlaten3, @NonNull Button btnRowEntry1,
            @NonNull Button btnRowEntry2, @NonNull Button btnRowEntry3,
            @NonNull CircularImageView imgProduct, @NonNull LinearLayout layoutCookingButtonsContainer,
            @NonNull LinearLayout layoutPlatenButtonsContainer,
            @NonNull LinearLayout layoutWorkflowButtonsContainer, @NonNull ConstraintLayout rootView,
            @NonNull View separator, @NonNull TextView txtCookedAmount,
            @NonNull TextView txtProductName, @NonNull TextView txtWorkflowName,
            @NonNull View viewTimeframeBackground1, @NonNull View viewTimeframeBackground2,
            @NonNull View viewTimeframeBackground3) {
        this.rootView_ = rootView_;
        this.btnCook1 = btnCook1;
        this.btnCook2 = btnCook2;
        this.btnCook3 = btnCook3;
        this.btnPlaten1 = btnPlaten1;
        this.btnPlaten2 = btnPlaten2;
        this.btnPlaten3 = btnPlaten3;
        this.btnRowEntry1 = btnRowEntry1;
        this.btnRowEntry2 = btnRowEntry2;
        this.btnRowEntry3 = btnRowEntry3;
        this.imgProduct = imgProduct;
        this.layoutCookingButtonsContainer = layoutCookingButtonsContainer;
        this.layoutPlatenButtonsContainer = layoutPlatenButtonsContainer;
        this.layoutWorkflowButtonsContainer = layoutWorkflowButtonsContainer;
        this.rootView = rootView;
        this.separator = separator;
        this.txtCookedAmount = txtCookedAmount;
        this.txtProductName = txtProductName;
        this.txtWorkflowName = txtWorkflowName;
        this.viewTimeframeBackground1 = viewTimeframeBackground1;
        this.viewTimeframeBackground2 = viewTimeframeBackground2;
        this.viewTimeframeBackground3 = viewTimeframeBackground3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns rootView_, which is the same object as the public rootView field.
        return rootView_;
    }

    @NonNull
    public static LayoutTempLogProductRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root carries no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTempLogProductRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false so that inflate returns the row root bind expects;
        // attaching follows through addView, which throws if attachToParent is true and parent is
        // null.
        View root = inflater.inflate(R.layout.layout_temp_log_product_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTempLogProductRowBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        // Leaving this block by break keeps id set to the failed lookup, which the lines after the
        // block turn into the error message.
        missingId: {
            id = R.id.btn_cook_1;
            Button btnCook1 = ViewBindings.findChildViewById(rootView, id);
            if (btnCook1 == null) {
                break missingId;
            }

            id = R.id.btn_cook_2;
            Button btnCook2 = ViewBindings.findChildViewById(rootView, id);
            if (btnCook2 == null) {
                break missingId;
            }

            id = R.id.btn_cook_3;
            Button btnCook3 = ViewBindings.findChildViewById(rootView, id);
            if (btnCook3 == null) {
                break missingId;
            }

            id = R.id.btn_platen_1;
            Button btnPlaten1 = ViewBindings.findChildViewById(rootView, id);
            if (btnPlaten1 == null) {
                break missingId;
            }

            id = R.id.btn_platen_2;
            Button btnPlaten2 = ViewBindings.findChildViewById(rootView, id);
            if (btnPlaten2 == null) {
                break missingId;
            }

            id = R.id.btn_platen_3;
            Button btnPlaten3 = ViewBindings.findChildViewById(rootView, id);
            if (btnPlaten3 == null) {
                break missingId;
            }

            id = R.id.btn_row_entry_1;
            Button btnRowEntry1 = ViewBindings.findChildViewById(rootView, id);
            if (btnRowEntry1 == null) {
                break missingId;
            }

            id = R.id.btn_row_entry_2;
            Button btnRowEntry2 = ViewBindings.findChildViewById(rootView, id);
            if (btnRowEntry2 == null) {
                break missingId;
            }

            id = R.id.btn_row_entry_3;
            Button btnRowEntry3 = ViewBindings.findChildViewById(rootView, id);
            if (btnRowEntry3 == null) {
                break missingId;
            }

            id = R.id.img_product;
            CircularImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
            if (imgProduct == null) {
                break missingId;
            }

            id = R.id.layout_cooking_buttons_container;
            LinearLayout layoutCookingButtonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutCookingButtonsContainer == null) {
                break missingId;
            }

            id = R.id.layout_platen_buttons_container;
            LinearLayout layoutPlatenButtonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutPlatenButtonsContainer == null) {
                break missingId;
            }

            id = R.id.layout_workflow_buttons_container;
            LinearLayout layoutWorkflowButtonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutWorkflowButtonsContainer == null) {
                break missingId;
            }

            // The root cast sits between the container and separator lookups, so a root that is
            // not a ConstraintLayout fails here with ClassCastException only after the first
            // thirteen children have been found.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.txt_cooked_amount;
            TextView txtCookedAmount = ViewBindings.findChildViewById(rootView, id);
            if (txtCookedAmount == null) {
                break missingId;
            }

            id = R.id.txt_product_name;
            TextView txtProductName = ViewBindings.findChildViewById(rootView, id);
            if (txtProductName == null) {
                break missingId;
            }

            id = R.id.txt_workflow_name;
            TextView txtWorkflowName = ViewBindings.findChildViewById(rootView, id);
            if (txtWorkflowName == null) {
                break missingId;
            }

            id = R.id.view_timeframe_background_1;
            View viewTimeframeBackground1 = ViewBindings.findChildViewById(rootView, id);
            if (viewTimeframeBackground1 == null) {
                break missingId;
            }

            id = R.id.view_timeframe_background_2;
            View viewTimeframeBackground2 = ViewBindings.findChildViewById(rootView, id);
            if (viewTimeframeBackground2 == null) {
                break missingId;
            }

            id = R.id.view_timeframe_background_3;
            View viewTimeframeBackground3 = ViewBindings.findChildViewById(rootView, id);
            if (viewTimeframeBackground3 == null) {
                break missingId;
            }

            // The root is passed twice: first as the cast for rootView_, then as rootLayout for
            // the public rootView field; both refer to the same object.
            return new LayoutTempLogProductRowBinding((ConstraintLayout) rootView, btnCook1, btnCook2,
                    btnCook3, btnPlaten1, btnPlaten2, btnPlaten3, btnRowEntry1, btnRowEntry2, btnRowEntry3,
                    imgProduct, layoutCookingButtonsContainer, layoutPlatenButtonsContainer,
                    layoutWorkflowButtonsContainer, rootLayout, separator, txtCookedAmount, txtProductName,
                    txtWorkflowName, viewTimeframeBackground1, viewTimeframeBackground2,
                    viewTimeframeBackground3);
        }
        // Only the first missing id in lookup order is named; for example, if btn_cook_2 and
        // txt_product_name are both absent, the lookups never reach the text view, so the message
        // names btn_cook_2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
