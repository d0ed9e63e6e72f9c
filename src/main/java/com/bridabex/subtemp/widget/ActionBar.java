package com.bridabex.subtemp.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.rxfeedback.ResourcesUtilsKt;
import com.bridabex.subtemp.utilities.EntityManager;
import com.bridabex.subtemp.utilities.FreshchatHelper;
import com.bridabex.ui.widgets.LogoActionBar;

import io.reactivex.disposables.Disposable;

/**
 * Hosts the inflated action_bar layout and centres a LogoActionBar in its body. The left and right
 * slots each hold a text button, a toggle, an image button and an extra image button with a badge,
 * and the left side also has a menu button. Most setters of the form setX(listener) also make that
 * slot visible.
 */
public class ActionBar extends LinearLayout
{
    private RelativeLayout parent;
    private RelativeLayout body;
    private LogoActionBar logoActionBar;

    private Button leftButton;
    private Button rightButton;

    private RelativeLayout rightToggleButton;
    private ToggleButton rightToggle;

    private RelativeLayout leftToggleButton;
    private ToggleButton leftToggle;

    private RelativeLayout rightImageButton;
    private ImageView rightImage;

    private RelativeLayout rightExtraImageButton;
    private ImageView rightExtraImage;
    private TextView rightExtraBadgeCounter;

    private RelativeLayout menuImageButton;
    private ImageView menuImage;

    private RelativeLayout leftImageButton;
    private ImageView leftImage;

    private RelativeLayout leftExtraImageButton;
    private ImageView leftExtraImage;
    private TextView leftExtraBadgeCounter;

    private RelativeLayout leftExtraImageContainer;
    private TextView leftExtraText;
    private Disposable disposable;

    public boolean isSupportImage;

