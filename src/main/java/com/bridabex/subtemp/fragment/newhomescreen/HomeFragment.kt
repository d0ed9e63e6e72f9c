/*
 * Runs the home screen's measurement state machine, MeasureCameraFlow, and binds it to one of two
 * layouts, chosen by the store's measurement mode: a camera-recognition layout or an item-list
 * layout. onCreate starts mainFlow from the mode argument and the current store and keeps its
 * latest state. The camera, calibration, navigation and corrective-action effects live in that run
 * until onDestroy. onResume attaches the view bindings, BLE status and alert feedbacks to the same
 * flow, and onPause detaches them. Only one layout binding is ever inflated, so any code that
 * reaches recognitionModeBinding must run only when isItemListMode is false. The file ends with
 * the spannable titles for the three temp-log buttons.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.bridabex.nomeMp.flows.pickAnItem.PickAnItemInput
import com.bridabex.subtemp.R
import com.bridabex.subtemp.ble.BleEvent
import com.bridabex.subtemp.ble.BleManager
import com.bridabex.subtemp.ble.BleScanActivity
import com.bridabex.subtemp.ble.BleState
import com.bridabex.subtemp.ble.DeviceValues
import com.bridabex.subtemp.databinding.FragmentHomeAutoRecognitionModeBinding
import com.bridabex.subtemp.databinding.FragmentHomeItemListModeBinding
import com.bridabex.subtemp.fragment.homescreen.OnHomeFragmentInteractionListener
import com.bridabex.subtemp.fragment.homescreen.livetempscreen.LiveTempViewModel
import com.bridabex.subtemp.fragment.pickanitemflow.createFromMles
import com.bridabex.subtemp.fragment.templogcreen.ActionValueAlertFactory
import com.bridabex.subtemp.main.BaseFragment
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.main.appFlows.userSession.requireUserSession
import com.bridabex.subtemp.main.appFlows.userSession.showUserPopover
import com.bridabex.subtemp.nome.pickAnItemFlow.PickAnItemFlow
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLog
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.extentions.requiresNextAction
import com.bridabex.subtemp.rx.RxBus
import com.bridabex.subtemp.rxfeedback.BottomSheetAlert
import com.bridabex.subtemp.rxfeedback.Flow
import com.bridabex.subtemp.rxfeedback.alertFeedback
import com.bridabex.subtemp.rxfeedback.bottomSheetFeedback
import com.bridabex.subtemp.rxfeedback.mapDistinct
import com.bridabex.subtemp.rxfeedback.mapNotNull
import com.bridabex.subtemp.rxfeedback.startModalsFlow
import com.bridabex.subtemp.rxfeedback.reactNullable
import com.bridabex.subtemp.rxfeedback.startModalsFlow
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.asOptional
import com.bridabex.subtemp.utilities.daysAgo
import com.bridabex.subtemp.utilities.scaleDefault
import com.bridabex.temperature.models.TemperatureScale
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import org.notests.rxfeedback.Bindings
import org.notests.rxfeedback.ObservableSchedulerContext
import org.notests.rxfeedback.Optional
import org.notests.rxfeedback.bind
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorRes
import com.bridabex.subtemp.rxfeedback.getColor
import com.bridabex.subtemp.rxfeedback.getString

/**
 * Keeps two disposables with different lifetimes. compositeDisposable spans onCreate to onDestroy
 * and holds the flow run. uiCompositeDisposable spans onResume to onPause and holds the UI
 * feedbacks and the BLE scan trigger.
 */
class HomeFragment : BaseFragment() {

    /**
     * Set in onAttach from the host context. Every navigation effect calls it, so the host must
     * implement OnHomeFragmentInteractionListener or attaching throws.
     */
    private lateinit var mListener: OnHomeFragmentInteractionListener


    /**
     * Filled by onCreateView only when isItemListMode is false; otherwise it stays null and
     * recognitionModeBinding throws.
     */
    private var _recognitionModeBinding: FragmentHomeAutoRecognitionModeBinding? = null

    /**
     * Filled by onCreateView only when isItemListMode is true; otherwise it stays null and
     * listModeBinding throws.
     */
    private var _listModeBinding: FragmentHomeItemListModeBinding? = null

    /**
     * Holds the subscription to mainFlow.run made in onCreate. onDestroy clears it and swaps in a
     * new instance.
     */
    private var compositeDisposable: io.reactivex.disposables.CompositeDisposable = CompositeDisposable()

    /**
     * Holds everything attached in onResume: the feedback set and the BLE scan trigger. onPause
     * clears it, so each resume starts from an empty set and bindings are not doubled.
     */
    private var uiCompositeDisposable: io.reactivex.disposables.CompositeDisposable = CompositeDisposable()

