/*
 * Shows one day log's temperature measurements in a list and runs the screen as an RxFeedback
 * loop. buildSystem folds TempLogEvent values through TempLogReducer into TempLogState, starting
 * from bundleState, and a list of feedbacks turns each state into view updates, dialogs, sync work
 * and measuring flows whose results come back as more events. The calls must run in order:
 * onCreate reads the arguments, onViewCreated builds the adapter, popups and action bar, and then
 * onResume builds the system and binds its routes. onPause disposes everything in disposables, so
 * each resume starts a fresh loop from the saved bundleState. Routes from the state, the adapter,
 * the Bluetooth icon and routePublishSubject are merged and handed to the host activity's
 * navigator interfaces.
 */
package com.bridabex.subtemp.fragment.templogcreen

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rx.replayingShare
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.touches
import com.bridabex.feedbackTreeUtils.extensions.watchClicks
import com.bridabex.nomeMp.data.NomeMpSettings
import com.bridabex.nomeMp.data.workflow.NewWorkflowUseCase
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.ble.BleScanActivity
import com.bridabex.subtemp.databinding.TempLogFragmentBinding
import com.bridabex.subtemp.fragment.createmeasurementlog.CreateMeasurementLogInput
import com.bridabex.subtemp.fragment.createmeasurementlog.Mode
import com.bridabex.subtemp.fragment.createmeasurementlog.CreateMeasurementLogFlow
import com.bridabex.subtemp.fragment.reviewDayLog.ReviewDayLogInput
import com.bridabex.subtemp.fragment.reviewDayLog.ReviewDayLogFlowFlow
import com.bridabex.subtemp.main.BaseActivity
import com.bridabex.subtemp.main.BaseFragment
import com.bridabex.subtemp.main.appFlows.userSession.requireUserSession
import com.bridabex.subtemp.main.appFlows.userSession.showUserPopover
import com.bridabex.subtemp.measure.MeasureFlow
import com.bridabex.subtemp.measure.MeasureFlowRoute
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLog
import com.bridabex.subtemp.realm.pojos.TimeInterval
import com.bridabex.subtemp.reportview.DailyReportActivity
import com.bridabex.subtemp.rxfeedback.Alert
import com.bridabex.subtemp.rxfeedback.AlertAction
import com.bridabex.subtemp.rxfeedback.alertFeedback
import com.bridabex.subtemp.rxfeedback.collectData
import com.bridabex.subtemp.rxfeedback.mapDistinct
import com.bridabex.subtemp.rxfeedback.mapNotNull
import com.bridabex.subtemp.rxfeedback.progressDialogFeedback
import com.bridabex.subtemp.rxfeedback.startModalsFlow
import com.bridabex.subtemp.rxfeedback.startNullableModalsFlow
import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.usecases.ActionUseCase
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import java.util.Date
import com.bridabex.subtemp.sync.SyncOrchestrator
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.dp
import com.bridabex.subtemp.utilities.toPx
import com.bridabex.subtemp.utilities.exhaustive
import com.bridabex.subtemp.utilities.horizontalSwipeEvents
import com.bridabex.ui.widgets.FilterPopup
import com.bridabex.ui.widgets.filterChanged
import com.bridabex.workflow.ui.core.WorkflowUIExecutor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.notests.rxfeedback.Bindings
import org.notests.rxfeedback.bind
import org.notests.rxfeedback.ObservableSchedulerContext
import org.notests.rxfeedback.Observables
import org.notests.rxfeedback.Optional
import org.notests.rxfeedback.react
import org.notests.rxfeedback.system

/**
 * The host context must implement both OnTempLogFragmentInteractionListener and
 * MeasureFlow.Navigator, because onAttach casts it to each.
 */
class TempLogFragment : BaseFragment() {

    /**
     * Only one search-bar animation is kept. animateSearch cancels the previous animator before it
     * stores a new one, and onDestroyView cancels it before the binding is released.
     */
    private var animator:  ValueAnimator? = null
    /**
     * Distance between the finger's raw Y and the content container's top margin at ACTION_DOWN.
     * ACTION_MOVE subtracts it so the container keeps the same offset under the finger.
     */
    private var yDelta = 0

    /**
     * Both navigators are set in onAttach and are only used through safe calls.
     */
    private var navigator: OnTempLogFragmentInteractionListener? = null
    private var measureFlowNavigator: MeasureFlow.Navigator? = null

