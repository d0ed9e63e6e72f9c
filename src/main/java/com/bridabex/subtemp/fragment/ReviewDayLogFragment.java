/*
 * Shows the current store's day logs as a week-grouped list, where a null entry opens each week,
 * and hands the user's single or weekly selection to the host activity. On creation, and on each
 * pull-to-refresh, it runs a sync through SyncOrchestrator and then loads the newest measurements.
 * Scrolling to the end adds a null loading row and loads older measurements instead. Both loads
 * import each returned file header into local storage for the store, query the stored logs again,
 * regroup them with groupDates and give the new list to the adapter. The isRunning and
 * isOldRunning flags keep requests from overlapping: a load-more request is refused while either
 * kind of load is in flight.
 */
package com.bridabex.subtemp.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.bridabex.subtemp.R;
import com.bridabex.subtemp.ingredient.adapter.ReviewDayLogsAdapter;
import com.bridabex.subtemp.main.BaseFragment;
import com.bridabex.subtemp.main.MainActivity;
import com.bridabex.subtemp.main.appFlows.userSession.UserSessionFlowKt;
import com.bridabex.subtemp.model.RemoteMeasurementsFile;
import com.bridabex.subtemp.model.net.GetMeasurementsResponse;
import com.bridabex.subtemp.realm.manager.DayLogManager;
import com.bridabex.subtemp.realm.pojos.DayLog;
import com.bridabex.subtemp.realm.pojos.Store;
import com.bridabex.subtemp.reportview.GetNewestMeasurements;
import com.bridabex.subtemp.reportview.GetOldestMeasurements;
import com.bridabex.subtemp.services.Diagnostics;
import com.bridabex.subtemp.services.RestServiceClient;
import com.bridabex.subtemp.services.SubwayServiceClient;
import com.bridabex.subtemp.sync.MeasurementsHeaderParser;
import com.bridabex.subtemp.sync.SyncOrchestrator;
import com.bridabex.subtemp.utilities.DateHelper;
import com.bridabex.subtemp.utilities.EntityManager;
import com.bridabex.subtemp.utilities.ZYLog;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Fragment that allows the user to select the DayLog that will be reviewed.
 */
public class ReviewDayLogFragment extends BaseFragment {

    /**
     * Set once in onCreate from EntityManager.currentStore(); it scopes every header import and
     * every local query in this fragment.
     */
    private Store store;
    /**
     * Null entries are week headers, and at the end a temporary loading row. The load-more path
     * changes this list in place, but every successful load replaces it with a newly grouped list.
     */
    private List<DayLog> dayLogsList;
    private RecyclerView recyclerView;
    /**
     * Becomes true after the first successful older-measurements load, so the warning dialog
     * appears once per fragment instance.
     */
    private boolean dataRetrieved = false;
    /**
     * True while the sync-then-newest load is in flight; while it is set, both updateTempLogs and
     * moreTempLogs return early.
     */
    private boolean isRunning = false;
    /**
     * True while an older-measurements request is in flight; it is cleared only at the end of that
     * request's callback.
     */
    private boolean isOldRunning = false;

    private ReviewDayLogsAdapter recyclerviewSwipeAdapter;
    private SwipeRefreshLayout swipeLayout;

    private OnReviewDayLogFragmentInteractionListener mListener;

    /**
     * Interface to communicate with the parent activity
     * <p>
     * <p>
     * must be implemented by the activity containing this fragment that wants to
     * receive interaction events from the fragment.
     */
    public interface OnReviewDayLogFragmentInteractionListener {
        /**
         * Called when user selects a single daylog to review.
         *
         * @param dayLog daily temp log selected for review
         */
        void onDayLogSelected(DayLog dayLog);

        /**
         * Called when user selects a weekly review of daily temp logs.
         *
         * @param selectedDates selected daily temp logs for weekly review
         * @param turnBtnOn flag passed on from the adapter
         */
        void weeklyDayLogSelected(ArrayList<String> selectedDates, boolean turnBtnOn);
    }

    /**
     * Default constructor.
     */
    public ReviewDayLogFragment() {
    }

