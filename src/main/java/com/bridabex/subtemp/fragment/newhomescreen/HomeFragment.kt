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
import com.bridabex.nomeMp.flows.pickAnItem.PickAnItemResult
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
import com.bridabex.subtemp.nome.pickAnItemFlow.pickAnItemFlow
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

class HomeFragment : BaseFragment() {

    private lateinit var mListener: OnHomeFragmentInteractionListener


    private var _recognitionModeBinding: FragmentHomeAutoRecognitionModeBinding? = null

    private var _listModeBinding: FragmentHomeItemListModeBinding? = null

    private var compositeDisposable: io.reactivex.disposables.CompositeDisposable = CompositeDisposable()

    private var uiCompositeDisposable: io.reactivex.disposables.CompositeDisposable = CompositeDisposable()

    lateinit var bluetoothBtn: RelativeLayout

    private lateinit var state: MeasureCameraFlow.State

    /**
     * Requires the arguments set by newInstance; requireArguments throws without them. The mode
     * cannot change for the fragment's life, since the value is cached.
     */
    private val isItemListMode by lazy {
        requireArguments()[ARG_MODE] is ModeSerializable.ItemList
    }

    fun goBackHome() {
        backPublishSubject.onNext(MeasureCameraFlow.Event.PressedBack(MeasureCameraFlow.Mode.Home))
    }

    private val actionBarPublishSubject = PublishSubject.create<MeasureCameraFlow.Event>()

    private val mlePublishSubject = PublishSubject.create<Optional<String>>()

    private val backPublishSubject = PublishSubject.create<MeasureCameraFlow.Event>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Only the binding for the current mode is inflated, and the other stays null. Every use
        // of recognitionModeBinding must sit behind !isItemListMode, or the getter's !! throws.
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

