package com.bridabex.subtemp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.utilities.SubwayLog;

/**
 * Settings Row Input view
 *
 */
public class SIRow extends RelativeLayout {

    // Custom All views
    private View rootView; //Generic view from which events will be set/get
    /**
     * Every view field is looked up again on each inflation and is null when the current layout
     * has no view with that id.
     */
    private TextView titleText;
    private TextView rowText;
    private EditText inputText;
    private ImageView disclosureArrow;
    private ProgressBar progressIndicator;
    private MySwitch switchButton;
    private RelativeLayout resizableLayout; // Using this layout to be able to resize the row height
    private String title = null;
    private String text = null;
    private String inputHint = null;
    private float rowHeight;

    /**
     * Stays null until the constructor sets it from attributes.
     */
    private SIRowType rowType = null;
    private String textStyle = null;
    private SIRowEvent rowEventCallback;

    //  Possible type of rows
    public enum SIRowType {
        /**
         * unknown row type.
         */
        SIRowTypeUnknown,
        /**
         * row that has a title and text, representing
         * an action to be performed or navigation to another screen
         */
        SIRowTypeClickable,
        /**
         * row that has a title and input text field
         */
        SIRowTypeInput,
        /**
         * row that has a title and not clickable text
         */
        SIRowTypeText,
        /**
         * row that has a title and a switch
         */
        SIRowTypeSwitch,
        /**
         * disabled row
         */
        SIRowTypeDisable,
        /**
         * row that has a title and large text
         */
        SIRowTypeLargeText
    }

    /**
     * Every callback has an empty body, so a subclass overrides only the events it needs.
     */
    public abstract static class SIRowEvent {
        /**
         * Called After text edition (only if editable)
         *
         * @param input
         */
        public void textFieldDidEndEditing(EditText input) {
        }

        /**
         * When text is changed
         *
         * @param newText
         */
        public void onTextChanged(String newText) {
        }

        /**
         * when On OFF switch is pressed
         *
         * @param isOn
         */
        public void onCheckedChanged(boolean isOn) {
        }

    }

    public SIRow(Context contextP) {
        this(contextP, null);
    }

    /**
     * Inflate Row views with the correct row type layout
     * @param context Component's context
     * @param rowType The SIRowType to inflate
     */
    private void inflateViewsWithRowType(Context context, SIRowType rowType) {

        // Remove all views first
        this.removeAllViews();

        // Inflate the right view based on row type
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This switches on the field, not the parameter. Clickable, Text, Disable and Unknown all
        // share clickable_row.
        switch (this.rowType) {
            case SIRowTypeInput:
                inflater.inflate(R.layout.input_text_row, this);
                break;
            case SIRowTypeSwitch:
                inflater.inflate(R.layout.switch_row, this);
                break;
            case SIRowTypeLargeText:
                inflater.inflate(R.layout.clickable_large_row, this);
                break;
            default:
                inflater.inflate(R.layout.clickable_row, this);
                break;
        }

        // Found the new added views
        this.rootView = this.findViewById(R.id.rootView);
        // There is no null check on titleText, so every row layout must contain rowTitle.
        this.titleText = findViewById(R.id.rowTitle);
        this.rowText = this.findViewById(R.id.rowText);
        this.inputText = this.findViewById(R.id.rowInputText);
        this.disclosureArrow = this.findViewById(R.id.disclosureArrow);
        this.progressIndicator = this.findViewById(R.id.progressIndicator);
        this.resizableLayout = this.findViewById(R.id.resizableLayout);
        this.switchButton = this.findViewById(R.id.switchButton);

        // Set the title
        this.titleText.setText(this.title);
        // Set the text
        if (rowText != null)
            this.rowText.setText(this.text);
        // Accessory view
        if (this.disclosureArrow != null &&
                ((this.rowType == SIRowType.SIRowTypeText) || (this.rowType == SIRowType.SIRowTypeLargeText)))
            this.disclosureArrow.setVisibility(GONE);
        // Set the input hint
        if (this.inputText != null && this.inputHint != null)
            this.inputText.setHint(this.inputHint);
        // Set the row height
        if (this.rowHeight > 0 && this.resizableLayout != null) {
            // The row was just inflated into this view, so resizableLayout already has layout
            // params.
            this.setRowHeight(this.rowHeight);
        }

        // On Off switch
        if (this.switchButton != null) {
            // removeAllViews discards the old switch, so the listener must be attached again to
            // each new one.
            this.switchButton.setOnStateChangedListener(new MySwitch.OnStateChangedListener() {
                @Override
                public void onStateChanged(int position) {
                    // The callback is read when the event fires, so setRowEventCallback may be
                    // called after inflation.
                    if (rowEventCallback != null) {
                        // State 1 means the switch is on
                        rowEventCallback.onCheckedChanged(position == 1);
                    }
                }
            });
        }
        // Input Text field
        if (this.inputText != null) {
            // Textfield Did end editing event
            View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // End of editing is reported only on focus loss; leaving the screen while the
                    // field still has focus reports nothing.
                    if (!hasFocus) { // When lost focus
                        if (rowEventCallback != null) {
                            rowEventCallback.textFieldDidEndEditing((EditText) v);
                        }
                    }
                }
            };
            this.inputText.setOnFocusChangeListener(focusChangeListener);

