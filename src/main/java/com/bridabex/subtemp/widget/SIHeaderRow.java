package com.bridabex.subtemp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.utilities.SubwayLog;

/**
 * Settings Header row view
 *
 */
public class SIHeaderRow extends LinearLayout {

    private TextView headerText;
    private String text = null;
    private LinearLayout resizableLayout; // Using this layout to be able to resize the row height
    private float rowHeight;

    /**
     * All constructors end in the three-argument one, which does the inflation.
     */
    public SIHeaderRow(Context contextP) {
        this(contextP, null);
    }

    /**
     * Set the row height
     * MUST ONLY be changed after adding the row as subview of its container
     * @param height Height to be set
     */
    public void setRowHeight(float height) {
        //Get the root layout params
        ViewGroup.LayoutParams params = resizableLayout.getLayoutParams();
        // resizableLayout gets layout params when it is inflated into its parent; without them
        // only an error is logged and the height stays unchanged.
        if (params != null) {
            // The cast truncates, so 60.9 px becomes 60 px.
            params.height = (int) height;
            resizableLayout.setLayoutParams(params);
        } else
            SubwayLog.e("Failure: Unable to set Row height, it seems the row is not attached to its parent.");
    }

    /**
     * Set the displayed Text
     * If content is null, it defaults to empty string.
     * @param newText Text to be set
     */
    public void setText(String newText) {
        this.text = newText;
        // In case some input is null
        if (this.text == null)
            this.text = "";
        // Update the text
        this.headerText.setText(this.text);
    }

    public String getText() {
        return text;
    }

    /**
     * @param contextP
     *        The context in which the Input runs.
     * @param attrs
     *        General attributes
     */
    public SIHeaderRow(Context contextP, AttributeSet attrs) {
        this(contextP, attrs, 0);
    }

    /**
     * @param contextP
     *        The context in which the Input runs.
     * @param attrs
     *        General attributes
     * @param defStyle
     *        Default style to be used.
     */
    public SIHeaderRow(Context contextP, AttributeSet attrs, int defStyle) {
        super(contextP, attrs, defStyle);

        // The indices 0 and 1 are positions in the R.styleable.SIHeaderRow array; if the
        // attributes there are reordered, these reads return the wrong values.
        TypedArray a = contextP.obtainStyledAttributes(attrs, R.styleable.SIHeaderRow, defStyle, 0);

        // The text to be displayed
        this.text = a.getString(1);
        // Default row height is 61 px
        this.rowHeight = a.getDimension(0, 61);

        LayoutInflater inflater = (LayoutInflater) contextP.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must be inflated before the findViewById calls below, or both views are null.
        inflater.inflate(R.layout.header_row, this);

        this.headerText = this.findViewById(R.id.header_row_name);
        this.resizableLayout = this.findViewById(R.id.resizableLayout);

        // Set the text
        this.setText(text);

        // Set the row height
        if (this.rowHeight > 0 && this.resizableLayout != null) {
            // A zero or negative dimension keeps the height defined in the layout.
            this.setRowHeight(this.rowHeight);
        }
    }
}