    /**
     * filterPopUp is created in onViewCreated and moreMenuPopup in initActionBar. bindUI reads
     * both, so the system can only be built after the view exists, which onResume ensures.
     */
    private lateinit var filterPopUp: FilterPopup<TempLogFilter>
    private lateinit var moreMenuPopup: FilterPopup<TempLogEvent>

    /**
     * Holds the subscriptions made in buildSystem and bindRoutes. onPause disposes and clears the
     * list, so these subscriptions only live from one onResume to the next onPause.
     */
    private var disposables = mutableListOf(Disposables.empty())

    /**
     * Set in onCreate from the arguments. The non-null assertion there throws if the fragment was
     * created without ARG_DAY_LOG_ID, as newInstance always supplies it.
     */
    private lateinit var dayLogId: String
    /**
     * Null unless newInstance received an interval id. buildSystem passes it to the Realm lookup
     * that picks the initial TimeInterval.
     */
    private var selectedTimeIntervalId: String? = null

    //State that needs to be saved
    internal var bundleState = TempLogBundleState()
    /**
     * Layout manager state captured in onPause. It stays null until the first pause, and then
     * onSaveInstanceState writes nothing.
     */
    private var recyclerViewState: Parcelable? = null

    /**
     * Non-null only between onCreateView and onDestroyView. Reading viewBinding outside that
     * window throws a NullPointerException.
     */
    private var _viewBinding: TempLogFragmentBinding? = null
    internal val viewBinding
        get() = _viewBinding!!

    /**
     * Starts with an empty row list in onViewCreated and is filled by the row subscriptions in
     * bindUI. Its events feed the loop and its routes feed bindRoutes.
     */
    internal lateinit var adapter: TempLogAdapter



    /**
     * A PublishSubject delivers only to current subscribers, so a route pushed here while the
     * fragment is paused is dropped.
     */
    private val routePublishSubject = PublishSubject.create<TempLogRoute>()
    /**
     * MeasureFlow.create receives this subject for its routes, and bindRoutes forwards each one to
     * measureFlowNavigator.
     */
    private val measureFlowRoutePublishSubject = PublishSubject.create<MeasureFlowRoute>()
    // Lets code outside the feedback loop push events into it
    internal val eventsBackdoor = PublishSubject.create<TempLogEvent>()

    /**
     * Index of the first fully visible row, saved in onPause. It is -1 when no row is completely
     * visible.
     */
    internal var scrollState = 0

    /**
     * Kept current by KeepSelectedMeasurementLog in bindUI. The measure-now button does nothing
     * while it is null.
     */
    internal var selectedMeasurementLog: MeasurementLog? = null

