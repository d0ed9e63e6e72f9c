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
import com.bridabex.subtemp.fragment.createmeasurementlog.createMeasurementLogFlow
import com.bridabex.subtemp.fragment.reviewDayLog.ReviewDayLogInput
import com.bridabex.subtemp.fragment.reviewDayLog.reviewDayLogFlowFlow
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
import com.bridabex.subtemp.rxfeedback.startNullableModalsFlow
import com.bridabex.subtemp.sync.SyncOrchestrator
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.dp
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
import org.notests.rxfeedback.a_2
import org.notests.rxfeedback.bind
import org.notests.rxfeedback.c_2
import org.notests.rxfeedback.d_2
import org.notests.rxfeedback.e_2
import org.notests.rxfeedback.react
import org.notests.rxfeedback.system

class TempLogFragment : BaseFragment() {

    private var animator:  ValueAnimator? = null
    private var yDelta = 0

    private var navigator: OnTempLogFragmentInteractionListener? = null
    private var measureFlowNavigator: MeasureFlow.Navigator? = null

    private lateinit var filterPopUp: FilterPopup<TempLogFilter>
    private lateinit var moreMenuPopup: FilterPopup<TempLogEvent>

    private var disposables = mutableListOf(Disposables.empty())

    private lateinit var dayLogId: String
    private var selectedTimeIntervalId: String? = null

    //State that needs to be saved
    internal var bundleState = TempLogBundleState()
    private var recyclerViewState: Parcelable? = null

    private var _viewBinding: TempLogFragmentBinding? = null
    internal val viewBinding
        get() = _viewBinding!!

    internal lateinit var adapter: TempLogAdapter



    private val routePublishSubject = PublishSubject.create<TempLogRoute>()
    private val measureFlowRoutePublishSubject = PublishSubject.create<MeasureFlowRoute>()
    // Lets code outside the feedback loop push events into it
    internal val eventsBackdoor = PublishSubject.create<TempLogEvent>()

    internal var scrollState = 0

    internal var selectedMeasurementLog: MeasurementLog? = null

    override fun initActionBar(context: Context?, layout: LinearLayout) {
        super.initActionBar(context, layout)
        showBackButton()

        val dayLog = DayLogManager.instance.getDayLogById(dayLogId)
        // The measure-now button is shown only when the view model allows it and the day log is
        // not remote.
        if (TempLogViewModel.showOpenMeasureScreenBarButton && !dayLog.isRemote) {
            actionBar.setLeftExtraImageButton(
                R.drawable.measure_now_icon
            )  {

                navigator?.onTakeMeasurementsClicked(dayLog,selectedMeasurementLog)

            }
        }

        actionBar.setRightExtraImageButton(
            R.drawable.user_icon_with_padding
        ) { view ->
            showUserPopover(view)
        }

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

        viewBinding.tempLogRecyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter starts empty. Rows arrive from the feedback system's state.
        adapter =  TempLogAdapter(listOf())
        viewBinding.tempLogRecyclerView.adapter = adapter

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

        viewBinding.layoutBleDevicePowerButtonPrompt.visibility = View.GONE
        val params = viewBinding.tglRowEntryHeaderArrow.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(8.dp.toPx() + 12.dp.toPx() * 0, 0,0,0)
        viewBinding.tglRowEntryHeaderArrow.layoutParams = params

        activity?.let {
            initActionBar(it.applicationContext, view as LinearLayout)
        }
    }