    public ActionBar(Context context) {
        super(context);
        // Each constructor runs initView exactly once, so every view field is set before any
        // public method can run.
        addView(initView(context));
    }

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(initView(context));
    }

    public ActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(initView(context));
    }

    private View initView(Context context) {
        // The layout is inflated with no root and not attached; it is then added to this
        // LinearLayout by the constructor.
        View view = LayoutInflater.from(context).inflate(R.layout.action_bar, null,false);

        parent = view.findViewById(R.id.parent);
        body = view.findViewById(R.id.action_bar_body);

        leftButton = view.findViewById(R.id.leftButton);
        rightButton = view.findViewById(R.id.rightButton);

        rightToggleButton = view.findViewById(R.id.rightToggleButton);
        rightToggle      = view.findViewById(R.id.rightToggle);  // Button, but changes the checked status if clicked

        leftToggleButton = view.findViewById(R.id.leftToggleButton);
        leftToggle = view.findViewById(R.id.leftToggle);

        rightImageButton = view.findViewById(R.id.rightImageButton);
        rightImage = view.findViewById(R.id.rightImage);

        rightExtraImageButton = view.findViewById(R.id.rightExtraImageButton);
        rightExtraImage = view.findViewById(R.id.rightExtraImage);
        rightExtraBadgeCounter = view.findViewById(R.id.freshchatUnreadCountBadge);

        menuImageButton = view.findViewById(R.id.menuImageButton);
        menuImage = view.findViewById(R.id.menuImage);

        leftImageButton = view.findViewById(R.id.leftImageButton);
        leftImage = view.findViewById(R.id.leftImage);

        leftExtraImageButton = view.findViewById(R.id.leftExtraImageButton);
        leftExtraImage = view.findViewById(R.id.leftExtraImage);
        leftExtraBadgeCounter = view.findViewById(R.id.freshchatUnreadCountBadgeLeft);

        leftExtraImageContainer = view.findViewById(R.id.leftExtraTextContainer);
        leftExtraText = view.findViewById(R.id.leftExtraText);

        // The logo bar is built in code rather than in the layout, so it needs explicit params to
        // centre it inside the body.
        logoActionBar = new LogoActionBar(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        logoActionBar.setLayoutParams(params);

        // The store number is read once, at construction. A later change of current store shows
        // only after setStoreNumber is called again.
        setStoreNumber(logoActionBar);

        body.addView(logoActionBar);

        // Only showMenuButton creates the unread-count subscription. Attaching again does nothing,
        // so after a detach the badge stays as it was until showMenuButton runs again.
        view.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {

            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                if (disposable != null) {
                    disposable.dispose();
                    // Cleared so a repeated detach does not dispose twice.
                    disposable = null;
                }
            }
        });

        return view;
    }

    /**
     * Only removes the action and greys the text. Visibility is left as it was.
     */
    public void disableLeftButton(Context context) {
        leftButton.setOnClickListener(null);
        leftButton.setTextColor(context.getResources().getColor(R.color.grey_1));
    }

    public void disableRightButton(Context context) {
        rightButton.setOnClickListener(null);
        rightButton.setTextColor(context.getResources().getColor(R.color.grey_1));
    }

    public void enableLeftButton(Context context, OnClickListener action) {
        leftButton.setOnClickListener(action);
        leftButton.setTextColor(context.getResources().getColor(R.color.white));
    }

    public void enableRightButton(Context context, OnClickListener action) {
        rightButton.setOnClickListener(action);
        rightButton.setTextColor(context.getResources().getColor(R.color.white));
    }

    public Button getLeftButton() {
        return leftButton;
    }

    public ImageView getLeftExtraImage() {
        return leftExtraImage;
    }

    public RelativeLayout getLeftExtraImageButton() {
        return leftExtraImageButton;
    }

    public RelativeLayout getLeftExtraImageContainer() {
        return leftExtraImageContainer;
    }

    public TextView getLeftExtraText() {
        return leftExtraText;
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public RelativeLayout getLeftImageButton() {
        return leftImageButton;
    }

    public ToggleButton getLeftToggle() {
        return leftToggle;
    }

    public RelativeLayout getLeftToggleButton() {
        return leftToggleButton;
    }

    public LogoActionBar getLogoActionBar() {
        return logoActionBar;
    }

    public RelativeLayout getMenuButton() {
        return menuImageButton;
    }

    public ImageView getMenuImage() {
        return menuImage;
    }

    public RelativeLayout getMenuImageButton() {
        return menuImageButton;
    }

    public Button getRightButton() {
        return rightButton;
    }

    public ImageView getRightExtraImage() {
        return rightExtraImage;
    }

    public RelativeLayout getRightExtraImageButton() {
        return rightExtraImageButton;
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    public RelativeLayout getRightImageButton() {
        return rightImageButton;
    }

    public ToggleButton getRightToggle() {
        return rightToggle;
    }

    public RelativeLayout getRightToggleButton() {
        return rightToggleButton;
    }

    public void hideLeftButton() {
        leftButton.setVisibility(View.GONE);
    }

    public void hideLeftExtraButton() {
        leftExtraImageButton.setVisibility(View.GONE);
    }

    public void hideLeftImageButton() {
        leftImageButton.setVisibility(View.GONE);
    }

    /**
     * Hides the toggle only. The surrounding leftToggleButton container keeps its visibility and
     * click listener.
     */
    public void hideLeftToggleButton() {
        leftToggle.setVisibility(View.GONE);
    }

    /**
     * Clears the click listener, but a swipe touch listener and the unread-count subscription stay
     * in place.
     */
    public void hideMenuButton() {
        menuImageButton.setVisibility(View.GONE);
        menuImageButton.setOnClickListener(null);
    }

    public void hideRightButton() {
        rightButton.setVisibility(View.GONE);
    }

    public void hideRightImageButton() {
        rightImageButton.setVisibility(View.GONE);
    }

    /**
     * Same as the left side: hides the toggle only, not its container.
     */
    public void hideRightToggleButton() {
        rightToggle.setVisibility(View.GONE);
    }

    public void hideStoreNumber() {
        logoActionBar.hideStoreNumber();
    }

    public void hideWarningIcon() {
        logoActionBar.hideWarningIcon();
    }

    public boolean isMenuButtonVisible() {
        return this.menuImageButton.getVisibility() == View.VISIBLE;
    }

    /**
     * Setters of this kind replace only the field reference. The inflated view stays in the
     * layout, and later show/hide/set calls act on the new reference.
     */
    public void setLeftButton(Button leftButton) {
        this.leftButton = leftButton;
    }

    public void setLeftExtraImage(ImageView leftExtraImage) {
        this.leftExtraImage = leftExtraImage;
    }

    public void setLeftExtraImageButton(RelativeLayout leftExtraImageButton) {
        this.leftExtraImageButton = leftExtraImageButton;
    }

    public void setLeftExtraImageContainer(RelativeLayout leftExtraImageContainer) {
        this.leftExtraImageContainer = leftExtraImageContainer;
    }

    public void setLeftExtraText(TextView leftExtraText) {
        this.leftExtraText = leftExtraText;
    }

    public void setLeftImage(ImageView leftImage) {
        this.leftImage = leftImage;
    }

    public void setLeftImageButton(RelativeLayout leftImageButton) {
        this.leftImageButton = leftImageButton;
    }

    public void setLeftToggle(ToggleButton leftToggle) {
        this.leftToggle = leftToggle;
    }

    public void setLeftToggleButton(RelativeLayout leftToggleButton) {
        this.leftToggleButton = leftToggleButton;
    }

    /**
     * A null argument keeps that state's current text.
     */
    public void setLeftToggleButtonText(String textOn, String textOff) {

        if( textOn != null)
        {
            leftToggle.setTextOn(textOn);
        }
        if( textOff != null)
        {
            leftToggle.setTextOff(textOff);
        }
    }

    public void setLogoAction(OnClickListener logoAction) {
        logoActionBar.setLogoAction(logoAction);
    }

    public void setLogoActionBar(LogoActionBar logoActionBar) {
        this.logoActionBar = logoActionBar;
    }

    public void setMenuImage(ImageView menuImage) {
        this.menuImage = menuImage;
    }

    public void setMenuImageButton(RelativeLayout menuImageButton) {
        this.menuImageButton = menuImageButton;
    }

    public void setRightButton(Button rightButton) {
        this.rightButton = rightButton;
    }

    public void setRightExtraImage(ImageView rightExtraImage) {
        this.rightExtraImage = rightExtraImage;
    }

    public void setRightExtraImageButton(RelativeLayout rightExtraImageButton) {
        this.rightExtraImageButton = rightExtraImageButton;
    }

    public void setRightImage(ImageView rightImage) {
        this.rightImage = rightImage;
    }

    public void setRightImageButton(RelativeLayout rightImageButton) {
        this.rightImageButton = rightImageButton;
    }

    public void setRightToggle(ToggleButton rightToggle) {
        this.rightToggle = rightToggle;
    }

    public void setRightToggleButton(RelativeLayout rightToggleButton) {
        this.rightToggleButton = rightToggleButton;
    }

    public void setRightToggleButtonText(String textOn, String textOff) {

        if( textOn != null)
        {
            rightToggle.setTextOn(textOn);
        }
        if( textOff != null)
        {
            rightToggle.setTextOff(textOff);
        }

    }

    /**
     * Writes to the logo bar passed in, which need not be the field. The label text, its toolbar
     * colour and the alt-config flag all come from the current store in EntityManager.
     */
    public void setStoreNumber(LogoActionBar logoActionBar) {
        Context context = getContext();
        Store store = EntityManager.currentStore();
        String storeNumber = EntityManager.currentStoreNumberForDisplay(context);
        boolean altConfigUsedForStore = EntityManager.altConfigUsedForStore(store);
        int color = ContextCompat.getColor(context, R.color.common_toolbar_text);

        logoActionBar.setStoreNumber(storeNumber, color, altConfigUsedForStore);
    }

    public void showLeftButton() {
        leftButton.setVisibility(View.VISIBLE);
    }

    public void showLeftExtraText(OnClickListener listener) {
        leftExtraImageContainer.setVisibility(View.VISIBLE);
        leftExtraText.setOnClickListener(listener);
    }

    public void showLeftImageButton() {
        leftImageButton.setVisibility(View.VISIBLE);
    }

    public void showLeftToggleButton() {
        leftToggle.setVisibility(View.VISIBLE);
    }

    public void showMenuButton(OnClickListener onMenu) {
        showMenuButton(onMenu, null);
    }

    /**
     * Only makes the menu button visible; no badge counter is touched.
     */
    public void showMessagesBadge() {
        menuImageButton.setVisibility(View.VISIBLE);
    }

    public void showRightButton() {
        rightButton.setVisibility(View.VISIBLE);
    }

    public void showRightImageButton() {
        rightImageButton.setVisibility(View.VISIBLE);
    }

    public void showRightToggleButton() {
        rightToggle.setVisibility(View.VISIBLE);
    }

    public void showStoreNumber() {
        logoActionBar.showStoreNumber();
    }

    public void showWarningIcon() {
        logoActionBar.showWarningIcon();
    }

    /**
     * Zero or negative counts hide the badge, so the text is set only when it will be shown, e.g.
     * 3 shows "3" and 0 hides it.
     */
    public void updateLeftBadgeCounter(int count) {
        if (count > 0) {
            leftExtraBadgeCounter.setVisibility(View.VISIBLE);
            leftExtraBadgeCounter.setText(String.valueOf(count));
        } else {
            leftExtraBadgeCounter.setVisibility(View.GONE);
        }
    }

    public void updateRightBadgeCounter(int count) {
        if (count > 0) {
            rightExtraBadgeCounter.setVisibility(View.VISIBLE);
            rightExtraBadgeCounter.setText(String.valueOf(count));
        } else {
            rightExtraBadgeCounter.setVisibility(View.GONE);
        }
    }

    /**
     * A null text keeps the existing label and content description. The button is always made
     * visible.
     */
    public void setLeftButton(String text, OnClickListener action) {
        if (text != null) {
            leftButton.setText(text);
            leftButton.setContentDescription(text);
        }
        leftButton.setOnClickListener(action);
        this.leftButton.setVisibility(View.VISIBLE);
    }

    public void setLeftExtraImageButton(int extraImageButtonResID, OnClickListener action) {
        setLeftExtraImageButton(extraImageButtonResID, null, action);
    }

    /**
     * A resource ID of 0 keeps the current image, since 0 is never a valid Android resource ID.
     */
    public void setLeftImageButton(int backgroundImageResID, OnClickListener action) {
        if( backgroundImageResID != 0 ) {
            leftImage.setImageResource(backgroundImageResID);
        }
        leftImageButton.setOnClickListener(action);
        leftImageButton.setVisibility(View.VISIBLE);
    }

    public void setLeftToggleButton(int backgroundResID, Handler.Callback leftToggleChecked, Handler.Callback leftToggleUnchecked) {
        setLeftToggleButton(backgroundResID, false, leftToggleChecked, leftToggleUnchecked);
    }

    public void setRightButton(String text, OnClickListener action) {
        setRightButton(true, text, action);
    }

    public void setRightExtraImageButton(int extraImageButtonResID, OnClickListener action) {
        setRightExtraImageButton(extraImageButtonResID, false, action);
    }

    public void setRightImageButton(int backgroundImageResID, OnClickListener action) {
        if( backgroundImageResID != 0 ) {
            rightImage.setImageResource(backgroundImageResID);
        }
        rightImageButton.setOnClickListener(action);
        rightImageButton.setVisibility(View.VISIBLE);
    }

    public void setRightToggleButton(int backgroundResID, Handler.Callback rightToggleChecked, Handler.Callback rightToggleUnchecked) {
        setRightToggleButton(backgroundResID, false, rightToggleChecked, rightToggleUnchecked);
    }

    /**
     * An earlier touch listener stays unless a new non-null one is given.
     */
    public void showMenuButton(OnClickListener onMenu, OnSwipeTouchListener onSwipeListener) {

        this.menuImageButton.setVisibility(View.VISIBLE);
        this.menuImageButton.setOnClickListener(onMenu);
        if( onSwipeListener != null )
        {
            this.menuImageButton.setOnTouchListener(onSwipeListener);
        }
        // Feeds the left extra badge, not the right one. The subscription is kept so detaching the
        // view can dispose it.
        disposable = FreshchatHelper.INSTANCE.unreadMessagesCount()
                .subscribe(this::updateLeftBadgeCounter);
    }

    /**
     * The unreadCount argument is not used; this only shows the menu button.
     */
    public void showMessagesBadge(long unreadCount) {
        menuImageButton.setVisibility(View.VISIBLE);
    }

    public void setLeftExtraImageButton(int extraImageButtonResID, @Nullable Integer color, OnClickListener action) {

        if( extraImageButtonResID != 0 )
        {
            leftExtraImage.setImageResource(extraImageButtonResID);
        }
        leftExtraImageButton.setOnClickListener(action);
        leftExtraImageButton.setVisibility(View.VISIBLE);

        // A null colour leaves any earlier tint in place. Otherwise the value is resolved through
        // ResourcesUtilsKt.getColor before use as the tint.
        if (color != null){
            int actualColor = ResourcesUtilsKt.getColor(color);
            leftExtraImage.setColorFilter(actualColor);
        }
    }

    public void setLeftToggleButton(int backgroundResID, boolean checkedByDefault, Handler.Callback leftToggleChecked, Handler.Callback leftToggleUnchecked) {

        if( backgroundResID != 0 )
        {
            leftToggle.setBackgroundResource(backgroundResID);
        }
        // Tapping anywhere in the container flips the inner toggle, which then runs the
        // checked-change listener below.
        leftToggleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                leftToggle.toggle();
            }
        });

        // Each callback gets a new empty Message and its return value is ignored. A callback may
        // be null only if the toggle never reaches that state.
        leftToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if( isChecked) {
                    leftToggleChecked.handleMessage(new Message());
                }
                else {
                    leftToggleUnchecked.handleMessage(new Message());
                }
            }
        });
        // The listener is installed first, so the initial state can fire it. For example,
        // checkedByDefault true on an unchecked toggle calls leftToggleChecked right away; setting
        // the state it already has calls nothing.
        leftToggle.setChecked(checkedByDefault);
        leftToggleButton.setVisibility(View.VISIBLE);
    }

    public void setRightButton(boolean background, String text, OnClickListener action) {

        if( text != null )
        {
            rightButton.setText(text);
            rightButton.setContentDescription(text);
            // Applies only when text is non-null. Passing true never restores a background
            // replaced by an earlier false call.
            if (!background) {
                rightButton.setBackgroundResource(R.drawable.action_bar_button_background_no_animation);
            }
        }
        rightButton.setOnClickListener(action);
        rightButton.setVisibility(View.VISIBLE);
    }

    public void setRightExtraImageButton(int extraImageButtonResID, boolean supportImage, OnClickListener action) {
        setRightExtraImageButton( extraImageButtonResID, supportImage, null,  action);
    }

    public void setRightToggleButton(int backgroundResID, boolean checkedByDefault, Handler.Callback rightToggleChecked, Handler.Callback rightToggleUncheck) {

        if( backgroundResID != 0 )
        {
            rightToggle.setBackgroundResource(backgroundResID);
        }
        rightToggleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                rightToggle.toggle();
            }
        });

        // Unlike the left toggle, the initial state is applied before the new listener is
        // installed. It never reaches the new callbacks, but a listener left by an earlier call
        // still receives it.
        rightToggle.setChecked(checkedByDefault);

        rightToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if( isChecked) {
                    rightToggleChecked.handleMessage(new Message());
                }
                else {
                    rightToggleUncheck.handleMessage(new Message());
                }
            }
        });
        rightToggleButton.setVisibility(View.VISIBLE);
    }

    public void setRightExtraImageButton(int extraImageButtonResID, boolean supportImage, @Nullable Integer coloredImage, OnClickListener action) {

        if( extraImageButtonResID != 0 )
        {
            rightExtraImage.setImageResource(extraImageButtonResID);
        }
        rightExtraImageButton.setOnClickListener(action);
        rightExtraImageButton.setVisibility(View.VISIBLE);

        if (coloredImage != null){
            int color = ResourcesUtilsKt.getColor(coloredImage);
            rightExtraImage.setColorFilter(color);
        }

        // Set on every call, including through the overloads that pass false.
        isSupportImage = supportImage;

    }

    public void setLeftImageButton(OnClickListener action) {
        setLeftImageButton( 0, action);
    }

    public void setRightImageButton(OnClickListener action) {
        setRightImageButton( 0, action);
    }

    public void setLeftButton(OnClickListener action) {
        setLeftButton(null, action);
    }

    /**
     * Changes only the image; the listener and visibility are untouched.
     */
    public void setRightImageButton(int backgroundImageResID) {
        if( backgroundImageResID != 0 ) {
            rightImage.setImageResource(backgroundImageResID);
        }
    }

    public void setLeftExtraImageButton(OnClickListener action) {
        setLeftExtraImageButton(0, action);
    }

    public void setRightButton(OnClickListener action) {
        setRightButton(null, action);
    }

    public void setRightExtraImageButton(OnClickListener action) {
        setRightExtraImageButton(0, false, action);
    }

    /**
     * Changes only the image; the listener, visibility and tint are untouched.
     */
    public void setRightExtraImageButton(int extraImageButtonResID) {
        if( extraImageButtonResID != 0 ) {
            rightExtraImage.setImageResource(extraImageButtonResID);
        }
    }

}