    /**
     * Builds the toolbar: a back button, a measure-now button (only when the view model allows it
     * and the day log is not remote), the user popover button, and the more menu.
     */
    override fun initActionBar(context: Context?, layout: LinearLayout) {
        super.initActionBar(context, layout)
        showBackButton()

        // Needs dayLogId, so this must run after onCreate.
        val dayLog = DayLogManager.getInstance().getDayLogById(dayLogId)
        if (TempLogViewModel.showOpenMeasureScreenBarButton && !dayLog.isRemote) {
            actionBar.setLeftExtraImageButton(
                R.drawable.measure_now_icon
            )  {

                // Reads selectedMeasurementLog at click time, not at setup time, so the button
                // follows the latest state.
                selectedMeasurementLog?.let { navigator?.onTakeMeasurementsClicked(dayLog, it) }

            }
        }

        actionBar.setRightExtraImageButton(
            R.drawable.user_icon_with_padding
        ) { view ->
            showUserPopover(view)
        }

        // Anchored to the action bar's right image button, so it can only be created here. bindUI
        // later fills its options through FilterPopupUpdater.
        moreMenuPopup = FilterPopup(
            requireContext(),
            actionBar.rightImageButton
        )
        actionBar?.setRightImageButton(R.drawable.more_menu) {
            moreMenuPopup.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter starts empty. Rows arrive only after the system is built in onResume.
        viewBinding.tempLogRecyclerView.layoutManager = LinearLayoutManager(context)
        adapter =  TempLogAdapter(listOf())
        viewBinding.tempLogRecyclerView.adapter = adapter

        // Uses the filter button's own text size so the popup entries match the button.
        filterPopUp = FilterPopup(
            requireContext(),
            viewBinding.productsFilter,
            textSize = viewBinding.productsFilter.textSize
        )
        viewBinding.productsFilter.setOnClickListener {
            filterPopUp.show()
        }
        viewBinding.coldRangeText.text = TempLogViewModel.coldRange
        viewBinding.hotRangeText.text = TempLogViewModel.hotRange
        viewBinding.coldRangeIdealText.text = TempLogViewModel.coldIdealRange
        viewBinding.hotRangeIdealText.text = TempLogViewModel.hotIdealRange

        // Hidden at first. PowerButtonPromptVisibility in bindUI shows it when the state asks for
        // it.
        viewBinding.layoutBleDevicePowerButtonPrompt.visibility = View.GONE
        val params = viewBinding.tglRowEntryHeaderArrow.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(8.dp.toPx() + 12.dp.toPx() * 0, 0,0,0)
        viewBinding.tglRowEntryHeaderArrow.layoutParams = params

        // The action bar is only set up while an activity is attached. The root view is cast to
        // LinearLayout, so the layout's root must be one.
        activity?.let {
            initActionBar(it.applicationContext, view as LinearLayout)
        }
    }

    // Dragging the filters container down reveals the search bar
    private fun setupPullDownToSearchListeners(): Observable<Boolean> {
        // Every touch event first moves the container in doOnNext. Each event is then mapped to
        // whether the container is pulled past half the search bar height. bindUI applies
        // distinctUntilChanged, so only crossings of that midpoint become events.
        return viewBinding.searchFiltersContainer.touches()
            .doOnNext {
                // Raw screen Y is used so the measured delta stays valid while the container under
                // the finger moves.
                val X = it.rawY.toInt()
                val lParams = viewBinding.contentContainer.layoutParams as RelativeLayout.LayoutParams
                when (it.action) {
                    MotionEvent.ACTION_DOWN -> {
                        yDelta = X - lParams.topMargin
                    }
                    MotionEvent.ACTION_UP -> {
                        // On release the container snaps open if it is past the midpoint and
                        // closed otherwise.
                        animateSearch(lParams.topMargin > viewBinding.searchBar.root.height / 2)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val y = X - yDelta
                        // Clamps the margin between 0 and the search bar height. Example with a
                        // bar height of 120 and yDelta 300: rawY 380 gives 80; rawY 500 gives 200,
                        // clamped to 120; rawY 250 gives -50, clamped to 0.
                        lParams.topMargin = if (y >= 0) if (y > viewBinding.searchBar.root.height) viewBinding.searchBar.root.height else y else 0
                        viewBinding.contentContainer.layoutParams = lParams
                    }
                }
            }
            .filter {
                it.action == MotionEvent.ACTION_UP
                        || it.action == MotionEvent.ACTION_MOVE
                        || it.action == MotionEvent.ACTION_DOWN
            }
            .map {
                // Reads the margin after doOnNext has updated it. With a bar height of 120, a
                // margin of 61 gives true and a margin of 60 gives false.
                val lParams = viewBinding.contentContainer.layoutParams as RelativeLayout.LayoutParams
                lParams.topMargin > viewBinding.searchBar.root.height / 2
            }
    }

    private fun cancelSearchAnimation() {
        // Stops the running animation where it is, so the next one starts from the current margin.
        animator?.removeAllListeners()
        animator?.cancel()
    }

    /**
     * Animates the content container's top margin over 100 ms, to the full search bar height when
     * opening or to 0 when closing. It then clears the search text and shows or hides the
     * keyboard.
     */
    internal fun animateSearch(animationIn: Boolean) {
        val lParams = viewBinding.contentContainer.layoutParams as RelativeLayout.LayoutParams
        cancelSearchAnimation()
        // Starts from the current margin, so releasing a half-finished drag continues smoothly
        // from where the finger left it.
        animator = if (animationIn) {
            ValueAnimator.ofInt(lParams.topMargin, viewBinding.searchBar.root.height)
        } else {
            ValueAnimator.ofInt(lParams.topMargin, 0)
        }
        animator?.run {
            duration = 100
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                // The listener changes the same LayoutParams object captured above, so
                // requestLayout is needed for the change to take effect.
                lParams.topMargin = it.animatedValue as Int
                viewBinding.contentContainer.requestLayout()
            }
            start()
        }
        // Cleared both when opening and when closing, so each search starts empty.
        viewBinding.searchBar.userSearchText.setText("", TextView.BufferType.EDITABLE)
        // With a null context the safe cast gives null, and both keyboard calls are skipped.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (animationIn) {
            viewBinding.searchBar.userSearchText.requestFocus()
            imm?.showSoftInput(viewBinding.searchBar.userSearchText, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm?.hideSoftInputFromWindow(viewBinding.searchBar.userSearchText.windowToken, 0)
        }
    }

