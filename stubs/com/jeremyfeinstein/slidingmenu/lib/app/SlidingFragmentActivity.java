// Stand-in for com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity (SlidingMenu
// library, not served here): an AppCompatActivity whose window holds a SlidingMenu; the content
// views set on the activity go above, the views set with setBehindContentView go in the menu.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends AppCompatActivity {
    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
        super.setContentView(slidingMenu);
    }

    /** The SlidingMenu's first child holds the content, its second the menu. */
    private ViewGroup content() {
        return (ViewGroup) slidingMenu.getChildAt(0);
    }

    private ViewGroup behind() {
        return (ViewGroup) slidingMenu.getChildAt(1);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public void toggle() {
        slidingMenu.toggle();
    }

    public void setBehindContentView(int layoutResID) {
        behind().removeAllViews();
        getLayoutInflater().inflate(layoutResID, behind(), true);
    }

    @Override
    public void setContentView(int layoutResID) {
        content().removeAllViews();
        getLayoutInflater().inflate(layoutResID, content(), true);
        onContentChanged();
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        content().removeAllViews();
        content().addView(view, params);
        onContentChanged();
    }
}
