/*
 * Keeps a text view's compound drawable padding set to one app-wide dimension, reapplying it
 * whenever the view's selected state changes.
 */
package com.bridabex.subtemp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.SubWayApplication;

public class TokenTextView extends AppCompatTextView {
	public TokenTextView(Context context) {
		super(context);
	}


	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// getDimension returns pixels as a float, and the cast truncates it, so a dimension of
		// 8.75 pixels gives a padding of 8. The value is read through
		// SubWayApplication.getAppContext() rather than through the view's own context.
		setCompoundDrawablePadding((int) SubWayApplication.getAppContext().getResources().getDimension(R.dimen.padding_small));
	}

	public TokenTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
