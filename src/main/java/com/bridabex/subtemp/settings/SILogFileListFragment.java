/*
 * Lists the log files found by FileCenter in a ListView, sorted by name in descending order.
 * Tapping a row opens SITextFileFragment for that file. Tapping the row's action icon zips the
 * file and offers email or upload from a bottom popup. onCreateView loads and sorts the list once
 * and hands it to LogFileAdapter, which keeps that list and the host activity for both actions.
 * Each bound row stores its SIFile in the tags of its row and button, so a recycled view acts on
 * whichever file getView last bound to it.
 */
package com.bridabex.subtemp.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bridabex.subtemp.R;
import com.bridabex.subtemp.main.BaseFragment;
import com.bridabex.subtemp.reportview.SIActivity;
import com.bridabex.subtemp.reportview.SIEmailActivity;
import com.bridabex.subtemp.reportview.SIUploadToDropBox;
import com.bridabex.subtemp.services.Diagnostics;
import com.bridabex.subtemp.utilities.CompressFile;
import com.bridabex.subtemp.utilities.FileCenter;
import com.bridabex.subtemp.utilities.IPhoneStylePopupWindow;
import com.bridabex.subtemp.utilities.SubwayLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SILogFileListFragment extends BaseFragment {
    private LinearLayout parentView;
    private View rootView;

    private List<FileCenter.SIFile> logFiles;
    private ListView logList;
    private LogFileAdapter logListAdapter;

    /**
     * Caches the row's child views so a recycled row skips repeated findViewById calls.
     */
    private static class LogFileViewHolder {
        View rowView;
        ImageView actionButton;
        TextView fileNameText;
    }

    /**
     * Declared static, so it holds no reference to the fragment and uses the activity passed to it
     * for strings, popups and transactions.
     */
    private static class LogFileAdapter extends BaseAdapter {
        private List<FileCenter.SIFile> logFiles;
        private LayoutInflater inflater;
        private FragmentActivity activity;

        public LogFileAdapter(FragmentActivity activity, LayoutInflater inflater, List<FileCenter.SIFile> logFiles) {

            this.inflater = inflater;
            this.logFiles = logFiles;
            this.activity = activity;
        }


        private void shareLogFile(FileCenter.SIFile file) {
            SubwayLog.i("actionAction: %s, %s", file.name, file.fullPath);

            // The archive is written next to the log with .zip appended, e.g. a.log becomes
            // a.log.zip, and zip() runs on the click thread before the popup appears.
            String attachment = file.fullPath + ".zip";
            new CompressFile(new String[] { file.fullPath }, attachment).zip();

            // Subject and body both use s_log_file formatted with the app name, and the only
            // recipient is support_email.
            SIActivity emailShare = SIEmailActivity.emailActivityWithTitle(activity, activity.getString(R.string.s_log_file, activity.getString(R.string.app_name)), activity.getString(R.string.s_log_file, activity.getString(R.string.app_name)), "", new String[] { activity.getString(R.string.support_email) }, false, false, true);

            emailShare.prepareWithActivityItems(new String[]{ attachment });

            // The order of this list sets the popup tags, 0 for email and 1 for upload; the list
            // is final so the listener can read it.
            final List<SIActivity> activities = new ArrayList<>();
            activities.add(emailShare);
            SIActivity dropToDropbox = SIUploadToDropBox.uploadToDOPActivityWithStoreNumber(new String[]{ attachment }, null, activity);
            dropToDropbox.prepareWithActivityItems(new String[]{ attachment });

            activities.add(dropToDropbox);

            IPhoneStylePopupWindow popup = new IPhoneStylePopupWindow(activity, true, true);

            IPhoneStylePopupWindow.OnItemClickListener itemclick = new IPhoneStylePopupWindow.OnItemClickListener() {
                @Override
                public void itemClick(View view) {
                    int index = (Integer) ((Button) view).getTag();
                    if (index == -1) {
                        return;
                    }
                    SIActivity item = activities.get(index);
                    if (item != null) {
                        item.start(activity);
                    }
                }
            };

            popup.setTitle(activity.getString(R.string.send_to_), R.color.light_grey);
            popup.addCancelButton(activity.getString(R.string.cancel), itemclick);

            // Button titles come from the list by the same indexes the listener later passes to
            // activities.get.
            popup.addButton(activities.get(0).activityTitle(), 0, itemclick);
            popup.addButton(activities.get(1).activityTitle(), 1, itemclick);

            popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }

        private void openLogFile(FileCenter.SIFile file) {
            SubwayLog.i("rowAction: %s, %s", file.name, file.fullPath);
            SITextFileFragment logInfo = new SITextFileFragment();
            Bundle args = new Bundle();
            // These keys must match the ones SITextFileFragment reads in its onCreateView.
            args.putString("fileName", file.name);
            args.putString("fullPath", file.fullPath);
            logInfo.setArguments(args);
            FragmentManager fm = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.main_frame, logInfo);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }

        @Override
        public int getCount() {
            return logFiles.size();
        }

        @Override
        public Object getItem(int arg0) {
            return logFiles.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // Every item reports id 0, so row ids do not tell files apart.
            return 0;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            LogFileViewHolder holder;
            // Only a freshly inflated row builds a holder; a recycled row takes the holder stored
            // in its tag.
            if (arg1 == null) {
                arg1 = inflater.inflate(R.layout.log_file_row, null);
                holder = new LogFileViewHolder();
                holder.rowView = arg1.findViewById(R.id.logRow);
                holder.actionButton = arg1.findViewById(R.id.actionButton);
                holder.fileNameText = arg1.findViewById(R.id.fileNameText);
                arg1.setTag(holder);
            } else {
                holder = (LogFileViewHolder) arg1.getTag();
            }

            FileCenter.SIFile item = logFiles.get(arg0);
            holder.fileNameText.setText(item.name);

            // The tags are reset on every bind, so listeners read the current item from the
            // clicked view instead of a stale captured value.
            holder.actionButton.setTag(item);
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FileCenter.SIFile tag = (FileCenter.SIFile) v.getTag();
                    shareLogFile(tag);
                }
            });

            holder.rowView.setTag(item);
            holder.rowView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    FileCenter.SIFile tag = (FileCenter.SIFile) v.getTag();
                    openLogFile(tag);
                }
            });
            return arg1;
        }
    }

    @SuppressLint("InflateParams")
	@Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Diagnostics.leaveBreadcrumb("SILogFileListFragment");

        rootView = inflater.inflate(R.layout.log_list_view, null);

        logList = rootView.findViewById(R.id.loglistView);
        // A new FileCenter scan runs each time the view is created, so files deleted or added
        // elsewhere show up when the screen is reopened.
        logFiles = new FileCenter().loadLogFiles();
        // Sort by file name, descending
        Collections.sort(logFiles, new Comparator<FileCenter.SIFile>() {
            @Override
            public int compare(FileCenter.SIFile lhs, FileCenter.SIFile rhs) {
                // Comparing rhs to lhs reverses the order, ignoring case: for "a.log" and "B.log"
                // the result is positive for lhs "a.log", so "B.log" is listed first.
                return rhs.name.compareToIgnoreCase(lhs.name);
            }
        });
        // The adapter keeps the list object it is given, so the sort must finish before this call.
        logListAdapter = new LogFileAdapter(getActivity(), inflater, logFiles);
        logList.setAdapter(logListAdapter);

        parentView = rootView.findViewById(R.id.parentView);
        initActionBar(getContext(), parentView);
        return rootView;
    }
}