    /**
     * Request 10012 returns a picked entry id under "MeasurementLogEntryId". Only RESULT_OK and
     * RESULT_CANCELED emit; any other result code for this request is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            10012 -> {
                when (resultCode) {
                    android.app.Activity.RESULT_OK -> {
                        val mleId = (data?.getStringExtra("MeasurementLogEntryId")).asOptional
                        Log.v(TAG, "Measurement Log Entry Picked $mleId")
                        mlePublishSubject.onNext(mleId)
                    }
                    android.app.Activity.RESULT_CANCELED -> {
                        // Cancelling sends None so the flow is told no entry was picked.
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
        // mListener is lateinit and is used by the navigation feedbacks, so a host that does not
        // implement the interface fails at once here.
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
        // The mode is stored in arguments as ModeSerializable and turned back into a Mode here
        // using Realm.
        val mode =
            MeasureCameraFlow.Mode.decode(
                requireArguments().getSerializable(ARG_MODE) as ModeSerializable,
                RealmService.getmRealm()
            )

        // The flow runs from onCreate until onDestroy, independent of the UI feedbacks attached in
        // onResume. While paused, state keeps updating with no UI bound.
        mainFlow.run(
            MeasureCameraFlow.State(
                mode = mode,
                store = EntityManager.currentStore(requireContext()),
                isItemListMode = isItemListMode
            )
        ).subscribe {
            // state is lateinit and is set only once the flow emits. shouldGoHomeOnBackPressed
            // throws UninitializedPropertyAccessException if called before that.
            state = it
        }.addTo(compositeDisposable)
    }

    override fun onDestroy() {
        super.onDestroy()

        // This disposes the state subscription made in onCreate. A fresh container is swapped in
        // for any later additions.
        compositeDisposable.clear()
        compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    }

    override fun onPause() {
        super.onPause()

        // UI feedbacks and the BLE-scan subscription live only between resume and pause. A fresh
        // container is swapped in so onResume can add to it again.
        uiCompositeDisposable.clear()
        uiCompositeDisposable = io.reactivex.disposables.CompositeDisposable()

        // Device value reads are off while hidden. onResume turns them back on after the feedbacks
        // are attached.
        BleManager.pushNewEvent(BleEvent.EnableOrDisableRead(DeviceValues::class, false))

        if (!isItemListMode) {
            recognitionModeBinding.cameraPreview.stopCamera()
        }
    }

    override fun onResume() {
        super.onResume()

        if (!isItemListMode) {
            // The camera receives a handler bound to the main looper.
            val handler = Handler(Looper.getMainLooper())
            activity?.let { activity ->
                val displayMetrics = DisplayMetrics()
                // The camera is started with the full display size, not the preview view's size.
                activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

                val height = displayMetrics.heightPixels
                val width = displayMetrics.widthPixels
                recognitionModeBinding.cameraPreview.startCamera(width, height, handler)

                // ADJUST_PAN keeps the window size when the keyboard shows, so the preview is not
                // laid out again.
                activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            }
        }

        // Without an activity no feedbacks are attached, and the screen shows no state until the
        // next resume.
        activity?.let { activity ->

            val uiFeedbacks =
                if (isItemListMode) {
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

                    listOf(
                        bindUI(),
                        enterTempManuallyFeedback(),
                        bottomSheetFeedback(activity) { f ->
                            when (f) {
                                // Each bottom sheet choice maps to one event.
                                BottomSheetAlert.Choice.SSC -> {
                                    MeasureCameraFlow.Event.PressedBack(MeasureCameraFlow.Mode.SingleMesurement)
                                }
                                BottomSheetAlert.Choice.IL -> {
                                    MeasureCameraFlow.Event.ChoseItemList
                                }
                                BottomSheetAlert.Choice.MRL -> {
                                    MeasureCameraFlow.Event.ChoseMultipleMeasurements
                                }
                            }
                        }
                    )
                }

            // BLE connection status and alerts are bound in both modes; only the UI part differs.
            val feedbacks =
                uiFeedbacks + bleConnectionStatusFeedback() + alertFeedback(activity) { state: MeasureCameraFlow.State ->
                    state.alert
                }

            // Attached on every resume and detached on pause through uiCompositeDisposable.
            mainFlow.attachFeedbacks(feedbacks).addTo(uiCompositeDisposable)
        }

        BleManager.pushNewEvent(BleEvent.EnableOrDisableRead(DeviceValues::class, true))

        //Launch the Ble scan if  a subdio was found and morer ethan one dalite/blueCap was present
        BleManager.getBleStateObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                // This flatMap passes only MoreThanOneDeviceFoundWithOneSubdio, and take(1) then
                // ends the stream. The scan screen opens at most once per resume, but again after
                // each later resume if that state is emitted.
                when (it) {
                    BleState.MoreThanOneDeviceFoundWithOneSubdio -> Observable.just(Unit)
                    else -> Observable.empty<Unit>()
                }
            }
            .take(1)
            .subscribe {
                // This is stored in the companion, so it is shared by all instances and outlives
                // this fragment.
                lastTimeBleScanOpened = Date()
                //We only open the BleScanActivity the first time that we get this event
                val intent = Intent(activity, BleScanActivity::class.java)
                startActivity(intent)
                ZYLog.log("Opened BleScanActivity because the system found more than one device")
            }.addTo(uiCompositeDisposable)
    }

    /**
     * Back returns home only from MultipleMeasurements mode.
     */
    fun shouldGoHomeOnBackPressed(): Boolean {
        return state.mode is MeasureCameraFlow.Mode.MultipleMeasurements
    }

