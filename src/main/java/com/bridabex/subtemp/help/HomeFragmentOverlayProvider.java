/*
 * Supplies the home screen's help overlay as a sequence of coachmarks. Each coachmark is either a
 * full-screen help layout or a cutout that highlights a view or rectangle of the fragment with an
 * arrow and text. getTotalLayouts and coachmark share the same infrared-plus-BLE check, so the
 * step count and the index shift stay consistent. Each coachmark call also sets hasCloseImage and
 * hasNextButton, which closeView and nextButton read afterwards, so those two must be called after
 * the coachmark for the current step.
 */
package com.bridabex.subtemp.help;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.camera.CroppedCameraPreview;
import com.bridabex.subtemp.fragment.homescreen.HomeFragment;
import com.bridabex.subtemp.utilities.Prefs;
import com.bridabex.subtemp.utilities.Utilities;
import com.bridabex.ui.widgets.LogoActionBar;

public class HomeFragmentOverlayProvider implements OverlayProvider {

    HomeFragment homeFragment;
    Context context;
    /**
     * Written by coachmark for every step and read by closeView and nextButton; both start as
     * true.
     */
    boolean hasCloseImage = true, hasNextButton = true;
    /**
     * Nullable in the constructor; cases 1 and 4 take their cutout from it.
     */
    private CroppedCameraPreview cameraPreview;
    /**
     * Set through setBleReading; it only affects whether the calibration coachmark plays its start
     * animation.
     */
    private boolean isBleReading = false;

    public HomeFragmentOverlayProvider(HomeFragment homeFragment, @Nullable CroppedCameraPreview cameraPreview) {
        this.homeFragment = homeFragment;
        // The context is captured once, at construction.
        this.context = homeFragment.getContext();
        this.cameraPreview = cameraPreview;
    }

    /**
     * Infrared steps are shown only when the fragment is in infrared mode and a BLE device is
     * connected. Both flags are read on every call, so the result can change between calls.
     */
    private boolean isInfrared() {
        return homeFragment.isInfrared && homeFragment.isBleConnected;
    }

    @Override
    public int getTotalLayouts() {
        // Seven steps with infrared (cases 0 to 6), five without (cases 2 to 6 after the shift in
        // coachmark).
        if (isInfrared()) {
            return 7;
        } else {
            return 5;
        }
    }