    // Feedback Management
    private fun buildSystem(): Observable<TempLogState> {
        // The initial state takes bundleState, which KeepBundleState keeps up to date.
        // Each rebuild in onResume starts from the last state saved there.
        return Observables.system(
            TempLogState.initial(
                dayLogId,
                RealmService.getmRealm().where(TimeInterval::class.java).equalTo("uuid", selectedTimeIntervalId).findFirst(),
                bundleState
            ),
            TempLogReducer(TempLogState.Companion),
            AndroidSchedulers.mainThread(),
            listOf(
                bindUI,
                requireActivity().progressDialogFeedback(LoadingMessageQuery),
                bindBle,
                loadTempLogFeedback(),
                syncTempLogFeedback(),
                showCookAmountDialog(),
                requireActivity().alertFeedback { state: TempLogState -> confirmSwitchTimeIntervalAlert(state) },
                createMeasurementLogFeedback(),
                subFlowFeedback(),
                showDayLogNoteDialog(),
                syncStatusFeedback(),
                saveDayLogNote(),
                reviewDayLogFeedback(),
                BackgroundPeriodicSyncFeedbackQuery,
                requireActivity().alertFeedback { state: TempLogState -> showMinimumOccurrenceDialog(state) }
            )
        ).replayingShare().also {
            // replayingShare lets the route collection in onResume and this completion logger
            // share one running system, and a late subscriber gets the latest state at once. This
            // subscription is added to disposables, so onPause ends it too.
            disposables.add(
                it.doOnComplete {
                    ZYLog.log("System completed")
                }.subscribe()
            )
        }
    }

    /**
     * Uses the same SyncDayLogMapper effect as syncTempLogFeedback; only the query differs. react
     * starts the effect when the query gives a value, restarts it when the value changes, and
     * stops it when the value becomes null.
     */
    private fun loadTempLogFeedback()
            = react<TempLogState, String, TempLogEvent>(
        query = LoadDataQuerySelector,
        effects = SyncDayLogMapper
    )

    /**
     * Runs while shouldSyncDataFromServer is non-null. A new string restarts the sync with that
     * value.
     */
    private fun syncTempLogFeedback()
            = react<TempLogState, String, TempLogEvent>(
        query = { it.shouldSyncDataFromServer },
        effects = SyncDayLogMapper
    )

    /**
     * Ignores the state and watches the orchestrator for this day log. skipWhile drops leading
     * true values, and filter then turns each false into one SyncedDayLog on the main thread.
     * Example: false, true, true, false becomes false, true, false after distinctUntilChanged and
     * emits two events; true, false emits one.
     */
    private fun syncStatusFeedback(): (ObservableSchedulerContext<TempLogState>) -> Observable<TempLogEvent>
        = { _ ->
        SyncOrchestrator.SHARED.syncIsRunningObservable(dayLogId).distinctUntilChanged()
            .skipWhile { it }
            .filter { !it }
            .observeOn(AndroidSchedulers.mainThread())
            .map { TempLogEvent.SyncedDayLog }
    }

    /**
     * Shares the EnterDayLogNote query type with showDayLogNoteDialog but selects it through
     * SavingDayLogNoteSelector, so entering the note and saving it are driven by different state
     * fields.
     */
    private fun saveDayLogNote()
            = react<TempLogState, TempLogQuery.EnterDayLogNote, TempLogEvent>(
        query = SavingDayLogNoteSelector,
        effects = SaveDayLogNoteAction
    )

    /**
     * Opens the create-measurement-log modal flow for the selected day log and time interval.
     * CreatedMeasurementLogMapper turns the flow's nullable result into an event.
     */
    private fun createMeasurementLogFeedback()
            = react<TempLogState, Pair<DayLog, TimeInterval>, TempLogEvent>(
        query = CreateMeasurementLogSelector,
        effects = { (dayLog, timeInterval) ->
            requireActivity().startNullableModalsFlow(
                input = CreateMeasurementLogInput(dayLog.store, Mode.SpecifiedTimeInterval(dayLog, timeInterval)),
                flow = CreateMeasurementLogFlow
            ).map(CreatedMeasurementLogMapper)
        }
    )