    /**
     * Recognition mode only. mapDistinct pushes a value to its view only when the projected field
     * changes.
     */
    private fun bindUI(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> =
        bind { stateAndScheduler: ObservableSchedulerContext<MeasureCameraFlow.State> ->
            val source = stateAndScheduler.source
            val vm = source.map { ViewModel(it) }
            val layout = source.map { LayoutViewModel(it) }
            val ranges = source.map { HotColdRangeTexts(it) }

            // Some flags drive two views: showNew enables the alpha view and hides the numeric
            // range, and safetyIndicatorLayout.show controls both the indicator and the action
            // text.
            val arrayUI = listOf(
                layout
                    .mapDistinct { it.recommendedTemperaturesLayout.showNew }
                    .subscribe { showNew ->
                        recognitionModeBinding.recommendedTemperaturesAlpha.isEnabled = showNew
                    },
                layout
                    .mapDistinct { it.recommendedTemperaturesLayout.showNew }
                    .subscribe { showNew ->
                        recognitionModeBinding.layoutTempRangeNumeric.visibility =
                            if (showNew) View.GONE else View.VISIBLE
                    },
                layout
                    .mapDistinct { it.cameraInstructionsLayout.title }
                    .subscribe { title ->
                        recognitionModeBinding.txtImageRecognitionSingleMeasurement.text = title
                    },
                layout
                    .mapDistinct { it.cameraInstructionsLayout.show }
                    .subscribe { show ->
                        recognitionModeBinding.txtImageRecognitionSingleMeasurement.isVisible = show
                    },
                layout
                    .mapDistinct { it.safetyIndicatorLayout.show }
                    .subscribe { show ->
                        recognitionModeBinding.cameraSafetyIndicator.isVisible = show
                    },
                layout
                    .mapDistinct { it.safetyIndicatorLayout.show }
                    .subscribe { show ->
                        recognitionModeBinding.txtRecommendedTemperaturesAction.isVisible = show
                    },
                layout
                    .mapDistinct { it.productLayout.show }
                    .subscribe { show ->
                        recognitionModeBinding.layoutCameraUiTempLog.isVisible = show
                    },
                layout
                    .mapDistinct { it.productLayout.takePicturePressable }
                    .subscribe { takePicture ->
                        recognitionModeBinding.layoutCameraUiTempLogInner.isVisible = takePicture
                    },
                layout
                    .mapDistinct { it.productLayout.show }
                    .subscribe { show ->
                        recognitionModeBinding.cameraUiGroup.isVisible = show
                    },
                layout
                    .mapDistinct { it.productLayout.noProductDetected }
                    .subscribe { noProduct ->
                        recognitionModeBinding.txtResultFromPicture.isVisible = noProduct
                    },
                vm
                    .mapDistinct { it.isRecommendedTemperaturesCollapsed }
                    .subscribe { collapsed ->
                        recognitionModeBinding.llCameraPreviewTempRecommendations.setBackgroundResource(
                            if (collapsed) R.drawable.top_section_collapsed else R.drawable.top_section_expanded
                        )
                    },
                vm
                    .mapDistinct { it.cameraInstructionsTitle }
                    .subscribe { title ->
                        recognitionModeBinding.txtImageRecognitionInstructionTitle.text = "" + title + ": "
                    },
                vm
                    .mapDistinct { it.cameraInstructionsDetail }
                    .subscribe { detail ->
                        recognitionModeBinding.txtImageRecognitionInstructionDetail.text = "" + detail
                    },
                vm
                    .mapDistinct { it.safetyIndicatorState }
                    .subscribe { indicator ->
                        val background =
                            if (indicator == ViewModel.UISafetyIndicatorState.Protect) R.drawable.cameraprotect else R.drawable.button_shape_out
                        // Protect uses its own background; Heat and Cool share the plain button
                        // shape.
                        recognitionModeBinding.layoutSafetyIndicator.setBackgroundResource(background)
                    },
                vm
                    .mapDistinct { it.safetyIndicatorState }
                    .subscribe { indicator ->
                        recognitionModeBinding.txtRecommendedTemperaturesAction.text =
                            when (indicator) {
                                // Protect leaves the action text empty.
                                ViewModel.UISafetyIndicatorState.Heat -> {
                                    "Heat"
                                }
                                ViewModel.UISafetyIndicatorState.Cool -> {
                                    "Cool"
                                }
                                ViewModel.UISafetyIndicatorState.Protect -> {
                                    ""
                                }
                            }
                    },
                vm
                    .mapDistinct { it.productName }
                    .subscribe { productName ->
                        recognitionModeBinding.layoutCameraUiTempLog.txtTempProductName.text = productName
                    },
                vm
                    .mapDistinct { it.actionTemp }
                    .subscribe { actionTemp ->
                        recognitionModeBinding.layoutCameraUiTempLogInner.txtTempLogActionTemp.text = actionTemp
                    },
                vm
                    .mapDistinct { it.actionTime }
                    .subscribe { actionTime ->
                        recognitionModeBinding.layoutCameraUiTempLogInner.txtTempLogActionTime.text = actionTime
                    },
                vm
                    .mapDistinct { it.actionTempEnabled }
                    .subscribe { enabled ->
                        recognitionModeBinding.layoutCameraUiTempLogInner.txtTempLogActionTemp.setBackgroundResource(
                            if (enabled) R.drawable.input_box_shape_in else R.drawable.input_box_shape_out
                        )
                    },
                vm
                    .mapDistinct { it.actionTimeEnabled }
                    .subscribe { enabled ->
                        recognitionModeBinding.layoutCameraUiTempLogInner.txtTempLogActionTime.setBackgroundResource(
                            if (enabled) R.drawable.input_box_shape_in else R.drawable.input_box_shape_out
                        )
                    },
                vm
                    .mapDistinct { it.hasProduct }
                    .subscribe { hasProduct ->
                        recognitionModeBinding.lblRecommendedTemps.text =
                            if (hasProduct) {
                                // The label text depends on whether a product has been recognized.
                                getString(R.string.product_temperature_recommendations)
                            } else {
                                getString(R.string.safety_indicator_instructions)
                            }
                    },
                vm
                    .mapDistinct { it.actionTempEnabled }
                    .subscribe { enabled ->
                        recognitionModeBinding.txtAdjustRecommended.isEnabled = enabled
                    },
                vm
                    .mapDistinct { it.noProductText }
                    .subscribe { text ->
                        recognitionModeBinding.txtResultFromPicture.text = text
                    },
                vm
                    .mapDistinct { it.isRecommendedTemperaturesCollapsed }
                    .subscribe { collapsed ->
                        recognitionModeBinding.txtAdjustRecommended.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            if (collapsed) R.drawable.onboarding_chevron_right else R.drawable.onboarding_chevron_down,
                            0
                        )
                    },
                vm
                    .mapDistinct { it.actionTempLabel }
                    .subscribe { label ->
                        recognitionModeBinding.layoutCameraUiTempLogInner.txtTempLogActionTimeLabel.text = label
                    },
                ranges.subscribe { value: HotColdRangeTexts ->
                    updateRecommendedTemps(
                        value
                    )
                }
            )

            val cameraPreview = recognitionModeBinding.cameraPreview

            // Every UI event passes through requireUserSession.
            val uiEvents = listOf<Observable<MeasureCameraFlow.Event>>(
                actionBarPublishSubject,
                backPublishSubject,
                cameraPreview.bullseyeClicks.map { MeasureCameraFlow.Event.ToggleShowOnboarding },
                recognitionModeBinding.radioTempUnits.checkedChanges()
                    .map { checkedId ->
                        MeasureCameraFlow.Event.TempUnitChanged(
                            when (checkedId) {
                                // checkedChanges emits the current checked id on subscribe, and
                                // skip(1) drops it so attaching the UI never sends a
                                // TempUnitChanged by itself. Only radio_c maps to Celsius; any
                                // other id, including -1 when nothing is checked, gives
                                // Fahrenheit.
                                R.id.radio_c -> {
                                    TemperatureScale.DegreesC
                                }
                                else -> {
                                    TemperatureScale.DegreesF
                                }
                            }
                        )
                    }.skip(1),
                correctiveActionClicks(source),
                recognitionModeBinding.txtImageRecognitionSingleMeasurement.clicks()
                    .map { MeasureCameraFlow.Event.PickAnItemClicked },
                recognitionModeBinding.calibrateButton.clicks().map { MeasureCameraFlow.Event.CalibrateCameraSystem },
                recognitionModeBinding.layoutStartNewTemplog.clicks()
                    .map { MeasureCameraFlow.Event.StartNewClicked },
                recognitionModeBinding.layoutUpdateTemplog.clicks()
                    .map { MeasureCameraFlow.Event.UpdateClicked },
                recognitionModeBinding.layoutReviewTemplog.clicks()
                    .map { MeasureCameraFlow.Event.ReviewClicked },
            ).map { it.requireUserSession() }

            Bindings(arrayUI, uiEvents)
        }