            // Set the text text did change listener
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // This fires on every keystroke and also for programmatic changes, including
                    // setText on this row.
                    if (rowEventCallback != null)
                        rowEventCallback.onTextChanged(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };

            // Each inflation creates a new EditText, so watchers do not pile up on one field.
            this.inputText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Returns a valid SIRowType based on string parsing
     *
     * @param string
     * @return
     */
    private SIRowType rowTypeWithValue(String string) {
        // Null or unrecognised values fall back to SIRowTypeClickable.
        SIRowType result = SIRowType.SIRowTypeClickable;
        if (string != null) {
            switch (string) {
                case "disable":
                    result = SIRowType.SIRowTypeDisable;
                    break;
                case "largeText":
                    result = SIRowType.SIRowTypeLargeText;
                    break;
                case "text":
                    result = SIRowType.SIRowTypeText;
                    break;
                case "switch":
                    result = SIRowType.SIRowTypeSwitch;
                    break;
                case "input":
                    result = SIRowType.SIRowTypeInput;
                    break;
            }
        }
        return result;
    }

    /**
     * Set the drawable resource for SIRowTypeClickable View accessory
     * @param drawableRes The resource id
     */
    public void accessoryViewSetDrawableResource(int drawableRes) {
        if (this.disclosureArrow!=null)
            this.disclosureArrow.setImageResource(drawableRes);
    }

    /**
     * Set the Visibility state for SIRowTypeClickable View accessory
     * @param visibility The visibility
     */
    public void accessoryViewSetVisibility(int visibility) {
        if (this.disclosureArrow!=null)
            this.disclosureArrow.setVisibility(visibility);
    }

    /**
     * Fixate the mySwitch to no more be able to press it
     */
    public void fixate() {
        if (this.switchButton!=null)
            this.switchButton.fixate(true);
    }

    /**
     * Get the row String value (text or input text)
     * @return String value
     */
    public String getText()
    {
        // rowText wins when the layout has both. The result is never null: an empty string when
        // neither view exists.
        if (this.rowText!=null)
            return this.rowText.getText().toString();
        else if (this.inputText!=null)
            return this.inputText.getText().toString();
        else
            return "";
    }
    /**
     * Get the row text view
     * @return textView or null
     */
    public View getTextView()
    {
        if (this.rowText!=null)
            return this.rowText;
        else
            return null;
    }

    /**
     * Check if the switch of the row is checked
     *
     * @return true if on
     */
    public boolean isSwitchChecked() {
        boolean result = false;
        if (this.switchButton!=null)
            result = switchButton.isChecked();
        return result;
    }

    /**
     * Set the Visibility state for SIRowTypeSwitch progressIndicator
     * @param visibility The visibility
     */
    public void progressIndicatorSetVisibility(int visibility) {
        if (this.progressIndicator!=null)
            this.progressIndicator.setVisibility(visibility);
    }

    /**
     * Set description text color via resource ID
     * @param colorRes The resource color ID
     */
    public void setDescriptionTextColor(int colorRes) {
        // rowText is not null-checked, so this may only be called on layouts that contain rowText.
        this.rowText.setTextColor(ContextCompat.getColor(this.getContext(), colorRes));
    }

    /**
     * Set the html as String displayed
     * @param input The string
     */
    public void setHtmlTitle(String input) {
        this.title = input;
        // Set the text view
        this.titleText.setText(Html.fromHtml(this.title));
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Clicks go to rootView, not this view. With no rootView the listener is dropped, and
        // re-inflation discards it.
        if (this.rootView!=null)
            this.rootView.setOnClickListener(listener);
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        if (this.rootView!=null)
            this.rootView.setOnLongClickListener(listener);
    }