    /**
     * Opens the review modal flow for the day log and its review, and DoneReviewDayLogMapper turns
     * the result into an event.
     */
    private fun reviewDayLogFeedback()
            = react<TempLogState, TempLogQuery.ReviewDayLog, TempLogEvent>(
        query = ReviewDayLogQuerySelector,
        effects = {
            requireActivity().startModalsFlow(
                input = ReviewDayLogInput(it.dayLog, it.dayLogReview),
                flow = ReviewDayLogFlowFlow
            ).map(DoneReviewDayLogMapper)
        }
    )

    /**
     * Tries the new workflow engine first. The legacy MeasureFlow runs only when
     * measureWithNewWorkflow returns null. MeasureFlow adds its live-measure view to
     * parentContainer, removes the storage layout through the second callback, and sends its
     * routes through measureFlowRoutePublishSubject. Its result comes back as
     * MeasurementsFlowCompleted.
     */
    private fun subFlowFeedback()
            = react<TempLogState, TempLogQuery.Measure, TempLogEvent>(
        query = { it.startMeasurement },
        effects = { result ->
            measureWithNewWorkflow(result.measurementLogEntry.measurementProgram.type, result.measurementLogEntry.id)
                ?: MeasureFlow.create(
                    requireActivity(),
                    measureFlowRoutePublishSubject,
                    result.measurementLogEntry,
                    result.measurementSession,
                    result.taskMeta,
                    false,
                    true,
                    result.wasAutomaticallyTriggered,
                    { liveMeasureView -> viewBinding.parentContainer.addView(liveMeasureView) },
                    { storageLayout -> viewBinding.parentContainer.removeView(storageLayout) }
                ).map { TempLogEvent.MeasurementsFlowCompleted(it) }
        }
    )

    /**
     * Notes are limited to 175 characters. A confirmed note becomes EnteredDayLogNote for the
     * queried day log, and a dismissal becomes CancelEnterDayLogNote.
     */
    private fun showDayLogNoteDialog()
            = react<TempLogState, TempLogQuery.EnterDayLogNote, TempLogEvent>(
        query = { it.showEnterDayLogNoteAlert },
        effects = { enterDayLogNote ->
            ActionValueAlertFactory.enterStringValue(
                requireActivity(),
                getString(R.string.enter_temp_log_note),
                getString(R.string.please_enter_note_if_possible),
                maxLength = 175
            ).map { note ->
                when (note) {
                    is Optional.Some -> TempLogEvent.EnteredDayLogNote(enterDayLogNote.dayLog, note.data)
                    is Optional.None -> TempLogEvent.CancelEnterDayLogNote
                }
            }
        }
    )

    /**
     * The session and entry are copied out of the query before the dialog opens, so the effect
     * uses the values of the query that triggered it.
     */
    private fun showCookAmountDialog()
            = react<TempLogState, TempLogQuery.EnterCookAmount, TempLogEvent>(
        query = { it.cookAmountDialog },
        effects = {
            val measurementLogEntry = it.measurementLogEntry
            val measurementSession = it.measurementSession
            ActionValueAlertFactory.enterStringValue(
                requireActivity(),
                getString(R.string.enter_cooked_amount)
            ).map { amount ->
                when (amount) {
                    // An existing session gets the amount; otherwise a new session is started for it.
                    is Optional.Some -> TempLogEvent.EnteredCookValue(
                        if (measurementSession != null) {
                            // Updates the existing session and sends null, since no new session
                            // was created.
                            ActionUseCase().updateSessionCookAmount(amount.data, measurementSession)
                            null
                        } else {
                            (ActionUseCase().takeCookedAmountAction(
                                measurementLogEntry, amount.data, Date(),
                                UserDefaultsHelper.getInstance(requireContext()).latestUsername, null
                            ) as? Result.Success)?.obj
                        }
                    )
                    is Optional.None -> TempLogEvent.CanceledCook
                }
            }
        }
    )