    /**
     * Finds the week(s) of daily temp logs to list.
     * A null entry marks the start of each week.
     *
     * @return List of days to review for recycler view
     */
    private static ArrayList<DayLog> groupDates(RealmResults<DayLog> resultsSet) {
        // Walks the results in order and starts a new group, meaning a null entry, whenever the
        // week start differs from the previous log's week start. For example, logs A and B in one
        // week followed by C in another week give [null, A, B, null, C]. Only adjacent logs are
        // merged, so the query order must keep each week's logs together, or a week gets a second
        // header.
        final ArrayList<DayLog> resultsList = new ArrayList<DayLog>();
        Date firstDate = null;

        // With no results, firstDate stays null, the loop body never runs and an empty list is
        // returned, so the compareTo below never sees a null.
        if (resultsSet.size() > 0) {
            firstDate = DateHelper.weekStartingDate(resultsSet.get(0).getDay());
            resultsList.add(null);
        }

        for (int i = 0; i < resultsSet.size(); i++) {
            Date secondDate = DateHelper.weekStartingDate(resultsSet.get(i).getDay());
            if (firstDate.compareTo(secondDate) == 0) {
                resultsList.add(resultsSet.get(i));
            } else {
                resultsList.add(null);
                resultsList.add(resultsSet.get(i));
                firstDate = DateHelper.weekStartingDate(resultsSet.get(i).getDay());
            }
        }

        return resultsList;
    }

    /**
     * Initializes the recycler view.
     */
    private void initRecyclerView() {
        // Must run after the adapter is built in onCreateView, because it reads
        // recyclerviewSwipeAdapter.
        recyclerView.setAdapter(recyclerviewSwipeAdapter);

        // Appends a null loading row at the end and shows it before the request starts;
        // moreTempLogs or a rebuilt list later removes that row.
        recyclerviewSwipeAdapter.setOnLoadMoreListener(() -> {
            dayLogsList.add(null);
            recyclerviewSwipeAdapter.notifyItemInserted(dayLogsList.size() - 1);

            moreTempLogs();

            // The listener type returns a value, so the lambda returns null.
            return null;
        });
    }