    /**
     * Assign the Listener
     * @param newListener The delegate
     */
    public void setRowEventCallback(SIRowEvent newListener) {
        this.rowEventCallback = newListener;
    }

    /**
     * Set the row height
     * MUST ONLY be changed after adding the row as subview of its container
     * @param height Height to be set
     */
    public void setRowHeight(float height) {
        //Get the root layout params
        ViewGroup.LayoutParams params = this.resizableLayout.getLayoutParams();
        if (params != null) {
            // The cast truncates, so 44.7 px becomes 44 px.
            params.height = (int) height;
            this.resizableLayout.setLayoutParams(params);
        } else // In case row is not added
            SubwayLog.e("Failure: Unable to set Row height, it seems the row is not attached to its parent.");
    }

    /**
     * Set the row type and inflate the matching views
     * @param type
     */
    public void setRowType(SIRowType type) {
        // Re-inflation replaces every child. Clicks, colours, switch state and the text passed to
        // setText are lost. Title, hint, height and the text read from attributes are applied
        // again.
        this.rowType = type;
        this.inflateViewsWithRowType(this.getContext(), this.rowType);
    }

    /**
     * Set the status of the internal Switch
     * @param status True to enable the switch
     */
    public void setSwitch(boolean status) {
        if (this.switchButton!=null)
            this.switchButton.setChecked(status);
    }

    /**
     * Set the displayed Text
     * @param newText Text to be set
     */
    public void setText(String newText) {
        if (this.rowText!=null)
            this.rowText.setText(newText);
        else if (this.inputText!=null)
        {
            this.inputText.setText(newText);
            // Moves the cursor to the end of the new text; the change also reaches onTextChanged.
            this.inputText.setSelection(inputText.getText().length());
        }
    }

    /**
     * Set the text color via hex string
     */
    public void setTextColor(String hexColor) {
        // Color.parseColor throws IllegalArgumentException for unparsable strings; "#FF0000" and
        // "#80FF0000" both parse.
        this.rowText.setTextColor(Color.parseColor(hexColor));
    }

    /**
     * Set the size of the title text view
     * @param size Size to be set, in sp
     */
    public void setTextSize(int size) {
        this.titleText.setTextSize(size);
    }

    /**
     * Set the typeface style of the text
     * @param style Style to be set
     */
    public void setTextTypeFace(String style) {
        // Other values leave the typeface unchanged; a null style throws, because a switch on a
        // null String does.
        switch (style) {
            case "bold":
                this.titleText.setTypeface(null, Typeface.BOLD);
                break;
            case "italic":
                this.titleText.setTypeface(null, Typeface.ITALIC);
                break;
        }
    }

    /**
     * Set the displayed title of the row
     *
     * @param titleParam Text to be set
     */
    public void setTitle(String titleParam) {
        // Storing the field lets a later setRowType show the same title again.
        this.title = titleParam;
        // Set the text view
        this.titleText.setText(this.title);
    }

    /**
     * Set title text color via resource ID
     * @param colorRes The resource color ID
     */
    public void setTitleTextColor(int colorRes) {
        this.titleText.setTextColor(ContextCompat.getColor(this.getContext(), colorRes));
    }

    /**
     * @param contextP
     *        The context in which the Input runs.
     * @param attrs
     *        General attributes
     */
    public SIRow(Context contextP, AttributeSet attrs) {
        this(contextP, attrs, 0);
    }

    /**
     * @param contextP
     *        The context in which the Input runs.
     * @param attrs
     *        General attributes
     * @param defStyleAttr
     *        Default style to be used.
     */
    public SIRow(Context contextP, AttributeSet attrs, int defStyleAttr) {
        super(contextP, attrs, defStyleAttr);

        // The indices are positions in the R.styleable.SIRow array and shift if its attributes are
        // reordered.
        TypedArray a = contextP.obtainStyledAttributes(attrs, R.styleable.SIRow, defStyleAttr, 0);

        this.title = a.getString(3);
        this.text = a.getString(0);
        this.inputHint = a.getString(2);
        this.textStyle = a.getString(5);
        // Default row height is 45 px
        this.rowHeight = a.getDimension(1, 45);

        // Load subviews for the first time
        String rowTypeAttrsCompatible = a.getString(4);
        SIRowType rowTypeTmp = this.rowTypeWithValue(rowTypeAttrsCompatible);
        // rowType must be assigned before inflating, because the inflation switches on the field.
        this.rowType = rowTypeTmp;
        this.inflateViewsWithRowType(contextP, rowTypeTmp);
    }
}