    // Dragging the filters container down reveals the search bar
    private fun setupPullDownToSearchListeners(): Observable<Boolean> {
        return viewBinding.searchFiltersContainer.touches()
            .doOnNext {
                // X holds the raw Y of the touch. On ACTION_DOWN, yDelta stores the finger's
                // offset from the current top margin so that dragging does not make the content
                // jump. For example, with rawY 300 and margin 0, yDelta becomes 300, and a move to
                // 380 gives a margin of 80.
                val X = it.rawY.toInt()
                val lParams = viewBinding.contentContainer.layoutParams as RelativeLayout.LayoutParams
                when (it.action) {
                    MotionEvent.ACTION_DOWN -> {
                        yDelta = X - lParams.topMargin
                    }
                    MotionEvent.ACTION_UP -> {
                        // On release the pull snaps open when it is past half the bar height. With
                        // a 120 px bar, a margin of 61 opens and a margin of 60 closes.
                        animateSearch(lParams.topMargin > viewBinding.searchBar.root.height / 2)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val y = X - yDelta
                        // Clamps the margin to the range 0 to the search bar height. With a 120 px
                        // bar, a drag to y = 200 stops at 120, and y = -15 becomes 0.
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
                val lParams = viewBinding.contentContainer.layoutParams as RelativeLayout.LayoutParams
                lParams.topMargin > viewBinding.searchBar.root.height / 2
            }
    }

    private fun cancelSearchAnimation() {
        // Listeners are removed before cancel so the old animator's update listener stops writing
        // topMargin and cannot fight the new animation.
        animator?.removeAllListeners()
        animator?.cancel()
    }

    internal fun animateSearch(animationIn: Boolean) {
        val lParams = viewBinding.contentContainer.layoutParams as RelativeLayout.LayoutParams
        cancelSearchAnimation()
        animator = if (animationIn) {
            ValueAnimator.ofInt(lParams.topMargin, viewBinding.searchBar.root.height)
        } else {
            ValueAnimator.ofInt(lParams.topMargin, 0)
        }
        animator?.run {
            duration = 100
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                lParams.topMargin = it.animatedValue as Int
                viewBinding.contentContainer.requestLayout()
            }
            start()
        }
        // Every open or close clears the search text, so a closed bar never keeps a stale query.
        viewBinding.searchBar.userSearchText.setText("", TextView.BufferType.EDITABLE)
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
        // The initial state takes bundleState, which applyBundle keeps up to date. Each rebuild in
        // onResume starts from the last state saved there.
        return d_2.system(
            TempLogState.initial(
                dayLogId,
                RealmService.getmRealm().where(TimeInterval::class.java).equalTo("uuid", selectedTimeIntervalId).findFirst(),
                bundleState
            ),
            TempLogState.Companion::reduce,
            AndroidSchedulers.mainThread(),
            listOf(
                bindUI,
                progressDialogFeedback(requireActivity()) { it.progress },
                bindBle,
                loadTempLogFeedback(),
                showCookAmountDialog(),
                requireActivity().alertFeedback { confirmSwitchTimeIntervalAlert(it) },
                createMeasurementLogFeedback(),
                subFlowFeedback(),
                showDayLogNoteDialog(),
                syncTempLogFeedback(),
                syncStatusFeedback(),
                saveDayLogNote(),
                reviewDayLogFeedback(),
                backgroundPeriodicSyncFeedback(),
                requireActivity().alertFeedback { showMinimumOccurrenceDialog(it) }
            )
        ).replayingShare().also {
            disposables.add(
                it.doOnComplete {
                    ZYLog.log("System completed")
                }.subscribe()
            )
        }
    }

    private fun loadTempLogFeedback()
            = react<TempLogState, TempLogQuery.Load, TempLogEvent>(
        query = { it.loadQuery },
        effects = { it.applyMapperFeedback() }
    )

    private fun syncTempLogFeedback()
            = react<TempLogState, TempLogQuery.Sync, TempLogEvent>(
        query = { it.syncQuery },
        effects = { it.applyMapperFeedback() }
    )

    private fun syncStatusFeedback(): (c_2<TempLogState>) -> Observable<TempLogEvent>
        = { _ ->
        SyncOrchestrator.SHARED.syncIsRunningObservable(dayLogId).distinctUntilChanged()
            .skipWhile { it }
            .filter { !it }
            .observeOn(AndroidSchedulers.mainThread())
            .map { TempLogEvent.SyncedDayLog }
    }

    private fun backgroundPeriodicSyncFeedback(): (c_2<TempLogState>) -> Observable<TempLogEvent>
        = { stateContext ->
        react<TempLogState, TempLogQuery.BackgroundPeriodicSync, TempLogEvent>(
            query = { it.periodicSyncQuery },
            effects = { it.applyMapperFeedback() }
        )(stateContext)
    }

    private fun saveDayLogNote()
            = react<TempLogState, TempLogQuery.SaveDayLogNote, TempLogEvent>(
        query = { it.saveNoteQuery },
        effects = { it.applyMapperFeedback() }
    )

    private fun createMeasurementLogFeedback()
            = react<TempLogState, Pair<DayLog, TimeInterval?>, TempLogEvent>(
        query = { it.createMeasurementLogQuery },
        effects = { (dayLog, timeInterval) ->
            requireActivity().startNullableModalsFlow(
                input = CreateMeasurementLogInput(dayLog.store, Mode.SpecifiedTimeInterval(dayLog, timeInterval)),
                startingNode = createMeasurementLogFlow
            ).map { TempLogEvent.MeasurementLogCreated(it) }
        }
    )

    private fun reviewDayLogFeedback()
            = react<TempLogState, TempLogQuery.ReviewDayLog, TempLogEvent>(
        query = { it.reviewQuery },
        effects = {
            requireActivity().startNullableModalsFlow(
                input = ReviewDayLogInput(it.dayLog, it.dayLogReview),
                startingNode = reviewDayLogFlowFlow
            ).map { TempLogEvent.ReviewDayLogDone(it) }
        }
    )

    private fun subFlowFeedback()
            = react<TempLogState, TempLogQuery.Measure, TempLogEvent>(
        query = { it.subFlowQuery },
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
                    { eventsBackdoor.onNext(it) },
                    { TempLogEvent.SubFlowStarted }
                ).map { TempLogEvent.SubFlowDone(it) }
        }
    )

    private fun showDayLogNoteDialog()
            = react<TempLogState, TempLogQuery.EnterDayLogNote, TempLogEvent>(
        query = { it.dayLogNoteQuery },
        effects = { enterDayLogNote ->
            ActionValueAlertFactory.enterStringValue(
                requireActivity(),
                getString(R.string.enter_temp_log_note),
                getString(R.string.please_enter_note_if_possible),
                maxChars = 175,
                defaultValue = { enterDayLogNote.note }
            ).flatMap { string ->
                Observable.just(TempLogEvent.DayLogNoteEntered(enterDayLogNote, string))
            }
        }
    )

    private fun showCookAmountDialog()
            = react<TempLogState, TempLogQuery.EnterCookAmount, TempLogEvent>(
        query = { it.cookAmountQuery },
        effects = {
            val measurementLogEntry = it.measurementLogEntry
            val measurementSession = it.measurementSession
            val cookedString = measurementSession?.cookedAmount ?: ""
            ActionValueAlertFactory.enterStringValue(
                requireActivity(),
                getString(R.string.enter_cooked_amount),
                defaultValue = { cookedString }
            ).flatMap { string ->
                Observable.just(
                    TempLogEvent.CookAmountEntered(
                        measurementSession,
                        measurementLogEntry,
                        string
                    )
                )
            }
        }
    )

    private fun confirmSwitchTimeIntervalAlert(state: TempLogState): e_2<Alert<TempLogEvent>> {
        val context = SubWayApplication.getAppContext()
        // An alert is only built while a switch to another time interval is pending. Otherwise the
        // result is e_2.a_2().
        return state.switchingToOtherTimeInterval?.let {
            e_2.b(
                Alert(
                    identifier = "switch_time_frame",
                    title = context.getString(R.string.switch_time_frame),
                    message = getString(R.string.do_you_want_to_temp_the_s_timeframe_, it.timeAlias),
                    action = AlertAction(context.getString(R.string.yes), TempLogEvent.ConfirmedSwitchingTimeInterval),
                    dismissTitle = TempLogEvent.CanceledSwitchingTimeInterval
                )
            )
        } ?: e_2.a_2()
    }

    private fun showMinimumOccurrenceDialog(state: TempLogState): e_2<Alert<TempLogEvent>> {
        val context = SubWayApplication.getAppContext()
        return state.showingOccurrencesInfo?.let {
            // With 3 required and 1 measured, remaining is 2. The format arguments are measured,
            // required and remaining, in that order.
            val remaining = it.requiredOccurrences - it.measuredOccurrences
            e_2.b(
                Alert(
                    identifier = "minimum_occurrences_error",
                    title = context.getString(R.string.multiple_occurrences_required),
                    message = String.format(getString(R.string.You_have_missing_occurrences), it.measuredOccurrences, it.requiredOccurrences, remaining),
                    action = AlertAction(context.getString(R.string.ok), TempLogEvent.RemainingOccurrencesClosed),
                    dismissTitle = TempLogEvent.RemainingOccurrencesClosed
                )
            )
        } ?: e_2.a_2()
    }

    private val bindBle: (c_2<TempLogState>) -> Observable<TempLogEvent>
        = react<TempLogState, BluetoothState, TempLogEvent>(
        query = { it.bleState },
        effects = { bleState ->
            when (bleState) {
                is BluetoothState.ConnectionStateChanged -> Observable.just(
                    TempLogEvent.BleStatusChanged(
                        status = bleState.state,
                        updatedSensors = null)
                )
                is BluetoothState.ScannedDevices -> Observable.just(
                    TempLogEvent.BleStatusChanged(
                        status = null,
                        updatedSensors = bleState.devices)
                )
                is BluetoothState.Battery -> Observable.just(
                    TempLogEvent.BatteryLevelDetected(
                        batteryPercent = bleState.percentage)
                )
                is BluetoothState.Measure -> Observable.just(
                    TempLogEvent.TempDataFetchedBle(
                        data = bleState.measurement)
                )
                else -> Observable.empty()
            }
        }
    )

    private val bindUI: (c_2<TempLogState>) -> Observable<TempLogEvent>
        = bind { stateContext ->
        val source = stateContext.source
        val rows = source.mapDistinct { it.rows }.replayingShare()
        val menuPopupSubscriptions = listOf(
            source.map { it.menuPopupSubscriptions }.subscribe(moreMenuPopup::apply)
        )

        val subscriptions = listOf(
            source.map { it.subscriptions }.distinctUntilChanged().subscribe(::applySubscription0),
            source.map { it.subscriptions1 }.subscribe(::applySubscription1),
            source.map { it.subscriptions2 }.subscribe(::applySubscription2),
            source.map { it.dateString }.subscribe(viewBinding.dateText::setText),
            source.map { it.remainingString }.subscribe(viewBinding.remainingText::setText),
            source.map { it.outOfRangeString }.subscribe(viewBinding.outOfRangeText::setText),
            source.map { it.loadingFlag }.distinctUntilChanged().subscribe(::applyLoading),
            source.map { it.searchCounter }.subscribe(viewBinding.searchResultCounter::setText),
            source.map { it.searchHeaderFlag }.subscribe(::applySearchHeader),
            source.map { it.arrowFlag }.subscribe(viewBinding.tglRowEntryHeaderArrow::setChecked),
            source.map { it.filterFlag }.subscribe(::applyFilterFlag),
            source.map { it.filterList }.subscribe(filterPopUp::apply),
            source.map { it.productsText }.subscribe(viewBinding.productsFilter::setText),
            source.map { it.currentText }.subscribe(viewBinding.currentBtn::setText),
            rows.take(1).subscribe(::applyFirstRows),
            source.mapNotNull { it.distinctValue }.distinctUntilChanged().delaySubscription(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(::applyDelayed),
            rows.skip(1).subscribe(adapter::setRows),
            source.map { it.bundle }.subscribe(::applyBundle),
            source.map { it.liveTemp }.subscribe(viewBinding.liveTempValue::setText),
            source.map { it.sensorFlag }.distinctUntilChanged().subscribe(::applySensorFlag),
            source.map { it.bleFlag }.distinctUntilChanged().subscribe(::applyBleFlag),
            source.map { it.sensorText }.subscribe(viewBinding.sensorText::setText),
            source.map { it.subscribeFlag }.distinctUntilChanged().debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(::applySubscribeFlag)
        ).plus(menuPopupSubscriptions)

        // switchMap drops the text watcher as soon as a state has the search bar closed. Typing is
        // only turned into SearchQueried while the bar is open.
        val searchTextObservable = source.switchMap { state -> searchTextFor(state) }
        val menuPopupEvents = listOf(moreMenuPopup.filterChanged())

        val events = listOf<Observable<TempLogEvent>>(
            viewBinding.tempLogSwipeLayout.refreshes().map { TempLogEvent.Refresh },
            setupPullDownToSearchListeners().map { TempLogEvent.SearchPulled(open = it) },
            searchTextObservable,
            viewBinding.searchBar.cancelSearch.watchClicks { TempLogEvent.CancelSearch },
            viewBinding.tglRowEntryHeaderArrow.watchClicks { TempLogEvent.ArrowClicked },
            filterPopUp.filterChanged().map { TempLogEvent.FilterChanged(it) },
            viewBinding.currentBtn.watchClicks { TempLogEvent.CurrentClicked },
            viewBinding.tempLogRecyclerView.horizontalSwipeEvents().map { TempLogEvent.Swiped(it) },
            adapter.events,
            eventsBackdoor
        ).plus(menuPopupEvents)

        // Every UI event passes through requireUserSession before it reaches the reducer.
        a_2(subscriptions, events.map { it.requireUserSession() })
    }

    private fun searchTextFor(it: TempLogState): Observable<TempLogEvent> =
        if (it.searchBarOpen) {
            com.bridabex.subtemp.widget.view.RxTextView.textChanges(viewBinding.searchBar.userSearchText)
                .map { s ->  TempLogEvent.SearchQueried(s) }
        } else {  Observable.empty() }

    private fun applySubscription0(subscribed: Boolean) {
        // The upstream distinctUntilChanged means the event bus is registered or unregistered only
        // when the flag changes.
        if (subscribed) registerEventBus()
        else  unregisterEventBus()
    }

    /**
     * The flag is true only when the value is an e_2.b.
     */
    private fun applySubscription1(subscribed: e_2<*>) { (activity as BaseActivity).subscribedToBleLiveMessages = subscribed is e_2.b }

    private fun applySubscription2(subscribed: Boolean) { TempLogViewModel.subscribedToLiveData = subscribed }

    private fun applyLoading(loading: Boolean) {
        if (loading) {
            viewBinding.tempLogSwipeLayout.isRefreshing = true
            viewBinding.summaryView.visibility = View.GONE
            // Loading hides the empty-state view. Finishing shows the summary again but leaves the
            // empty-state view as it is.
            viewBinding.tempLogNoentriesAssociated.visibility = View.GONE
        } else {
            viewBinding.tempLogSwipeLayout.isRefreshing = false
            viewBinding.summaryView.visibility = View.VISIBLE
        }
    }

    private fun applySearchHeader(open: Boolean) {
        // Pull-to-refresh is disabled while the search header is open.
        viewBinding.tempLogSwipeLayout.isEnabled = !open
        if (open)
            animateSearch(true)
    }

    private fun applyFilterFlag(show: Boolean) {
        if (show) {
            // The list scrolls to the top only when the filters container goes from hidden to
            // visible, not on every repeated true.
            if (viewBinding.filtersContainer.visibility != View.VISIBLE)
                scrollToTop()
            viewBinding.filtersContainer.visibility = View.VISIBLE
        } else
            viewBinding.filtersContainer.visibility = View.GONE
    }

    private fun applyFirstRows(rows: List<TempLogEntry>) {
        adapter.setRows(rows)
        rebindLastScrollState()
    }

    private fun applyDelayed(distinctEntry: DistinctTempLogEntry) {
        when (distinctEntry) {
            is DistinctTempLogEntry.Latest -> {
                // A Latest entry focuses its row when there is one, and it scrolls to the bottom
                // in both cases.
                if (distinctEntry.mle != null) {
                    println("FocusRow: latest:${distinctEntry.mle!!.title ?: "null"}")
                    focusRowWithMle(distinctEntry.mle!!.mle)
                } else {
                    println("FocusRow: No latest row to focus")
                }
                scrollToBottom()
            }
            is DistinctTempLogEntry.Category -> {
                println("FocusRow: latestInCat:${distinctEntry.mle.properties.title ?: "null"}")
                focusRowInCategory(distinctEntry.mle)
            }
        }
    }

    private fun applyBundle(tempLogBundleState: TempLogBundleState?) {
        tempLogBundleState?.let { bundleState = it }
    }

    private fun applySensorFlag(sensorText: Boolean) {
        viewBinding.sensorText.visibility = if(sensorText) View.VISIBLE else View.GONE
    }

    private fun applyBleFlag(showBleLayout: Boolean) {
        // The power-button prompt needs both the state flag and TempLogViewModel.showBleButton.
        // The Bluetooth icon follows the state flag alone.
        viewBinding.layoutBleDevicePowerButtonPrompt.visibility = if (showBleLayout && TempLogViewModel.showBleButton) View.VISIBLE else View.GONE
        (activity as? MainActivity)?.addBleButtonOnToolBar(showBleLayout)
        viewBinding.bluetoothIcon.visibility = if (showBleLayout) View.VISIBLE else View.GONE
    }

    private fun applySubscribeFlag(subscribe: Boolean) {
        if (subscribe)
            setupLiveCallbacksOnBle()
        else
            PlatformBleCore.getInstance(context).registerLiveDataCallback(null)
    }

    // Events
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement both interfaces. Otherwise these casts throw
        // ClassCastException on attach.
        navigator = context as OnTempLogFragmentInteractionListener
        measureFlowNavigator = context as MeasureFlow.Navigator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The day log id is required and the !! throws if it is absent. Without arguments at
            // all, dayLogId stays uninitialized and the first read throws.
            dayLogId = it.getString(ARG_DAY_LOG_ID)!!
            // The interval id is only read when the key is present. newInstance leaves the key out
            // when the id is null.
            if (it.containsKey(ARG_SELECTED_TIME_INTERVAL_ID)) {
                selectedTimeIntervalId = it.getString(ARG_SELECTED_TIME_INTERVAL_ID)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _viewBinding = TempLogFragmentBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // A fresh feedback system is built on every resume, because onPause disposes the previous
        // one.
        bindRoutes(this.buildSystem().collectData(TempLogState::routes)
            .distinctUntilChanged())
    }

    internal fun bindRoutes(routes: Observable<TempLogRoute>) {
        // Routes come from the adapter, the state, the Bluetooth icon and routePublishSubject. The
        // subscription is disposed in onPause together with the system.
        val routesObservable = Observable.merge(
            adapter.routes,
            routes,
            viewBinding.bluetoothIcon.clicks().map { TempLogRoute.GoToBle },
            routePublishSubject
        )
        disposables.add(routesObservable.subscribe { route ->
            ZYLog.log("TempLog Routing $route")
            when (route) {
                is TempLogRoute.GoToMeasure -> navigator?.onTakeMeasurementClicked(route.measurementLogEntry) { eventsBackdoor.onNext(it) }
                is TempLogRoute.ReviewMeasurements -> navigator?.onTempLogFragmentInteraction(route.measurementLogEntry)
                TempLogRoute.GoToBle -> {
                    val intent = Intent(activity, BleScanActivity::class.java)
                    startActivity(intent)
                }
                is TempLogRoute.GoToCorrectiveAction -> navigator?.onTakeCorrectiveActionNow(route.workflowExecution)
                is TempLogRoute.GoToExportDayLog -> {
                    val intent = Intent(activity, DailyReportActivity::class.java)
                    // DailyReportActivity receives only the day log id, under the "DayLog" key.
                    intent.putExtra("DayLog", route.dayLog.id)
                    startActivity(intent)
                }
            }.exhaustive
        })
        // MeasureFlow publishes its routes here, and they are forwarded to the host activity's
        // navigator.
        disposables.add(measureFlowRoutePublishSubject.subscribe { route ->
            measureFlowNavigator?.navigate(route)
        })
    }

    override fun onPause() {
        super.onPause()
        // The scroll position and layout-manager state are captured before the subscriptions are
        // disposed, while the view still holds them.
        scrollState = (viewBinding.tempLogRecyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        recyclerViewState = viewBinding.tempLogRecyclerView.layoutManager?.onSaveInstanceState()

        // The list is cleared after disposing, so the next resume only adds new subscriptions.
        disposables.forEach{ it.dispose()}
        disposables.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only when onPause captured a state. Otherwise nothing is stored under this key.
        recyclerViewState?.let {
            outState.putParcelable(BUNDLE_RECYCLER_LAYOUT, it)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            // The parcelable may be null when nothing was saved. It is passed on to the layout
            // manager as it is.
            val state = it.getParcelable<Parcelable>(BUNDLE_RECYCLER_LAYOUT)
            viewBinding.tempLogRecyclerView.layoutManager?.onRestoreInstanceState(state)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animator's update listener reads viewBinding. It must be stopped before the binding
        // is nulled, or the next frame throws.
        cancelSearchAnimation()
        _viewBinding = null
    }

    // Returns null when the new workflow engine is off or has no definition for this program type
    private fun measureWithNewWorkflow(measurementProgramType: String, measurementLogEntryId: String): Observable<TempLogEvent>? {
        if(!NomeMpSettings.useNewWorkflowEngine ) { return null }

        val version = NewWorkflowUseCase.workflowDefinitionVersion(measurementProgramType) ?: return null

        // The workflow is created only when the effect subscribes. The executor receives the
        // emitter and reports results through it, inside lifecycleScope, so it stops when the
        // fragment's lifecycle ends.
        return Observable.create { emitter ->
            val wf = NewWorkflowUseCase.createWorkflow(UUID.randomUUID().toString().lowercase(Locale.US),
                version,
                measurementLogEntryId)


            val exec = WorkflowUIExecutor(
                requireActivity(),
                lifecycleScope,
                NewWorkflowUseCase.workflowRunnerWithoutSave,
                wf,
                (requireActivity() as BaseActivity).nodeExecutorFactory,
                { it }
            )
            lifecycleScope.launch {
                exec.run(initialWorkflow = wf, emitter, this@TempLogFragment, measurementLogEntryId)
            }
        }
    }

    private fun scrollToBottom() {
        val size = adapter.itemCount
        // An empty adapter is skipped, because size - 1 would be -1.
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

    // BLE CODE
    private fun setupLiveCallbacksOnBle() {
        PlatformBleCore.getInstance(context).registerLiveDataCallback(object : LiveDataResponseListener {
            // Each live reading replaces the displayed value, formatted with two decimals. A null
            // reading sets the text to null.
            override fun onLiveDataResponseReceived(liveData: com.zephyrdevelopmentsolutions.bach.platform.network.models.MeasurementData?) {
                viewBinding.liveTempValue.text = liveData?.fortmatTemp(FormatType.TWO_DECIMAL)
            }

            // The toast is skipped if the fragment has already lost its context.
            override fun onLiveDataFailed() { context?.let { Toast.makeText(it, R.string.generic_error_message, Toast.LENGTH_LONG).show() } }

        })
    }

    companion object {
        private const val BUNDLE_RECYCLER_LAYOUT = "classname.recycler.layout"

        private const val ARG_DAY_LOG_ID = "ARG_DAY_LOG_ID"
        private const val ARG_SELECTED_TIME_INTERVAL_ID = "ARG_SELECTED_TIME_INTERVAL_ID"

        fun newInstance(dayLogId: String, selectedTimeIntervalId: String?): BaseFragment {
            return TempLogFragment().apply {
                val args = Bundle()
                args.putString(ARG_DAY_LOG_ID, dayLogId)
                // A null interval id is omitted rather than stored, which keeps the containsKey
                // check in onCreate meaningful.
                selectedTimeIntervalId?.let { args.putString(ARG_SELECTED_TIME_INTERVAL_ID, it) }
                arguments = args
            }
        }
    }
}