    /**
     * Used by an alertFeedback in buildSystem. The message inserts the pending interval's
     * timeAlias. Yes emits ConfirmedSwitchingTimeInterval and dismissal emits
     * CanceledSwitchingTimeInterval.
     */
    private fun confirmSwitchTimeIntervalAlert(state: TempLogState): Optional<Alert<TempLogEvent>> {
        val context = SubWayApplication.getAppContext()
        // An alert is only built while a switch to another time interval is pending. Otherwise the
        // result is Optional.None().
        return state.switchingToOtherTimeInterval?.let {
            Optional.Some(
                Alert(
                    id = "switch_time_frame",
                    title = context.getString(R.string.switch_time_frame),
                    message = getString(R.string.do_you_want_to_temp_the_s_timeframe_, it.timeAlias),
                    positiveAction = AlertAction(context.getString(R.string.yes), TempLogEvent.ConfirmedSwitchingTimeInterval),
                    dismissEvent = TempLogEvent.CanceledSwitchingTimeInterval
                )
            )
        } ?: Optional.None()
    }

    /**
     * Builds an alert only while showingOccurrencesInfo is set. For example, 5 required and 3
     * measured give remaining 2, and the format receives 3, 5 and 2. OK and dismissal both emit
     * RemainingOccurrencesClosed, so the reducer sees one event however the dialog is closed.
     */
    private fun showMinimumOccurrenceDialog(state: TempLogState): Optional<Alert<TempLogEvent>> {
        val context = SubWayApplication.getAppContext()
        return state.showingOccurrencesInfo?.let {
            val remaining = it.requiredOccurrences - it.measuredOccurrences
            Optional.Some(
                Alert(
                    id = "minimum_occurrences_error",
                    title = context.getString(R.string.multiple_occurrences_required),
                    message = String.format(getString(R.string.You_have_missing_occurrences), it.measuredOccurrences, it.requiredOccurrences, remaining),
                    positiveAction = AlertAction(context.getString(R.string.ok), TempLogEvent.RemainingOccurrencesClosed),
                    dismissEvent = TempLogEvent.RemainingOccurrencesClosed
                )
            )
        } ?: Optional.None()
    }

    /**
     * Runs BindBleObservable with the value from BindBleStateQuery, under react's
     * restart-on-change rules.
     */
    private val bindBle: (ObservableSchedulerContext<TempLogState>) -> Observable<TempLogEvent>
        = react(BindBleStateQuery::invoke, BindBleObservable::invoke)

    /**
     * Pushes each state into the views and returns the UI event streams. Most outputs pass
     * distinctUntilChanged so views change only when their value changes. Filters, menu options,
     * rows, the selected log and the bundle state are applied on every state.
     */
    private val bindUI: (ObservableSchedulerContext<TempLogState>) -> Observable<TempLogEvent>
        = bind { stateContext ->
        val source = stateContext.source
        // The mapped rows are used twice: the first emission goes to RowsUpdater and later ones go
        // to the adapter.
        val rows = source.map(RowsMapper)

        val subscriptions = listOf(
            source.map(SelectedMeasurementLogOptional).subscribe(KeepSelectedMeasurementLog(this)),
            source.map(ShowLiveTempContainer).distinctUntilChanged().subscribe(LiveTempContainerVisibility(this)),
            source.map(DateString).distinctUntilChanged().subscribe(DateTextBinder(viewBinding.dateText)::invoke),
            source.map(RemainingString).distinctUntilChanged().subscribe(viewBinding.remainingText::setText),
            source.mapNotNull(OutOfRangeText).distinctUntilChanged().subscribe(OutOfRangeTextBinder(viewBinding.outOfRangeText)::invoke),
            source.map(IsSyncing).distinctUntilChanged().subscribe(SwipeRefreshing(this)),
            source.map(ShowSearchBar).distinctUntilChanged().subscribe(SearchAnimator(this)),
            source.map(HideSearchCount).distinctUntilChanged().subscribe(SearchResultCounterVisibility(this)),
            source.map(SearchCountText).distinctUntilChanged().subscribe(SearchCountTextBinder(viewBinding.searchResultCounter)::invoke),
            source.map(FilterButtonTitle).distinctUntilChanged().subscribe(FilterButtonTitleBinder(viewBinding.productsFilter)::invoke),
            source.map(TimeFilterButtonTitle).distinctUntilChanged().subscribe(TimeFilterButtonTitleBinder(viewBinding.currentBtn)::invoke),
            source.map(HideFiltersContainer).distinctUntilChanged().subscribe(FiltersContainerVisibility(this)),
            source.map(ArrowHorizontal).distinctUntilChanged().subscribe(ToggleCheckedBinder(viewBinding.tglRowEntryHeaderArrow)),
            source.map(Filters).subscribe(FiltersUpdater(filterPopUp)),
            source.map(MenuOptionsMapper).subscribe(FilterPopupUpdater(moreMenuPopup)),
            // The first rows restore the saved scroll position; later rows only update the list.
            rows.take(1).subscribe(RowsUpdater(this)),
            rows.skip(1).subscribe(AdapterRowsUpdater(adapter)),
            source.mapNotNull(AutomaticallyTriggeredMeasuringItem).distinctUntilChanged().subscribe(ScrollToRowUnderMeasurement(this)),
            source.map(BundleStateMapper).subscribe(KeepBundleState(this)),
            source.map(LiveTemperatureLabel).distinctUntilChanged().subscribe(LiveTemperatureLabelBinder(viewBinding.liveTempValue)::invoke),
            source.map(ShowBluetoothIcon).distinctUntilChanged().subscribe(BluetoothIconVisibility(this)),
            source.map(LiveTemperatureFlashing).distinctUntilChanged().subscribe(LiveTemperatureFlasher(this)),
            source.map(MeasurementModeLabel).distinctUntilChanged().subscribe(MeasurementModeLabelBinder(viewBinding.sensorText)::invoke),
            source.map(IsPowerButtonPromptVisible).distinctUntilChanged().subscribe(PowerButtonPromptVisibility(this))
        )

        // These event streams are merged into the loop's events.
        val events = listOf<Observable<TempLogEvent>>(
            viewBinding.tempLogSwipeLayout.refreshes().map(PullDownRefreshMapper),
            setupPullDownToSearchListeners().distinctUntilChanged().map(ChangeSearchMapper),
            // The search text is only watched while a state has the search bar open.
            source.switchMap<TempLogEvent>(SearchTextObservable(this)::invoke),
            viewBinding.searchBar.cancelSearch.clicks().map(CancelSearchMapper),
            viewBinding.tglRowEntryHeaderArrow.clicks().map(ToggleAllSectionsMapper),
            filterPopUp.filterChanged().map(FilterChangedMapper),
            viewBinding.currentBtn.clicks().map(ToggleTimeFilterMapper),
            viewBinding.tempLogRecyclerView.horizontalSwipeEvents().map(SwipedPageMapper),
            moreMenuPopup.filterChanged(),
            adapter.events,
            eventsBackdoor
        )

        // Each event stream is wrapped by requireUserSession before it reaches the reducer.
        Bindings(subscriptions, events.map { it.requireUserSession() })
    }


