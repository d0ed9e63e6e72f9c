/*
 * Shows a diagnostics settings screen with three tappable rows. One row opens a bottom popup for
 * picking a log level, one pushes the log file list into main_frame, and one asks for confirmation
 * before deleting archived log files. onAttach stores the host activity in callback, onCreateView
 * passes it to initActionBar, and onDetach clears it. The chosen level is saved through
 * Diagnostics and shown in logLevelText, which onCreateView first fills from the level stored in
 * UserDefaultsHelper.
 */
package com.bridabex.subtemp.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.main.BaseFragment;
import com.bridabex.subtemp.services.Diagnostics;
import com.bridabex.subtemp.utilities.FileCenter;
import com.bridabex.subtemp.utilities.IPhoneStylePopupWindow;
import com.bridabex.subtemp.utilities.SubwayLog;
import com.bridabex.subtemp.utilities.UIAlertView;
import com.bridabex.subtemp.utilities.UserDefaultsHelper;

public class SIDiagnosticsSettingsFragment extends BaseFragment {
    private Context context;
    private LinearLayout parentView;
    private View rootView;

    private TextView logLevelText;

    /**
     * Host activity, set in onAttach and set back to null in onDetach, so it is only usable
     * between those two calls.
     */
    FragmentActivity callback;

    private View logLevelRow;
    private View logFilesRow;
    private View removeAllLogsRow;
    private View sendDatabaseRow;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.callback = (FragmentActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes, so its fields survive, while
        // onCreateView still rebuilds the views each time.
        setRetainInstance(true);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The application context is used for reading preferences and setting the level, so the
        // field holds no reference to the activity itself.
        context = getActivity().getApplicationContext();
        Diagnostics.leaveBreadcrumb("SIDiagnosticsSettingsFragment");

        // Inflating with a null parent drops the root's layout params, which is why the
        // InflateParams lint warning is suppressed.
        rootView = inflater.inflate(R.layout.diagnostics_view, null);

        logLevelRow = rootView.findViewById(R.id.logLevelRow);
        logFilesRow = rootView.findViewById(R.id.logFilesRow);
        removeAllLogsRow = rootView.findViewById(R.id.removeAlllogsRow);
        // The label is searched for inside logLevelRow, so the layout must nest it within that
        // row.
        logLevelText = logLevelRow.findViewById(R.id.logLevelText);

        logFilesRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logFilesAction(v);
            }
        });
        logLevelRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logLevelAction(v);
            }
        });
        removeAllLogsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeAllLogsAction(v);
            }
        });

        // Maps the stored numeric level to its display name, so the row shows the current setting
        // before any change.
        int lvl = UserDefaultsHelper.getInstance(context).logLevel();
        logLevelText.setText(Diagnostics.nameFromLogLevel(context, lvl));

        parentView = rootView.findViewById(R.id.parentView);
        // Relies on callback having been set by onAttach, which the fragment lifecycle runs before
        // onCreateView.
        initActionBar(callback, parentView);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void initActionBar(Context context, LinearLayout parentView) {
        super.initActionBar(context, parentView);
        showBackButton();
    }

    private void logLevelAction(View v) {
        SubwayLog.i("logLevelAction");

        // Names sit in the same order as the button tags 0 to 5 added below, so tag n picks
        // levels[n]; reordering only one side would save the wrong level.
        final String[] levels = new String[] {
                getActivity().getString(R.string.off),
                getActivity().getString(R.string.error),
                getActivity().getString(R.string.warn),
                getActivity().getString(R.string.info),
                getActivity().getString(R.string.debug),
                getActivity().getString(R.string.verbose)
        };

        IPhoneStylePopupWindow popup = new IPhoneStylePopupWindow(getActivity(), true, true);

        IPhoneStylePopupWindow.OnItemClickListener itemclick = new IPhoneStylePopupWindow.OnItemClickListener() {
            @Override
            public void itemClick(View view) {
                int index = (Integer) ((Button) view).getTag();
                // A tag of -1 stops the handler without saving anything; the numbered buttons
                // below carry tags 0 to 5.
                if (index == -1) {
                    return;
                }
                String levelName = levels[index];
                updateLogLevel(levelName);
            }
        };

        popup.setTitle(getActivity().getString(R.string.select_log_level), R.color.light_grey);
        popup.addCancelButton(getActivity().getString(R.string.cancel), itemclick);

        popup.addButton(getActivity().getString(R.string.off), 0, itemclick);
        popup.addButton(getActivity().getString(R.string.error), 1, itemclick);
        popup.addButton(getActivity().getString(R.string.warn), 2, itemclick);
        popup.addButton(getActivity().getString(R.string.info), 3, itemclick);
        popup.addButton(getActivity().getString(R.string.debug), 4, itemclick);
        popup.addButton(getActivity().getString(R.string.verbose), 5, itemclick);

        popup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    void updateLogLevel(final String levelName) {
        // The localized display name is passed rather than a number, and the label is set to that
        // same name without reading preferences again.
        Diagnostics.setLogLevelWithName(context, levelName);
        logLevelText.setText(levelName);
    }

    private void logFilesAction(View v) {
        SILogFileListFragment logFileInfo = new SILogFileListFragment();
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Replacing main_frame and adding the transaction to the back stack lets the back button
        // return to this screen.
        transaction.replace(R.id.main_frame, logFileInfo);
        transaction.addToBackStack(null);
        // Does not throw if the activity has already saved its state, but the transaction may then
        // be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }

    private void removeAllLogsAction(View v) {
        SubwayLog.i("removeAllLogsAction");

        UIAlertView.showAlertWithTitle(getActivity(),
                getActivity().getString(R.string.remove_archived_log_files),
                getActivity().getString(R.string.this_will_delete_all_archived_log_files_),
                getActivity().getString(R.string.cancel),
                getActivity().getString(R.string.proceed),
                new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        // Runs when UIAlertView calls this callback and deletes through a fresh
                        // FileCenter; the list screen reloads its files only when it is opened
                        // again.
                        new FileCenter().removeAllLogFiles();
                        return false;
                    }
                });
    }
}