    /**
     * Assigned in initActionBar, which onCreateView calls, so it can be read only after the view
     * has been created.
     */
    lateinit var bluetoothBtn: RelativeLayout

    /**
     * Replaced on every state emitted by the running flow. Reading it before the first emission,
     * for example through shouldGoHomeOnBackPressed, throws UninitializedPropertyAccessException.
     */
    private lateinit var state: MeasureCameraFlow.State

    /**
     * Read from the current store's measurement mode setting. The mode cannot change for the
     * fragment's life, since the value is cached.
     */
    private val isItemListMode by lazy {
        // onCreate reads this first, so the value is fixed before onCreateView uses it to pick a
        // layout.
        IsItemListModeCheck()
    }

    fun goBackHome() {
        // Only bindUI merges backPublishSubject into its events. In item-list mode, or while
        // paused, nothing is subscribed and this PressedBack is dropped.
        backPublishSubject.onNext(MeasureCameraFlow.Event.PressedBack(MeasureCameraFlow.Mode.Home))
    }

    /**
     * Action bar taps from initActionBar. Both bindings merge this subject, but a PublishSubject
     * keeps no value, so a tap made while no binding is attached is lost.
     */
    private val actionBarPublishSubject = PublishSubject.create<MeasureCameraFlow.Event>()

    private val mlePublishSubject = PublishSubject.create<Optional<String>>()

    /**
     * Merged only by the recognition-mode binding, so item-list mode never sees its events.
     */
    private val backPublishSubject = PublishSubject.create<MeasureCameraFlow.Event>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Both branches hand the layout's parentView to initActionBar before returning the root,
        // so the action bar buttons and bluetoothBtn exist once the view is returned.
        val edgeTopLevel = if (isItemListMode) {
            _listModeBinding = FragmentHomeItemListModeBinding.inflate(inflater, container, false)
            val view = listModeBinding.parentView
            initActionBar(this.activity, view)
            listModeBinding.root
        } else {
            _recognitionModeBinding =
                FragmentHomeAutoRecognitionModeBinding.inflate(inflater, container, false)
            val view = recognitionModeBinding.parentView
            initActionBar(this.activity, view)
            recognitionModeBinding.root
        }

