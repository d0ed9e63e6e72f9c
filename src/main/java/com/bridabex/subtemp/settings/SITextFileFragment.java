/*
 * Shows the text of one log file, named by the fileName and fullPath fragment arguments. The
 * action bar gets a top/end toggle that scrolls the text and an export button that offers email or
 * upload of the file. onCreateView reads the arguments and loads the file through FileCenter
 * before it calls initActionBar. The handlers set up there use the file and textScroll fields, so
 * those fields are filled first. The file is attached as it is, without zipping.
 */
package com.bridabex.subtemp.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.main.BaseFragment;
import com.bridabex.subtemp.reportview.SIActivity;
import com.bridabex.subtemp.reportview.SIEmailActivity;
import com.bridabex.subtemp.reportview.SIUploadToDropBox;
import com.bridabex.subtemp.services.Diagnostics;
import com.bridabex.subtemp.utilities.FileCenter;
import com.bridabex.subtemp.utilities.IPhoneStylePopupWindow;
import com.bridabex.subtemp.utilities.SubwayLog;

import java.util.ArrayList;
import java.util.List;

public class SITextFileFragment extends BaseFragment {
    private LinearLayout parentView;
    private View rootView;

    private FileCenter.SIFile file;
    private TextView fileText;
    private ScrollView textScroll;

    private Button toggleTopEndButton;

    @Override
    public void initActionBar(Context context, LinearLayout parentView) {
        super.initActionBar(context, parentView);

        // Labels the toggle with the top and end strings; setRightToggleButton gets 0 and two
        // callbacks, the first scrolling to the bottom and the second to the top.
        actionBar.setRightToggleButtonText(getString(R.string.top), getString(R.string.end));
        actionBar.setRightToggleButton(0, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Posting delays fullScroll until after pending layout, so the scroll uses the
                // text view's final height.
                textScroll.post(new Runnable() {
                    public void run() {
                        textScroll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                return false;
            }
        }, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                textScroll.post(new Runnable() {
                    public void run() {
                        textScroll.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                return false;
            }
        });

        actionBar.setRightImageButton(R.drawable.icon_export, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the file field at click time, which onCreateView has already set.
                actionAction(file);
            }
        });
    }

    private void actionAction(FileCenter.SIFile file) {
        SubwayLog.i("actionAction file: %s, %s", file.name, file.fullPath);

        SIActivity emailShare = SIEmailActivity.emailActivityWithTitle(getActivity(), getActivity().getString(R.string.s_log_file), getActivity().getString(R.string.s_log_file), "", new String[] { getActivity().getString(R.string.support_email) }, false, false, true);

        emailShare.prepareWithActivityItems(new String[]{ file.fullPath });

        final List<SIActivity> activities = new ArrayList<>();
        activities.add(emailShare);
        // The upload target gets the raw log path, the same one given to the email activity.
        SIActivity dropToDropbox = SIUploadToDropBox.uploadToDOPActivityWithStoreNumber(new String[]{ file.fullPath }, null, getActivity());
        dropToDropbox.prepareWithActivityItems(new String[]{ file.fullPath });

        activities.add(dropToDropbox);

        IPhoneStylePopupWindow popup = new IPhoneStylePopupWindow(getActivity(), true, true);

        IPhoneStylePopupWindow.OnItemClickListener itemclick = new IPhoneStylePopupWindow.OnItemClickListener() {
            @Override
            public void itemClick(View view) {
                int index = (Integer) ((Button)view).getTag();
                if (index == -1) {
                    return;
                }
                SIActivity item = activities.get(index);
                if (item != null) {
                    item.start(getActivity());
                }
            }
        };

        popup.setTitle(getActivity().getString(R.string.send_to_), R.color.light_grey);
        popup.addCancelButton(getActivity().getString(R.string.cancel), itemclick);

        popup.addButton(activities.get(0).activityTitle(), 0, itemclick);
        popup.addButton(activities.get(1).activityTitle(), 1, itemclick);

        // Anchors the popup to this fragment's root view, unlike the list screen, which uses the
        // window's decor view.
        popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    @SuppressLint("InflateParams")
	@Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Diagnostics.leaveBreadcrumb("SITextFileFragment");

        rootView = inflater.inflate(R.layout.loadlog_view, null);

        fileText = rootView.findViewById(R.id.loadlog_text);
        textScroll = rootView.findViewById(R.id.loadlog_scroll_view);

        // An SIFile is created even when there are no arguments, so file is never null when the
        // export button calls actionAction.
        file = new FileCenter.SIFile();
        Bundle args = getArguments();
        if (args != null) {
            file.name = args.getString("fileName", null);
            file.fullPath = args.getString("fullPath", null);
        }
        // Without a path nothing is read and the text view keeps whatever the layout gives it.
        if (file.fullPath != null) {
            FileCenter fileCenter = new FileCenter();
            // The one-element array works as an out parameter: readFile can store an Error in slot
            // 0 for the caller to check.
            com.bridabex.subtemp.utilities.Error[] error = {null};
            String logVal = fileCenter.readFile(getActivity(), file.fullPath, error);
            // On failure the formatted message with the path is followed directly by the error
            // description; otherwise the file contents are shown.
            String result = (error[0] == null) ? logVal : String.format(getActivity().getString(R.string.unable_to_load_file_from_s_), file.fullPath).concat(error[0].description);

            fileText.setText(result);
        }

        parentView = rootView.findViewById(R.id.parentView);
        // Runs last because the action bar handlers depend on file and textScroll being set.
        initActionBar(getContext(), parentView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
