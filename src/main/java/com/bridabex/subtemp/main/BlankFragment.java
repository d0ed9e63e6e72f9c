/*
 * Fragment that inflates fragment_blank and places an action bar at the top of its parentView,
 * with logo and menu button listeners that do nothing.
 */
package com.bridabex.subtemp.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.widget.ActionBar;

public class BlankFragment extends Fragment {
    ActionBar actionBar;

    public void initActionBar(Context context, LinearLayout parentView) {
        actionBar = new ActionBar(context);
        actionBar.setLogoAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        actionBar.showMenuButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        parentView.addView(actionBar, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means the layout root's layout_* attributes are not applied;
        // the fragment system attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_blank, null);
        // The layout must contain a LinearLayout with id parentView for the cast and addView to
        // work.
        initActionBar(getActivity(), (LinearLayout) view.findViewById(R.id.parentView));
        return view;
    }
}