    // Events
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both casts throw ClassCastException if the host does not implement the interface.
        navigator = context as OnTempLogFragmentInteractionListener
        measureFlowNavigator = context as MeasureFlow.Navigator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave dayLogId uninitialised, so the first read of it would throw.
        arguments?.let {
            dayLogId = it.getString(ARG_DAY_LOG_ID)!!
            if (it.containsKey(ARG_SELECTED_TIME_INTERVAL_ID)) {
                selectedTimeIntervalId = it.getString(ARG_SELECTED_TIME_INTERVAL_ID)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept until onDestroyView releases it.
        _viewBinding = TempLogFragmentBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // A new system is built on every resume because onPause disposed the previous one.
        // collectData picks the routes out of the states, and distinctUntilChanged stops the same
        // route from firing again on following states.
        bindRoutes(this.buildSystem().collectData(RouteSelector)
            .distinctUntilChanged())
    }

    internal fun bindRoutes(routes: Observable<TempLogRoute>) {
        // Routes can come from the adapter rows, the state, the Bluetooth icon or the subject. All
        // of them are handled on one subscription that is disposed in onPause.
        val routesObservable = Observable.merge(
            adapter.routes,
            routes,
            viewBinding.bluetoothIcon.clicks().map { TempLogRoute.GoToBle },
            routePublishSubject
        )
        disposables.add(routesObservable.subscribe { route ->
            ZYLog.log("TempLog Routing $route")
            when (route) {
                is TempLogRoute.GoToMeasure -> navigator?.onTakeMeasurementClicked(route.measurementLogEntry, BleRouteToggleHandler(this))
                is TempLogRoute.ReviewMeasurements -> navigator?.onTempLogFragmentInteraction(route.measurementLogEntry)
                TempLogRoute.GoToBle -> {
                    val intent = Intent(activity, BleScanActivity::class.java)
                    startActivity(intent)
                }
                is TempLogRoute.GoToCorrectiveAction -> navigator?.onTakeCorrectiveActionNow(route.workflowExecution)
                is TempLogRoute.GoToExportDayLog -> {
                    val intent = Intent(activity, DailyReportActivity::class.java)
                    // DailyReportActivity receives the day log id under the key DayLog.
                    intent.putExtra("DayLog", route.dayLog.id)
                    startActivity(intent)
                }
            }.exhaustive
        })
        // Forwards routes from the legacy MeasureFlow to the host for as long as the fragment is
        // resumed.
        disposables.add(measureFlowRoutePublishSubject.subscribe { route ->
            measureFlowNavigator?.navigate(route)
        })
    }

    override fun onPause() {
        super.onPause()
        // The scroll position is read before the subscriptions are disposed, while the list still
        // shows the current rows.
        scrollState = (viewBinding.tempLogRecyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        recyclerViewState = viewBinding.tempLogRecyclerView.layoutManager?.onSaveInstanceState()

        disposables.forEach{ it.dispose()}
        disposables.clear()
    }

    /**
     * Saves the layout state that onPause captured into the outgoing bundle, so the list can be
     * restored after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        recyclerViewState?.let {
            outState.putParcelable(BUNDLE_RECYCLER_LAYOUT, it)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            val state = it.getParcelable<Parcelable>(BUNDLE_RECYCLER_LAYOUT)
            // Passes the saved layout state to the layout manager so the earlier scroll position
            // comes back.
            viewBinding.tempLogRecyclerView.layoutManager?.onRestoreInstanceState(state)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animator is cancelled before the binding is dropped, because its update listener
        // reads viewBinding.
        cancelSearchAnimation()
        _viewBinding = null
    }

    // Returns null when the new workflow engine is off or has no definition for this program type
    private fun measureWithNewWorkflow(measurementProgramType: String, measurementLogEntryId: String): Observable<TempLogEvent>? {
        // Returning null here makes subFlowFeedback fall back to MeasureFlow.
        if(!NomeMpSettings.useNewWorkflowEngine ) { return null }

        // No workflow definition version for this program type also means a fallback to the legacy
        // flow.
        val version = NewWorkflowUseCase.workflowDefinitionVersion(measurementProgramType) ?: return null

        // Each subscription creates a new workflow with a random id, lowercased with Locale.US so
        // the result does not depend on the device locale. The emitter is passed to
        // measureWithNewWorkflowFlow.
        return Observable.create { emitter ->
            val wf = NewWorkflowUseCase.createWorkflow(UUID.randomUUID().toString().lowercase(Locale.US),
                version,
                measurementLogEntryId)


            // IgnoreExecutionResult is passed as the executor's last argument, and the runner used
            // is the variant named without save.
            val exec = WorkflowUIExecutor(
                requireActivity(),
                lifecycleScope,
                NewWorkflowUseCase.getWorkflowRunnerWithoutSave(),
                wf,
                (requireActivity() as BaseActivity).nodeExecutorFactory,
                IgnoreExecutionResult
            )
            // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when the
            // fragment is destroyed.
            lifecycleScope.launch {
                measureWithNewWorkflowFlow(exec, wf, emitter, measurementLogEntryId)
            }
        }
    }

    private fun scrollToBottom() {
        val size = adapter.itemCount
        // Scrolls only when the list has rows, so the position passed is never -1.
        if (size > 0)
            viewBinding.tempLogRecyclerView.scrollToPosition(size - 1)
    }

    private fun scrollToTop()
    {
        val size = adapter.itemCount
        if (size > 0)
            viewBinding.tempLogRecyclerView.scrollToPosition(size - 1)
            viewBinding.tempLogRecyclerView.scrollToPosition(0)
    }

    companion object {
        /**
         * Bundle key for the saved layout manager state.
         */
        private const val BUNDLE_RECYCLER_LAYOUT = "classname.recycler.layout"

        private const val ARG_DAY_LOG_ID = "ARG_DAY_LOG_ID"
        private const val ARG_SELECTED_TIME_INTERVAL_ID = "ARG_SELECTED_TIME_INTERVAL_ID"

        /**
         * The interval id is stored only when it is non-null, which is why onCreate checks
         * containsKey before reading it.
         */
        fun newInstance(dayLogId: String, selectedTimeIntervalId: String?): BaseFragment {
            return TempLogFragment().apply {
                val args = Bundle()
                args.putString(ARG_DAY_LOG_ID, dayLogId)
                selectedTimeIntervalId?.let { args.putString(ARG_SELECTED_TIME_INTERVAL_ID, it) }
                arguments = args
            }
        }
    }
}