    /**
     * Fetch more daily temp logs.
     */
    private void moreTempLogs() {
        ZYLog.log("load more tempLogs");
        // Refuses while the newest-measurements load is running, and undoes the loading row the
        // load-more listener just added.
        if (this.isRunning) {
            ZYLog.log("User asked to load more old Measurements while we are fetching for the newest measurements");
            // After the removal, size() equals the old last index, so that is the position
            // reported as removed.
            dayLogsList.remove(dayLogsList.size() - 1);
            recyclerviewSwipeAdapter.notifyItemRemoved(dayLogsList.size());
            // Resets the adapter's loading state so a later scroll can request more again.
            recyclerviewSwipeAdapter.setLoaded();
            return;
        }

        ZYLog.log("isOldRunning in moreTempLogs" + isOldRunning + "dayLogList size" + dayLogsList.size());
        // A second load-more while an older load is pending is refused the same way, so only one
        // older request runs at a time.
        if (isOldRunning) {
            ZYLog.log("already running nothing to do");
            dayLogsList.remove(dayLogsList.size() - 1);
            recyclerviewSwipeAdapter.notifyItemRemoved(dayLogsList.size());
            recyclerviewSwipeAdapter.setLoaded();
            return;
        }

        // Set before the request is sent; it is cleared at the end of the callback on both the
        // success and the error path.
        isOldRunning = true;
        final SubwayServiceClient service = SubwayServiceClient.newSubTempServiceWithOrdersSubDomain(getContext());
        service.loadMeasurements(getContext(), new GetOldestMeasurements(),
                new RestServiceClient.CompletionHandler() {

                    // Used only by the error dialog's OK button; both parameters are ignored.
                    private void removeLoadingItem(DialogInterface dialogInterface, int whichButton) {
                        dayLogsList.remove(dayLogsList.size() - 1);
                        recyclerviewSwipeAdapter.notifyItemRemoved(dayLogsList.size());


                        recyclerviewSwipeAdapter.setLoaded();
                    }

                    @Override
                    public void callback(Object response, Object error) {
                        if (error == null) {
                            Gson gson = new Gson();
                            GetMeasurementsResponse getMeasurementsResponse = gson.fromJson(response.toString(), GetMeasurementsResponse.class);

                            // Each returned file's header is stored against this fragment's store
                            // before the local query runs, so the query includes it.
                            for (RemoteMeasurementsFile file : getMeasurementsResponse.getFiles()) {
                                MeasurementsHeaderParser.INSTANCE.importDayLogHeader(file, store);
                            }

                            // start of tomorrow
                            Date date = new Date();
                            date = new Date(date.getTime() + DateUtils.DAY_IN_MILLIS);
                            date = DateHelper.resetTime(date);

                            final RealmResults<DayLog> resultsSet = DayLogManager.Companion.getDayLogsForDate(store, date);
                            // The rebuilt list no longer holds the null loading row, so the
                            // success path needs no explicit removal.
                            dayLogsList = groupDates(resultsSet);

                            if (recyclerviewSwipeAdapter != null) {
                                recyclerviewSwipeAdapter.updateDataSet(dayLogsList);
                                recyclerviewSwipeAdapter.setLoaded();
                            }


                            // The first successful older load shows the warning once. The flag is
                            // set even when the context is invalid and no dialog is shown.
                            if (!dataRetrieved) {



                                final FragmentActivity activity = getActivity();



                                if (isContextValid()) {

                                    new AlertDialog.Builder(activity)
                                            .setTitle(getActivity().getString(R.string.warning))
                                            .setMessage(getActivity().getString(R.string.you_are_trying_to_load_measurements_))
                                            .setPositiveButton(getActivity().getString(R.string.ok), (dialogInterface, whichButton) -> {
                                            }).create().show();

                                }


                                dataRetrieved = true;
                            }
                        } else if (isContextValid()) {
                            // On error the loading row and the adapter's loading state stay as
                            // they are until the user taps OK, which calls removeLoadingItem.
                            new AlertDialog.Builder(getActivity())
                                    .setTitle(getActivity().getString(R.string.error_while_updating_data))
                                    .setMessage(error.toString())
                                    .setPositiveButton(getActivity().getString(R.string.ok), (dialogInterface, whichButton) -> {
                                        removeLoadingItem(dialogInterface, whichButton);                            })
                                    .create().show();

                        }

                        // Stops any refresh spinner still showing, whichever path was taken above.
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }

                        isOldRunning = false;
                    }
                }
        );
    }

    /**
     * Updates the daily temp logs from server.
     */
    private void updateTempLogs() {
        ZYLog.log("Update tempLogs");
        // A refresh during a running load returns here with its spinner still on; the running load
        // turns the spinner off when it finishes.
        if (this.isRunning) {
            ZYLog.log("Import Measurements from Server Already Running");
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, -10);

        // Set before subscribing and cleared on every exit path of the two callbacks below.
        this.isRunning = true;
        // Syncs from the start of today for this store. The emitted boolean decides whether the
        // newest-measurements request is made at all.
        SyncOrchestrator.Companion.getSHARED().fetchMergeable(DateHelper.startOfDate(new Date()), store, true)
                .subscribe(result -> {
                    // If the view context is gone, only the flag is cleared and no UI is touched.
                    if (!isContextValid()) {
                        isRunning = false;
                        return;
                    }

                    // A failed sync skips the network load but still stops the spinner and clears
                    // the flag.
                    if (!result) {
                        if (swipeLayout != null) {
                            swipeLayout.setRefreshing(false);
                        }
                        isRunning = false;
                        return;
                    }

                    // Reached only after a successful sync, so the newest measurements are
                    // requested after it.
                    final SubwayServiceClient service = SubwayServiceClient.newSubTempServiceWithOrdersSubDomain(getContext());
                    service.loadMeasurements(getContext(), new GetNewestMeasurements(),
                            new RestServiceClient.CompletionHandler() {

                                @Override
                                public void callback(Object response, Object error) {
                                    // Errors are not reported here: on failure the list is left
                                    // unchanged and only the spinner and the flag are reset.
                                    if (error == null) {
                                        Gson gson = new Gson();
                                        GetMeasurementsResponse getMeasurementsResponse = gson.fromJson(response.toString(), GetMeasurementsResponse.class);

                                        for (RemoteMeasurementsFile file : getMeasurementsResponse.getFiles()) {
                                            MeasurementsHeaderParser.INSTANCE.importDayLogHeader(file, store);
                                        }

                                        // start of tomorrow
                                        Date date = new Date();
                                        date = new Date(date.getTime() + DateUtils.DAY_IN_MILLIS);
                                        date = DateHelper.resetTime(date);

                                        final RealmResults<DayLog> resultsSet = DayLogManager.Companion.getDayLogsForDate(store, date);
                                        dayLogsList = groupDates(resultsSet);

                                        // This callback can arrive before onCreateView has built
                                        // the adapter, because the first load starts in onCreate;
                                        // hence the null check. Unlike the older path, setLoaded
                                        // is not called here.
                                        if (recyclerviewSwipeAdapter != null) {
                                            recyclerviewSwipeAdapter.updateDataSet(dayLogsList);
                                        }
                                    }

                                    // swipeLayout is null until onCreateView runs, so the spinner
                                    // is touched only when it exists.
                                    if (swipeLayout != null) {
                                        swipeLayout.setRefreshing(false);
                                    }

                                    // Cleared on success and on failure, which lets the next
                                    // refresh or load-more proceed.
                                    isRunning = false;
                                }
                            });
                });
    }

    //region Lifecycle events
    @Override
    public void initActionBar(Context context, LinearLayout parentView) {
        // Adds a back button and a right-hand user icon that opens the user popover anchored on
        // the tapped view.
        super.initActionBar(context, parentView);

        this.showBackButton();
        this.actionBar.setRightImageButton(R.drawable.user_icon_with_padding, view -> {
            UserSessionFlowKt.showUserPopover(view);
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, because every selection from the adapter
        // is forwarded to mListener; otherwise attaching fails at once.
        if (context instanceof OnReviewDayLogFragmentInteractionListener) {
            mListener = (OnReviewDayLogFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnReviewDayLogFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance, with its store, list and flags, is kept across configuration changes, and
        // onCreate is not called again then, so this first load runs once per instance.
        setRetainInstance(true);

        store = EntityManager.currentStore();

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1000);

        // The first load starts here, before any view exists, which is why its callbacks check
        // swipeLayout and the adapter for null.
        isRunning = false;
        isOldRunning = false;
        updateTempLogs();
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Diagnostics.leaveBreadcrumb("ReviewDayLogFragment");
        final View view = inflater.inflate(R.layout.daylog_layout, container, false);

        MainActivity.addFragmentToFragmentsStack(ReviewDayLogFragment.class);

        final Context context = getActivity().getApplicationContext();

        // start of tomorrow
        Date date = new Date();
        date = new Date(date.getTime() + DateUtils.DAY_IN_MILLIS);
        date = DateHelper.resetTime(date);
        // Builds the list from what is already stored, so saved day logs appear before any network
        // load finishes.
        final RealmResults<DayLog> resultsSet = DayLogManager.Companion.getDayLogsForDate(store, date);

        dayLogsList = groupDates(resultsSet);

        recyclerView = view.findViewById(R.id.swipe_recycler_view);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerView.setNestedScrollingEnabled(true);
        // The adapter's single and weekly selections go straight to the host through mListener.
        recyclerviewSwipeAdapter = new ReviewDayLogsAdapter(dayLogsList, new ReviewDayLogsAdapter.OnReviewDayLogAdapterInteractionListener() {
            @Override
            public void dayLogSelected(DayLog data) {
                mListener.onDayLogSelected(data);
            }

            @Override
            public void weeklyDayLogSelected(ArrayList<String> dates, boolean turnBtnOn) {
                mListener.weeklyDayLogSelected(dates, turnBtnOn);
            }
        }, recyclerView);

        swipeLayout = view.findViewById(R.id.swipeLayout);
        swipeLayout.setOnRefreshListener(() -> {
            swipeLayout.setRefreshing(true);
            // The Handler, created on the main thread, runs updateTempLogs there 300 ms after the
            // pull.
            new Handler().postDelayed(() -> {
                updateTempLogs();
            }, 300);
        });

        // Runs after the adapter exists so the load-more listener can be attached to it.
        initRecyclerView();
        initActionBar(context, (LinearLayout) view.findViewById(R.id.parentView));
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference; onAttach sets it again for the next host.
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only logs both flags. A flag still true here belongs to a load that has not finished
        // yet, and it blocks the next request of that kind until its callback runs.
        ZYLog.log("isRunning on Resume" + this.isRunning);
        ZYLog.log("isOldRunning on Resume" + this.isOldRunning);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }
    //endregion
}