        return edgeTopLevel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only request code 10012 is handled here; every other request code goes to the
            // superclass.
            10012 -> {
                when (resultCode) {
                    android.app.Activity.RESULT_OK -> {
                        // A RESULT_OK reply carries the picked entry id in the
                        // "MeasurementLogEntryId" extra. Any result code other than OK or CANCELED
                        // emits nothing.
                        val mleId = (data?.getStringExtra("MeasurementLogEntryId")).asOptional
                        Log.v(TAG, "Measurement Log Entry Picked $mleId")
                        mlePublishSubject.onNext(mleId)
                    }
                    android.app.Activity.RESULT_CANCELED -> {
                        // A cancel is sent as an explicit None, so a subscriber can tell a cancel
                        // from no reply.
                        mlePublishSubject.onNext(Optional.None())
                    }
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSchedulers.mainThread()
        // A host that does not implement the listener fails fast at attach time rather than at the
        // first navigation.
        if (context is OnHomeFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(
                context.toString()
                        + " must implement OnHomeFragmentInteractionListener"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reverses newInstance: the Serializable stored under ARG_MODE is decoded with the Realm
        // instance. requireArguments throws if the fragment was not created with arguments, so
        // create it through newInstance.
        val mode =
            MeasureCameraFlow.Mode.decode(
                requireArguments().getSerializable(ARG_MODE) as ModeSerializable,
                RealmService.getmRealm()
            )

        // The first touch of the lazy mainFlow builds it here. The initial state carries the
        // decoded mode, the current store and the cached list-mode flag. Each emitted state is
        // stored in state.
        mainFlow.run(
            MeasureCameraFlow.State(
                mode = mode,
                store = EntityManager.currentStore(requireContext()),
                isItemListMode = isItemListMode
            )
        ).subscribe {
            state = it
        }.addTo(compositeDisposable)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Ends the run subscription, which stops the updates to state. The new instance leaves the
        // fragment with an empty set.
        compositeDisposable.clear()
        compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    }

    override fun onPause() {
        super.onPause()

        // Detaches every feedback and the BLE trigger attached in onResume. A fresh composite is
        // ready for the next resume.
        uiCompositeDisposable.clear()
        uiCompositeDisposable = io.reactivex.disposables.CompositeDisposable()

        // Device value reads are switched off while paused and switched back on near the end of
        // onResume.
        BleManager.pushNewEvent(BleEvent.EnableOrDisableRead(DeviceValues::class, false))

        // Only the recognition layout has a camera preview, so the item-list layout skips stopping
        // the camera.
        if (!isItemListMode) {
            recognitionModeBinding.cameraPreview.stopCamera()
        }
    }

    override fun onResume() {
        super.onResume()

        if (!isItemListMode) {
            // The preview gets the full display size in pixels and a handler on the main looper.
            // It is started again on every resume to pair with stopCamera in onPause.
            val handler = Handler(Looper.getMainLooper())
            activity?.let { activity ->
                val displayMetrics = DisplayMetrics()
                activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

                val height = displayMetrics.heightPixels
                val width = displayMetrics.widthPixels
                recognitionModeBinding.cameraPreview.startCamera(width, height, handler)

                // SOFT_INPUT_ADJUST_PAN makes the soft keyboard pan the window instead of resizing
                // it, so the preview keeps its measured size.
                activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
        }

        // Without an activity no feedback is attached for this resume. BLE reading and the scan
        // trigger below still run.
        activity?.let { activity ->

            val uiFeedbacks =
                if (isItemListMode) {
                    // The titles are built anew on every resume from the top-level getters. Each
                    // read returns a new SpannableStringBuilder.
                    listModeBinding.txtStart.text = startTempLogTitle
                    listModeBinding.txtUpdate.text = updateTempLogTitle
                    listModeBinding.txtReview.text = reviewTempLogTitle

                    listOf(
                        bindUIItemListMode()
                    )
                } else {
                    recognitionModeBinding.txtStartAuto.text = startTempLogTitle
                    recognitionModeBinding.txtUpdateAuto.text = updateTempLogTitle
                    recognitionModeBinding.txtReviewAuto.text = reviewTempLogTitle

                    // Recognition mode adds the manual temperature prompt and the bottom sheet
                    // alert to its view binding. Item-list mode gets only its own binding.
                    listOf(
                        bindUI(),
                        enterTempManuallyFeedback(),
                        activity.bottomSheetFeedback(BottomSheetAlertFeedback)
                    )
                }

            // Both modes share the BLE connection status feedback and the postpone alert feedback.
            val feedbacks =
                uiFeedbacks + bleConnectionStatusFeedback() + activity.alertFeedback(ShowPostponeCaFeedback)

            // The attached feedbacks go into uiCompositeDisposable, so onPause removes them. The
            // effect feedbacks given to Flow stay with the run from onCreate.
            mainFlow.attachFeedbacks(feedbacks).addTo(uiCompositeDisposable)
        }

        // Turns device value reads back on to pair with the disable call in onPause.
        BleManager.pushNewEvent(BleEvent.EnableOrDisableRead(DeviceValues::class, true))

        //Launch the Ble scan if  a subdio was found and morer ethan one dalite/blueCap was present
        BleManager.getBleStateObservable()
            .observeOn(AndroidSchedulers.mainThread())
            // BleReconnectTrigger passes only states where several devices of one reading type
            // were found and none of them is selected (and the scan screen was not opened in the
            // last 10 minutes); take(1) then ends the stream, so the scan screen opens at most
            // once per resume.
            .flatMap(BleReconnectTrigger::invoke)
            .take(1)
            .subscribe {
                // lastTimeBleScanOpened lives in the companion object, so the time recorded here
                // outlasts this fragment instance and limits openings across instances too.
                lastTimeBleScanOpened = Date()
                //We only open the BleScanActivity the first time that we get this event
                val intent = Intent(activity, BleScanActivity::class.java)
                startActivity(intent)
                ZYLog.log("Opened BleScanActivity because the system found more than one device")
            }.addTo(uiCompositeDisposable)
    }

    fun shouldGoHomeOnBackPressed(): Boolean {
        // A back press goes home only while the flow is in MultipleMeasurements mode. It throws if
        // no state has been emitted yet.
        return state.mode is MeasureCameraFlow.Mode.MultipleMeasurements
    }

    /**
     * Recognition mode only. mapDistinct pushes a value to its view only when the projected field
     * changes; nullable projections are skipped while they are null.
     */
    private fun bindUI(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> =
        bind { stateAndScheduler: ObservableSchedulerContext<MeasureCameraFlow.State> ->
            val source = stateAndScheduler.source
            // Each state is projected three ways: a view model, layout flags and range texts. Each
            // view subscription then reads from one of these projections.
            val vm = source.map(BindUIViewModelFactory)
            val layout = source.map(BindUILayoutFactory)
            // The ranges projection has no distinct filter, so updateRecommendedTemps rewrites the
            // four range texts on every state.
            val ranges = source.map(BindUIRangesFactory)

            // mapNotNull followed by distinctUntilChanged drops null projections and repeated
            // values, so a view is touched only when its value changes.
            val arrayUI = listOf(
                layout.mapNotNull(BackGroundColorGetter).distinctUntilChanged().subscribe(ParentBackgroundColorSetter(this)::invoke),
                layout.mapDistinct(BindUITopIndicatorsGoneSelector).subscribe(BindUITopIndicatorsGone(this)::invoke),
                layout.mapDistinct(BindUITopMenuGoneSelector).subscribe(LayoutMenuGoneSetter(this)::invoke),
                layout.mapDistinct(ViewDayLogButtonGoneMapper).subscribe(BindUIRightButtonGone(this)::invoke),
                layout.mapNotNull(ViewUsersButtonGoneGetter).distinctUntilChanged().subscribe(RightExtraButtonVisibilityObserver(this)::invoke),
                layout.mapNotNull(SingleMeasurementContainerGoneGetter).distinctUntilChanged().subscribe(SingleMeasurementContainerGoneSetter(this)::invoke),
                layout.mapNotNull(MeasurementMethodGoneGetter).distinctUntilChanged().subscribe(MeasurementMethodGoneSetter(this)::invoke),
                layout.mapNotNull(BottomLayoutGoneGetter).distinctUntilChanged().subscribe(BottomLayoutGoneSetter(this)::invoke),
                layout.mapNotNull(SingleWorkflowBottomLayoutGoneGetter).distinctUntilChanged().subscribe(SanitizerRangeGoneSetter(this)::invoke),
                layout.mapNotNull(ColdHotBottomLayoutGoneGetter).distinctUntilChanged().subscribe(IdealTemperaturesGoneSetter(this)::invoke),
                vm.mapNotNull(BatteryImageInvisibleGetter).distinctUntilChanged().subscribe(BatteryIndicatorInvisibleSetter(this)::invoke),
                vm.mapNotNull(BatteryImageResIdGetter).distinctUntilChanged().subscribe(BatteryIndicatorImageLoader(this)::invoke),
                vm.mapNotNull(MeasurementMethodTextGetter).distinctUntilChanged().subscribe(MeasurementMethodTextSetter(this)::invoke),
                vm.mapNotNull(MeasurementResultsGoneGetter).distinctUntilChanged().subscribe(SingleMeasurementResultsGoneSetter(this)::invoke),
                vm.mapNotNull(RecognizedProductNameGetter).distinctUntilChanged().subscribe(SingleMeasurementTextSetter(this)::invoke),
                vm.mapNotNull(TempValueGetter).distinctUntilChanged().subscribe(SingleMeasurementValueSetter(this)::invoke),
                vm.mapNotNull(SafetyIndicatorInvisibleGetter).distinctUntilChanged().subscribe(SafetyIndicatorStateObserver(this)::invoke),
                vm.mapDistinct(SafetyIndicatorTextMapper).subscribe(SafetyIndicatorTextObserver(this)::invoke),
                vm.mapDistinct(SafetyIndicatorImageMapper).subscribe(SafetyIndicatorImageObserver(this)::invoke),
                vm.mapDistinct(CountdownTextMapper).subscribe(CountdownTextObserver(this)::invoke),
                vm.mapDistinct(AnimateBluetoothIconMapper).subscribe(BluetoothButtonAnimationObserver(this)::invoke),
                vm.mapDistinct(AnimateConnectionTextMapper).subscribe(ConnectionStatusAnimationObserver(this)::invoke),
                vm.mapDistinct(DeviceConnectionTextMapper).subscribe(ConnectionStatusTextObserver(this)::invoke),
                vm.mapDistinct(DeviceReadingsTextMapper).subscribe(DeviceReadingsTextObserver(this)::invoke),
                vm.mapDistinct(MeasuringSurfaceTemperatureTextMapper).subscribe(GotempTakingMeasurementTextObserver(this)::invoke),
                ranges.subscribe(RecommendedTempsUpdater(this)::invoke)
            )

            // The camera preview exists only in the recognition layout, which is why this binding
            // is used only in that mode.
            val cameraPreview = recognitionModeBinding.cameraPreview

            // Each event stream is wrapped by requireUserSession, the same wrapper the effect
            // feedbacks in mainFlow get.
            val uiEvents = listOf<Observable<MeasureCameraFlow.Event>>(
                actionBarPublishSubject,
                backPublishSubject,
                cameraPreview.bullseyeClicks.map(BullseyeClickedMapper),
                // checkedChanges emits the current checked id on subscribe, and skip(1) drops it so
                // attaching the UI never sends a TempScaleChanged by itself.
                recognitionModeBinding.radioTempUnits.checkedChanges().skip(1).map(TempScaleChangedMapper(this)),
                correctiveActionClicks(source),
                recognitionModeBinding.txtImageRecognitionSingleMeasurement.clicks().map(TappedProductNameMapper),
                recognitionModeBinding.calibrateButton.clicks().map(CalibrateMapper),
                recognitionModeBinding.layoutStartNewTemplog.clicks().map(StartNewTempLogClickedMapper),
                recognitionModeBinding.layoutUpdateTemplog.clicks().map(UpdateTempLogClickedMapper),
                recognitionModeBinding.layoutReviewTemplog.clicks().map(ReviewTempLogClickedMapper),
            ).map { it.requireUserSession() }

            // Bindings pairs the view subscriptions with the event streams that feed the flow, so
            // detaching the binding disposes both.
            Bindings(arrayUI, uiEvents)
        }

    /**
     * switchMap replaces the click subscription on every state. Taps on the safety indicator turn
     * into events only while the measurement is Completed, and each event carries that Completed
     * state's action.
     */
    private fun correctiveActionClicks(state: Observable<MeasureCameraFlow.State>): Observable<MeasureCameraFlow.Event> {
        return state
            .switchMap {
                when (val measurementState = it.measurementState) {
                    is MeasureCameraFlow.MeasureRecognizeState.Completed -> {
                        recognitionModeBinding.layoutSafetyIndicator.clicks().map(CorrectiveActionClickEvent(measurementState))
                    }
                    else -> {
                        Observable.empty()
                    }
                }
            }

    }


    /**
     * Lazy, so it is built on first use in onCreate. The reducer runs on the main-thread
     * scheduler, and the listed effects run for as long as the run subscription lives.
     */
    private val mainFlow by lazy {
        // While a temp log is being started or updated, the create-measurement-log modal runs for
        // the store and its output is fed back as CompletedCreatingMeasurementLog.
        val createMeasurementLogFeedback = reactNullable(
            query = MeasurementLogStoreSelector,
            effects = MeasurementLogFeedbackStarter(this@HomeFragment)
        )

        Flow(
            MeasureCameraFlow.reduce(),
            AndroidSchedulers.mainThread(),

            listOf(
                takePictureFeedback(),
                toggleCalibrateFeedback(),
                recognitionFeedback(),
                saveMeasurementFeedback(),
                createMeasurementLogFeedback,
                updateTempLogNavigationFeedback(),
                reviewTempLogNavigationFeedback(),
                scanBLENavigationFeedback(),
                pickItemNavigationFeedback(),
                correctiveActionNavigationFeedback(),
                singleMeasurementCompletedFeedback()
            ).map { it.requireUserSession() }
        )
    }

    /**
     * Item-list mode only. It binds the live temperature views through LiveTempViewModel.
     */
    private fun bindUIItemListMode(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> =
        bind { stateAndScheduler: ObservableSchedulerContext<MeasureCameraFlow.State> ->

            listModeBinding.txtCameraTakingMeasurement.text =
                String.format(
                    getString(R.string.s_camera_subtemp_is_measuring),
                    getString(R.string.app_name)
                )

            // Item-list mode projects each state into its own view model and skips the layout and
            // range projections, since this layout has no camera, range or safety views.
            val vm = stateAndScheduler.source.map(ListModeViewModelFactory)

            val fUI = listOf(
                vm.mapDistinct(ListModeBluetoothIconSelector).subscribe(ListModeBluetoothAnimation(this)::invoke),
                vm.mapDistinct(ListModeDeviceConnectionSelector).subscribe(ListModeNoDeviceTextVisibility(this)::invoke),
                vm.mapDistinct(ListModeIsMeasuringSelector).subscribe(ListModeCameraTakingVisibility(this)::invoke),
                vm.mapDistinct(ListModeLiveTempLabelSelector).subscribe(ListModeTemperatureText(this)::invoke),
                vm.mapDistinct(ListModeMeasurementModeLabelSelector).subscribe(ListModeInfraText(this)::invoke)
            )

            // Only the action bar subject and the three temp-log buttons feed the flow here. No
            // back, camera, scale or corrective-action events come from this layout.
            val uiEvents = listOf<Observable<MeasureCameraFlow.Event>>(
                actionBarPublishSubject,
                listModeBinding.layoutStartNewTemplog.clicks().map(ListModeStartNewTempLogEvent),
                listModeBinding.layoutUpdateTemplog.clicks().map(ListModeUpdateTempLogEvent),
                listModeBinding.layoutReviewTemplog.clicks().map(ListModeReviewTempLogEvent)
            )

            Bindings(fUI, uiEvents)
        }

    /**
     * Runs while TakePictureFeedback yields Unit for the state. Each run sets a fresh camera
     * listener and asks the preview for one picture.
     */
    private fun takePictureFeedback(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> =
        reactNullable(
            query = TakePictureFeedback,
            effects = { _: Unit ->
                Observable.create<MeasureCameraFlow.Event> { emitter ->
                    val calendar = Calendar.getInstance()
                    // Calendar.MONTH counts from 0, so one is added, and nothing is zero-padded. A
                    // picture taken on the fifth of March lands under the folder path ending
                    // "/3/5", after the year folder.
                    val context: Context? = activity
                    // Pictures are stored per store and per day
                    val path = "${context?.getExternalFilesDir(null)?.toString()}" +
                            "/${EntityManager.currentStore(context).number}" +
                            "/${calendar.get(Calendar.YEAR)}" +
                            "/${calendar.get(Calendar.MONTH) + 1}" +
                            "/${calendar.get(Calendar.DAY_OF_MONTH)}"
                    // The listener turns the camera callbacks into events. When the state leaves
                    // TakingPicture the stream is disposed and the listener is removed, so later
                    // pictures reach no stale emitter.
                    recognitionModeBinding.cameraPreview.setCameraListener(TakePictureCameraListener(emitter))
                    // The listener is set before takePicture so that the callbacks for this
                    // picture reach this emitter.
                    recognitionModeBinding.cameraPreview.takePicture(path)

                    emitter.setCancellable {
                        ZYLog.log("Removed camera listener")
                        recognitionModeBinding.cameraPreview.setCameraListener(null)
                    }
                }
            }
        )

    /**
     * Runs while ToggleCalibrateFeedback yields Unit. CalibrationDoneEmitterListener holds the
     * emitter, so calibration results come back to the flow as events.
     */
    private fun toggleCalibrateFeedback(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> =
        reactNullable(
            query = ToggleCalibrateFeedback,
            effects = { _: Unit ->
                Observable.create<MeasureCameraFlow.Event> { emitter ->
                    recognitionModeBinding.cameraPreview.calibrate(CalibrationDoneEmitterListener(emitter))
                    // Disposing when calibration ends stops calibration on the preview.
                    emitter.setCancellable { recognitionModeBinding.cameraPreview.stopCalibration() }
                }
            }
        )

    /**
     * Runs while the route is UpdateTempLog. It passes the day log and the measurement log's time
     * interval (null when there is no measurement log) to the host, then emits ResetRoute back
     * into the flow.
     */
    private fun updateTempLogNavigationFeedback(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> =
        reactNullable(
            query = UpdateTempLogRouteSelector,
            effects = { x: MeasureCameraFlow.Route.UpdateTempLog ->
                mListener.onUpdateTempLogClicked(x.dayLog, x.measurementLog?.timeInterval)
                Observable.just(MeasureCameraFlow.Event.ResetRoute)
            }
        )


    /**
     * Called through RecommendedTempsUpdater from the ranges projection. It writes only
     * recognition-layout views, so it must not run in item-list mode.
     */
    internal fun updateRecommendedTemps(h: HotColdRangeTexts) {
        recognitionModeBinding.txtTempcoldRange.setText(
            h.leftRange,
            TextView.BufferType.SPANNABLE
        )
        recognitionModeBinding.txtColdrangeIdeal.setText(
            h.leftIdealRange,
            TextView.BufferType.SPANNABLE
        )
        recognitionModeBinding.txtTemphotRange.setText(
            h.rightRange,
            TextView.BufferType.SPANNABLE
        )
        recognitionModeBinding.txtHotrangeIdeal.setText(
            h.rightIdealRange,
            TextView.BufferType.SPANNABLE
        )
    }

    /**
     * Yields a query only in two cases. An InProgress measurement yields one when it is both
     * selecting items and measured, using the candidate entries. A ChangingProduct state yields
     * one using allMles. Any other InProgress combination, or any other state, yields null. Both
     * cases force dayLog non-null and throw if it is missing.
     */
    private fun MeasureCameraFlow.State.pickAnItemQuery(): PickItemQuery? {
        when (val ms = measurementState) {
            is MeasureCameraFlow.MeasureRecognizeState.InProgress -> {
                if (ms.productDetectionState is MeasureCameraFlow.ProductDetectionState.SelectingItems && ms.tempMeasurementState is MeasureCameraFlow.TempMeasurementState.Measured) {
                    return PickItemQuery(
                        dayLog!!,
                        measurementLog,
                        (ms.productDetectionState as MeasureCameraFlow.ProductDetectionState.SelectingItems).mles
                    )
                }
            }
            is MeasureCameraFlow.MeasureRecognizeState.ChangingProduct -> {
                return PickItemQuery(dayLog!!, measurementLog, allMles)
            }
            else -> {
            }
        }
        return null
    }

    /**
     * Runs while pickAnItemQuery is non-null. The entries are shown in the PickAnItemFlow modal,
     * and its result is mapped together with the query that started it, so the resulting event
     * knows the day log and measurement log it belongs to.
     */
    private fun pickItemNavigationFeedback(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> =
        reactNullable(
            query = { it: MeasureCameraFlow.State ->
                it.pickAnItemQuery()
            },
            effects = { query: PickItemQuery ->
                this.requireActivity().startModalsFlow(
                    PickAnItemInput.createFromMles(query.mles),
                    PickAnItemFlow
                ).map(PickItemEventMapper(query))
            }
        )


    /**
     * Yields the route only when it is CorrectiveAction; any other route gives null, which stops
     * the effect below.
     */
    private fun MeasureCameraFlow.State.shouldNavigateToCorrectiveAction(): MeasureCameraFlow.Route.CorrectiveAction? =
        route as? MeasureCameraFlow.Route.CorrectiveAction

    /**
     * Runs while the route is CorrectiveAction. The host is asked for the corrective-action screen
     * only when the action has a measurement session and requiresNextAction is true.
     */
    private fun correctiveActionNavigationFeedback(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> =
        reactNullable(
            query = { state: MeasureCameraFlow.State ->
                state.shouldNavigateToCorrectiveAction()
            },
            effects = { action: MeasureCameraFlow.Route.CorrectiveAction ->
                val ma = action.action.measurementSession

                if (ma != null && action.action.requiresNextAction()) {
                    // Whether or not the screen was requested, the effect then listens on RxBus,
                    // so results posted there while this route is set turn into events.
                    mListener.onCorrectiveActionRequested(action.action, 0)
                }

                RxBus.listen().map(CorrectiveActionResultEvent)
            }
        )

    /**
     * The prompt shows the default scale's unit with a degree sign. The entered value, or a
     * cancel, is passed on through EnterTempManuallyEventMapper.
     */
    private fun enterTempManuallyFeedback(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> =
        reactNullable(
            query = EnterTempManuallyFilter,
            effects = { _: Unit ->
                ActionValueAlertFactory.enterTemperatureAlert(
                    requireActivity(),
                    getString(
                        R.string.enter_temperature_message,
                        TemperatureScale.scaleDefault().stringWithDegree
                    ), "", false
                ).map(EnterTempManuallyEventMapper)
            }
        )


    /**
     * Runs while the route is ReviewTempLog. It calls the host once, then emits ResetRoute.
     */
    private fun reviewTempLogNavigationFeedback(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> =
        reactNullable(
            query = ReviewTempLogRouteSelector,
            effects = { _: MeasureCameraFlow.Route.ReviewTempLog ->
                mListener.onReviewTempLogClicked()
                Observable.just(MeasureCameraFlow.Event.ResetRoute)
            }
        )

    /**
     * Opens BleScanActivity on request from the flow. Unlike the automatic trigger in onResume, it
     * does not update lastTimeBleScanOpened.
     */
    private fun scanBLENavigationFeedback(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> =
        reactNullable(
            query = ScanBleRouteSelector,
            effects = { _: MeasureCameraFlow.Route.ScanBLE ->
                val intent = Intent(activity, BleScanActivity::class.java)
                startActivity(intent)
                Observable.just(MeasureCameraFlow.Event.ResetRoute)
            }
        )

    /**
     * The effect never emits or completes. It only waits 800 ms on the main thread and then calls
     * the listener. If the output is cleared within those 800 ms, the subscription is disposed and
     * the listener is never called.
     */
    private fun singleMeasurementCompletedFeedback(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> =
        reactNullable(
            query = SingleMeasurementOutputSelector,
            effects = { result: MeasureCameraFlow.SingleMeasurementFlowOutput ->
                Observable.create<MeasureCameraFlow.Event> {
                    // Nothing is fed back to the flow, so the output stays set after this call.
                    mListener.onSingleMeasurementCompleted(
                        result.action,
                        result.navigateToCAScreen
                    )
                }.delaySubscription(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            }
        )


    companion object {

        // Key shared by newInstance, which writes the encoded mode, and onCreate, which reads it
        // back.
        const val ARG_MODE = "mode"
        const val TAG = "HomeFragment"
        const val HOME_FRAGMENT = 0x00

        // The mode is stored in encoded Serializable form and decoded in onCreate together with
        // the Realm instance.
        fun newInstance(mode: MeasureCameraFlow.Mode): HomeFragment {
            val fragment = HomeFragment()
            val args = Bundle()
            args.putSerializable(
                ARG_MODE,
                mode.encode()
            )
            fragment.arguments = args
            return fragment
        }

        //Date keeping track of the last time we opened the bleScanActivty
        internal var lastTimeBleScanOpened = daysAgo(1)
    }


    /**
     * Called from onCreateView with the chosen layout's parentView. The bluetooth button sends
     * ScanBLE through actionBarPublishSubject in both modes.
     */
    override fun initActionBar(context: Context?, layout: LinearLayout?) {
        super.initActionBar(context, layout)

        // The menu tap is ignored when the context is no longer valid. It also does nothing if the
        // host is not a MainActivity.
        actionBar.showMenuButton { view: View ->
            if (!isContextValid) return@showMenuButton
            (activity as? MainActivity)?.toggle()
        }

        actionBar.setLeftImageButton(R.drawable.toggle_edit_bluetooth) { view: View ->
            actionBarPublishSubject.onNext(MeasureCameraFlow.Event.ScanBLE)
        }

        bluetoothBtn = actionBar.getLeftImageButton()

        // Item-list mode gets no review or user buttons, so ViewDayLogClicked is never sent from
        // the action bar in that mode.
        if(!isItemListMode){
            // review button
            actionBar.setRightImageButton(R.drawable.ic_review
            ) { view -> actionBarPublishSubject.onNext(MeasureCameraFlow.Event.ViewDayLogClicked) }

            //right btn
            actionBar.setRightExtraImageButton(R.drawable.user_icon_with_padding) { showUserPopover(it) }
        }

    }


    /**
     * Throws NullPointerException unless onCreateView inflated the item-list layout.
     */
    internal val listModeBinding: FragmentHomeItemListModeBinding
        get() = _listModeBinding!!

    /**
     * Throws NullPointerException unless onCreateView inflated the recognition layout. Every
     * recognition-only path must check isItemListMode first.
     */
    internal val recognitionModeBinding: FragmentHomeAutoRecognitionModeBinding
        get() = _recognitionModeBinding!!

    /**
     * Being a data class, two queries built from equal day log, measurement log and entry list
     * compare equal.
     */
    data class PickItemQuery(val dayLog: DayLog, val measurementLog: MeasurementLog?, val mles: List<MeasurementLogEntry>)


}

/**
 * Each read builds a new title, "review" followed by "a temp log", with the first word styled in
 * the review color.
 */
private val reviewTempLogTitle: SpannableStringBuilder get() {
    val review = getString(R.string.review)
    val aTempLog = getString(R.string.a_temp_log)
    val titleBuilder = SpannableStringBuilder("$review $aTempLog")
    titleBuilder.buildColoredString(review, R.color.reviewTemplog)
    return titleBuilder
}

/**
 * Same pattern as the review title: the start word is styled with the startNewTemplog color and
 * the rest is left plain.
 */
private val startTempLogTitle: SpannableStringBuilder get() {
    val start = getString(R.string.start)
    val aNewTempLog = getString(R.string._a_new_temp_log)
    val titleBuilder = SpannableStringBuilder("""$start $aNewTempLog""")
    titleBuilder.buildColoredString(start, R.color.startNewTemplog)
    return titleBuilder
}

/**
 * Uses the a_temp_log string even though the local is named aNewTempLog. The update word gets the
 * updateTemplog color.
 */
private val updateTempLogTitle: SpannableStringBuilder get() {
        val update = getString(R.string.update)
        val aNewTempLog = getString(R.string.a_temp_log)
        val titleBuilder = SpannableStringBuilder("""$update $aNewTempLog""")
        titleBuilder.buildColoredString(update, R.color.updateTemplog)
        return titleBuilder
    }

/**
 * All three spans run from index 0 to text.length, so text must be the builder's prefix. Each
 * title passes its first word, and for a 6-character first word, indices 0 to 5 become bold,
 * colored and 1.1 times larger.
 */
private fun SpannableStringBuilder.buildColoredString(text: String, @ColorRes color: Int) {
    setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    setSpan(
        ForegroundColorSpan(getColor(color)), 0, text.length, 0
    )
    setSpan(RelativeSizeSpan(1.1f), 0, text.length, 0)
}