    @Override
    public Coachmark coachmark(int index) {
        homeFragment.logFunctionCall("Coachmark");
        // Without an infrared device the first two coachmarks are skipped
        if (!isInfrared()) index += 2;
        // Example: without infrared, index 0 becomes case 2 and index 4 becomes case 6; with
        // infrared the index is used as is.
        switch (index) {
            case 0:
                HelpOverlayLayout helpOverlayLayout1 = new HelpOverlayLayout(context, context.getResources().getString(R.string.please_make_sure_to_always_hold_your_device_not_more_than_6_to_8_inches_away_from_the_container), context.getResources().getDrawable(R.drawable.cambro));
                hasCloseImage = true;
                hasNextButton = true;
                return new Coachmark.FullScreen(helpOverlayLayout1);
            case 1:
                hasCloseImage = true;
                hasNextButton = false;
                // The start animation is skipped only when all three hold: infrared mode, a BLE
                // reading in progress and calibration running. Any one of them false turns the
                // animation on.
                boolean shouldPerformStartAnimation = !homeFragment.isInfrared || !isBleReading || !homeFragment.isCalibrating();
                return new Coachmark.CutoutCoachmark(new Cutout.View(cameraPreview), CutoutShape.Rectangle, ArrowDirection.Up, String.format(context.getResources().getString(R.string.lets_calibrate_s_please_make_sure_your_are_6_8_inches_from_the_food), context.getResources().getString(R.string.app_name)), true, shouldPerformStartAnimation);
            case 2:
                HelpOverlayLayout helpOverlayLayout3 = new HelpOverlayLayout(context, context.getResources().getString(R.string.as_you_are_measuring_the_different_ingredients_make_sure_you_measure_products), context.getResources().getDrawable(R.drawable.how_to_measure));
                hasCloseImage = true;
                hasNextButton = true;
                return new Coachmark.FullScreen(helpOverlayLayout3);
            case 3:
                HelpOverlayLayout helpOverlayLayout4 = new HelpOverlayLayout(context, context.getResources().getString(R.string.make_sure_to_use_the_probe_when_measuring_hot_products_s, Utilities.getUtilities().getBleDeviceName(context)), context.getResources().getDrawable(R.drawable.use_probe_hot_items));
                hasCloseImage = true;
                hasNextButton = true;
                return new Coachmark.FullScreen(helpOverlayLayout4);
            case 4:
                // The small rectangle is in the preview's own coordinates, so the preview's
                // position inside helpView is found and added. Example: a preview at (0,200) moves
                // a small rect (10,10,50,50) to (10,210,50,250).
                Rect parentRect = new Rect();
                cameraPreview.getDrawingRect(parentRect);
                homeFragment.helpView.offsetDescendantRectToMyCoords(cameraPreview, parentRect);
                Rect rect1 = cameraPreview.getSmallRectBounds();
                rect1 = translate(rect1, parentRect.left, parentRect.top);

                Cutout.Rectangle rectangle = new Cutout.Rectangle(rect1);
                hasCloseImage = true;
                hasNextButton = false;

                // The arrow points up when the stored calibration Y is below 0.1 and down
                // otherwise, so 0.05 gives Up and 0.5 gives Down.
                ArrowDirection arrowDirection = Prefs.getCalibrationY(context) < 0.1?ArrowDirection.Up:ArrowDirection.Down;
                String text = context.getResources().getString(R.string.great_we_are_ready_to_take_temperature);

                // No start animation for this step, unlike cases 1 and 5.
                return new Coachmark.CutoutCoachmark(rectangle, CutoutShape.Circle, arrowDirection, text, true, false);
            case 5:
                View cameraRecognitionResultContainer = homeFragment.cameraRecognitionResultContainer;
                hasCloseImage = true;
                hasNextButton = false;

                return new Coachmark.CutoutCoachmark(new Cutout.View(cameraRecognitionResultContainer), CutoutShape.Rectangle, ArrowDirection.Up, context.getResources().getString(R.string.you_can_tap_on_the_ingredient_label_to_change_the_item_you_have_measured_below_it_is_the_measured_temperature_in_case_this_temperature_is_out_of_range_in_red_tap_it_to_take_the_approriate_corrective_action), true, true);

            case 6:
                ActionBarItemsHelpLayout actionBarItemsHelpLayout = new ActionBarItemsHelpLayout(homeFragment.getContext());
                // The last step shows neither a close image nor a next button.
                hasCloseImage = false;
                hasNextButton = false;


                return new Coachmark.FullScreen(actionBarItemsHelpLayout);

            // An index past the last case returns null.
            default:
                return null;
        }
    }

    /**
     * Returns a new rectangle shifted by dx and dy and leaves the input unchanged.
     */
    private Rect translate(Rect rect, int dx, int dy) {
        return new Rect(rect.left + dx, rect.top + dy, rect.right + dx, rect.bottom + dy);
    }

    @Override
    public LogoActionBar logoStoreTitle() {
        return new LogoActionBar(homeFragment.getContext());
    }

    @Override
    public OverlayButton closeView() {
        // Builds a square close image at the top right, sized by close_btn_width in both
        // dimensions; returns null when the current step has no close image.
        if (hasCloseImage) {
            ImageView imageView = new ImageView(homeFragment.getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.close_btn_width), context.getResources().getDimensionPixelSize(R.dimen.close_btn_width));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            layoutParams.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.padding_close_btn);
            layoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.padding_close_btn);
            layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.top_padding_close_btn);
            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.close_help));
            return new OverlayButton(imageView, layoutParams);
        }
        return null;
    }

    @Override
    public OverlayButton nextButton() {
        // A full-width button anchored to the bottom with the help margins; returns null when the
        // current step has no next button.
        if (hasNextButton) {
            Button button = new Button(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.right_margin_help_button);
            layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.right_margin_help_button);
            layoutParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.bottom_margin_help_button);
            layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.bottom_margin_help_button);
            setHelpButton(context, button);
            return new OverlayButton(button, layoutParams);
        }
        return null;
    }

    /**
     * Must be set before coachmark builds the calibration step, so the animation choice sees the
     * current reading state.
     */
    public void setBleReading(boolean isBleReading) {
        this.isBleReading = isBleReading;
    }

    /**
     * Styles the next button as the "got it" button; the text size is passed as raw pixels because
     * getDimension already returns pixels.
     */
    public void setHelpButton(Context context, Button button) {
        button.setText(context.getResources().getString(R.string.got_it));
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.button_text_size));
        button.setAllCaps(true);
        button.setTextColor(context.getResources().getColor(R.color.buttonsText));
        button.setBackgroundResource(R.drawable.rounded_instructions_drawable);
    }
}