    /**
     * switchMap replaces the click subscription on every state. Taps on the safety indicator turn
     * into events only while the measurement is Completed, and each event carries that Completed
     * state.
     */
    private fun correctiveActionClicks(state: Observable<MeasureCameraFlow.State>): Observable<MeasureCameraFlow.Event> {
        return state
            .switchMap {
                when (val measurementState = it.measurementState) {
                    is MeasureCameraFlow.MeasureRecognizeState.Completed -> {
                        recognitionModeBinding.layoutSafetyIndicator.clicks().map { _ ->
                            MeasureCameraFlow.Event.CorrectiveActionClicked(
                                measurementState
                            )
                        }
                    }
                    else -> {
                        Observable.empty()
                    }
                }
            }

    }

    /**
     * Created lazily on first use in onCreate. The reducer runs on the main thread, and every
     * feedback is wrapped in requireUserSession.
     */
    private val mainFlow by lazy {
        // The log is created synchronously inside the effect, and its result is fed back as
        // MeasurementLogCreated. requireContext throws if the fragment is detached.
        val createMeasurementLogFeedback = reactNullable(
            query = { state: MeasureCameraFlow.State ->
                state.route as? MeasureCameraFlow.Route.CreateMeasurementLog
            },
            effects = { route: MeasureCameraFlow.Route.CreateMeasurementLog ->
                Observable.just<MeasureCameraFlow.Event>(
                    MeasureCameraFlow.Event.MeasurementLogCreated(route.createMeasurementLog(requireContext()))
                )
            }
        )

        // The takePicture and calibrate effects touch recognitionModeBinding, which exists only in
        // recognition mode.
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
     * Item-list mode only. It binds enabled states through LiveTempViewModel.
     */
    private fun bindUIItemListMode(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> =
        bind { stateAndScheduler: ObservableSchedulerContext<MeasureCameraFlow.State> ->

            listModeBinding.txtCameraTakingMeasurement.text =
                String.format(
                    getString(R.string.s_camera_subtemp_is_measuring),
                    getString(R.string.app_name)
                )


            val vm = stateAndScheduler.source.map { LiveTempViewModel(it) }

            val fUI = listOf(
                vm
                    .mapDistinct { it.temperatureIsEnabled }
                    .subscribe { enabled ->
                        listModeBinding.btnSetTemp.isEnabled = enabled
                    },
                vm
                    .mapDistinct { it.startIsEnabled }
                    .subscribe { enabled ->
                        listModeBinding.layoutStartNewTemplog.isEnabled = enabled
                    },
                vm
                    .mapDistinct { it.saveIsEnabled }
                    .subscribe { enabled ->
                        listModeBinding.layoutUpdateTemplog.isEnabled = enabled
                    },
                vm
                    .mapDistinct { it.reviewIsEnabled }
                    .subscribe { enabled ->
                        listModeBinding.layoutReviewTemplog.isEnabled = enabled
                    },
                vm
                    .mapDistinct { it.addDayLabel }
                    .subscribe { enabled ->
                        listModeBinding.itemExists.isEnabled = enabled
                    }
            )

            // Unlike the recognition-mode events, these are not passed through requireUserSession.
            val uiEvents = listOf<Observable<MeasureCameraFlow.Event>>(
                actionBarPublishSubject,
                listModeBinding.layoutStartNewTemplog.clicks().map { MeasureCameraFlow.Event.StartNewClicked },
                listModeBinding.layoutUpdateTemplog.clicks().map { MeasureCameraFlow.Event.UpdateClicked },
                listModeBinding.layoutReviewTemplog.clicks().map { MeasureCameraFlow.Event.ReviewClicked }
            )

            Bindings(fUI, uiEvents)
        }

    private fun takePictureFeedback(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> =
        reactNullable(
            query = { state: MeasureCameraFlow.State ->
                if (state.route is MeasureCameraFlow.Route.TakePicture) Unit else null
            },
            effects = { _: Unit ->
                Observable.create<MeasureCameraFlow.Event> { emitter ->
                    val calendar = Calendar.getInstance()
                    // Pictures go under the app's external files dir as store number, year, month,
                    // day. MONTH is zero-based, hence the +1, and parts are not zero-padded, so
                    // month index 0 gives folder "1".
                    val context: Context? = activity
                    // Pictures are stored per store and per day
                    val path = "${context?.getExternalFilesDir(null)?.toString()}" +
                            "/${EntityManager.currentStore(context).number}" +
                            "/${calendar.get(Calendar.YEAR)}" +
                            "/${calendar.get(Calendar.MONTH) + 1}" +
                            "/${calendar.get(Calendar.DAY_OF_MONTH)}"
                    // The listener below turns the next picture callback into PictureTaken. When
                    // the route leaves TakePicture the stream is disposed and the listener is
                    // removed, so later pictures reach no stale emitter.
                    recognitionModeBinding.cameraPreview.takePicture(path)

                    val listener = object : CameraListener {
                        override fun onPictureTaken(picture: File) {
                            emitter.onNext(MeasureCameraFlow.Event.PictureTaken(picture))
                        }
                    }
                    recognitionModeBinding.cameraPreview.setCameraListener(listener)

                    emitter.setCancellable {
                        ZYLog.log("Removed camera listener")
                        recognitionModeBinding.cameraPreview.setCameraListener(null)
                    }
                }
            }
        )

    private fun toggleCalibrateFeedback(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> =
        reactNullable(
            query = { state: MeasureCameraFlow.State ->
                if (state.route is MeasureCameraFlow.Route.Calibrate) Unit else null
            },
            effects = { _: Unit ->
                Observable.create<MeasureCameraFlow.Event> { emitter ->
                    recognitionModeBinding.cameraPreview.calibrate { calibration ->
                        emitter.onNext(MeasureCameraFlow.Event.CalibrationResult(calibration))
                    }
                    // The calibrate callback may emit repeatedly. Disposing when the route leaves
                    // Calibrate stops calibration on the preview.
                    emitter.setCancellable { recognitionModeBinding.cameraPreview.stopCalibration() }
                }
            }
        )

    /**
     * The listener receives the day log and, when there is a measurement log, its time interval,
     * otherwise null. ResetRoute then clears the route so the navigation is not repeated.
     */
    private fun updateTempLogNavigationFeedback(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> =
        reactNullable(
            query = { state: MeasureCameraFlow.State ->
                when (val r = state.route) {
                    is MeasureCameraFlow.Route.UpdateTempLog -> {
                        r
                    }
                    else -> null
                }
            },
            effects = { x: MeasureCameraFlow.Route.UpdateTempLog ->
                mListener.onUpdateTempLogClicked(x.dayLog, x.measurementLog?.timeInterval)
                Observable.just(MeasureCameraFlow.Event.ResetRoute)
            }
        )

    /**
     * Each range text is set as SPANNABLE so styled spans can be applied later.
     */
    private fun updateRecommendedTemps(h: HotColdRangeTexts) {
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
     * In progress, a query is produced only when items are being selected and the temperature is
     * already measured. While changing product, it offers every entry in allMles. dayLog must be
     * non-null in both cases, or !! throws.
     */
    private fun MeasureCameraFlow.State.pickAnItemQuery(): PickItemQuery? {
        when (val ms = measurementState) {
            is MeasureCameraFlow.MeasureRecognizeState.InProgress -> {
                // The explicit cast is needed because productDetectionState cannot be smart-cast
                // here.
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

    private fun pickItemNavigationFeedback(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> =
        reactNullable(
            query = { it: MeasureCameraFlow.State ->
                it.pickAnItemQuery()
            },
            effects = { query: PickItemQuery ->
                this.requireActivity().startModalsFlow(
                    PickAnItemInput.createFromMles(query.mles),
                    pickAnItemFlow
                )
                    .map<MeasureCameraFlow.Event> { result ->
                        when (result) {
                            is Optional.Some -> {
                                when (val r = result.data) {
                                    is PickAnItemResult.Item -> {
                                        MeasureCameraFlow.Event.PickedItem(
                                            r.item,
                                            PickAnItem.Picked.Existing(null)
                                        )
                                    }
                                    is PickAnItemResult.NewItem -> {
                                        // A new item requires measurementLog to be non-null with
                                        // at least one entry, and the first entry is the one being
                                        // changed. Without that entry, the !! throws.
                                        val mleBeingChanged =
                                            query.measurementLog!!.measurementLogEntryCollection!!.firstOrNull()!!

                                        MeasureCameraFlow.Event.PickedItem(
                                            r.newItem,
                                            mleBeingChanged.subdioProduct?.let {
                                                // The entry's product name is used when it has a
                                                // product, otherwise its category. Either must be
                                                // non-null.
                                                PickAnItem.Picked.NewProduct(it.name!!)
                                            } ?: PickAnItem.Picked.NewItem(mleBeingChanged.subdioCategory!!)
                                        )
                                    }
                                    else -> {
                                        // Any other result, and a cancelled selection, clears the
                                        // route so the picker is not reopened.
                                        MeasureCameraFlow.Event.ResetRoute
                                    }
                                }
                            }
                            else -> {
                                //Selection cancelled
                                MeasureCameraFlow.Event.ResetRoute
                            }
                        }
                    }
            }
        )

    private fun MeasureCameraFlow.State.shouldNavigateToCorrectiveAction(): MeasureCameraFlow.Route.CorrectiveAction? =
        route as? MeasureCameraFlow.Route.CorrectiveAction

    private fun correctiveActionNavigationFeedback(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> =
        reactNullable(
            query = { state: MeasureCameraFlow.State ->
                state.shouldNavigateToCorrectiveAction()
            },
            effects = { action: MeasureCameraFlow.Route.CorrectiveAction ->
                val ma = action.action.measurementSession

                if (ma != null && action.action.requiresNextAction()) {
                    mListener.onCorrectiveActionRequested(action.action, 0)
                }

                RxBus.listen().map<MeasureCameraFlow.Event> { x: Any? ->
                    MeasureCameraFlow.Event.CameraSystemConfigurationChangedEvent(
                        x!!
                    )
                }
            }
        )

    /**
     * The prompt shows the default scale's unit with a degree sign. The entered value, or its
     * absence, is passed on as EnterTempResult.
     */
    private fun enterTempManuallyFeedback(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> =
        reactNullable(
            query = { state: MeasureCameraFlow.State ->
                val mRoute = state.route
                when (mRoute) {
                    MeasureCameraFlow.Route.EnterTempManually -> {
                        Unit
                    }
                    else -> null
                }
            },
            effects = { _: Unit ->
                ActionValueAlertFactory.enterTemperatureAlert(
                    requireActivity(),
                    getString(
                        R.string.enter_temperature_message,
                        TemperatureScale.scaleDefault().stringWithDegree
                    ), "", false
                )
                    .map<MeasureCameraFlow.Event> { optionalInt: Optional<Float> ->
                        MeasureCameraFlow.Event.EnterTempResult(
                            optionalInt
                        )
                    }
            }
        )


    /**
     * ResetRoute right after navigating keeps the same route from triggering the listener again.
     */
    private fun reviewTempLogNavigationFeedback(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> =
        reactNullable(
            query = { state: MeasureCameraFlow.State ->
                state.route as? MeasureCameraFlow.Route.ReviewTempLog
            },
            effects = { _: MeasureCameraFlow.Route.ReviewTempLog ->
                mListener.onReviewTempLogClicked()
                Observable.just(MeasureCameraFlow.Event.ResetRoute)
            }
        )

    /**
     * The scan activity is opened once per ScanBLE route, and ResetRoute clears the route
     * afterwards.
     */
    private fun scanBLENavigationFeedback(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> =
        reactNullable(
            query = { state: MeasureCameraFlow.State ->
                state.route as? MeasureCameraFlow.Route.ScanBLE
            },
            effects = { _: MeasureCameraFlow.Route.ScanBLE ->
                val intent = Intent(activity, BleScanActivity::class.java)
                startActivity(intent)
                Observable.just(MeasureCameraFlow.Event.ResetRoute)
            }
        )

    /**
     * The effect never emits or completes. It only waits 800 ms on the main thread and then calls
     * the listener. If the route leaves SingleTempCompleted within those 800 ms, the subscription
     * is disposed and the listener is never called.
     */
    private fun singleMeasurementCompletedFeedback(): (ObservableSchedulerContext<MeasureCameraFlow.State>) -> Observable<MeasureCameraFlow.Event> =
        reactNullable(
            query = { state: MeasureCameraFlow.State ->
                when (val route = state.route) {
                    is MeasureCameraFlow.Route.SingleTempCompleted -> route.output
                    else -> null
                }
            },
            effects = { result: MeasureCameraFlow.SingleMeasurementFlowOutput ->
                Observable.create<MeasureCameraFlow.Event> {
                    // Nothing is fed back to the flow, so the route stays SingleTempCompleted
                    // after this call.
                    mListener.onSingleMeasurementCompleted(
                        result.action,
                        result.navigateToCAScreen
                    )
                }.delaySubscription(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            }
        )


    companion object {

        const val ARG_MODE = "mode"
        const val TAG = "HomeFragment"
        const val HOME_FRAGMENT = 0x00

        // The mode is encoded to a serializable form because Bundle arguments must hold
        // serializable values. onCreate decodes it.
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
        private var lastTimeBleScanOpened = daysAgo(1)
    }


    /**
     * Called from onCreateView with the mode's parent view. The Bluetooth button feeds ScanBLE
     * into the flow, while the review and user buttons exist only in recognition mode.
     */
    override fun initActionBar(context: Context?, layout: LinearLayout?) {
        super.initActionBar(context, layout)

        // Taps after the context is no longer valid are ignored.
        actionBar.showMenuButton { view: View ->
            if (!isContextValid) return@showMenuButton
            (activity as? MainActivity)?.toggle()
        }

        actionBar.setLeftImageButton(R.drawable.toggle_edit_bluetooth) { view: View ->
            actionBarPublishSubject.onNext(MeasureCameraFlow.Event.ScanBLE)
        }

        bluetoothBtn = actionBar.getLeftImageButton()

        if(!isItemListMode){
            // review button
            actionBar.setRightImageButton(R.drawable.ic_review
            ) { view -> actionBarPublishSubject.onNext(MeasureCameraFlow.Event.ViewDayLogClicked) }

            //right btn
            actionBar.setRightExtraImageButton(R.drawable.user_icon_with_padding) { showUserPopover(it) }
        }

    }


    /**
     * Throws NullPointerException before onCreateView or when the fragment is in recognition mode.
     */
    private val listModeBinding: FragmentHomeItemListModeBinding
        get() = _listModeBinding!!

    /**
     * Throws NullPointerException before onCreateView or when the fragment is in item-list mode.
     */
    private val recognitionModeBinding: FragmentHomeAutoRecognitionModeBinding
        get() = _recognitionModeBinding!!

    /**
     * Input for the pick-an-item modal. dayLog is required, and mles lists the entries offered for
     * picking.
     */
    data class PickItemQuery(val dayLog: DayLog, val measurementLog: MeasurementLog?, val mles: List<MeasurementLogEntry>)


}
