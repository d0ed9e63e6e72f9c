/*
 * Shows a screen where a measurement for one measurement log entry is entered by hand, backed by a
 * required camera photo. newInstance stores only the entry and optional session ids, and onCreate
 * reloads both from Realm. onCreateView binds the views and fills in the product name, recommended
 * range, unit and hint. onViewCreated wires the camera preview, whose listener records the
 * captured image path, while onResume and onPause start and stop the camera. The Done button
 * checks the photo and the input, parses the number for the current locale, wraps it in an
 * ActionValue and hands it to ActionUseCase before telling the host activity.
 */
package com.bridabex.subtemp.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.bridabex.subtemp.R
import com.bridabex.subtemp.camera.CameraListener
import com.bridabex.subtemp.camera.CroppedCameraPreview
import com.bridabex.subtemp.main.BaseFragment
import com.bridabex.subtemp.main.appFlows.userSession.requireUserSession
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementProgram
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.extentions.getNextActionNode
import com.bridabex.subtemp.services.base.Result
import com.bridabex.subtemp.settings.notifications.util.localizedItemName
import com.bridabex.subtemp.usecases.ActionUseCase
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.FileUtil
import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.subtemp.utilities.RangeUtils
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.exhaustive
import com.bridabex.subtemp.utilities.roundWithDecimalPlaces
import com.bridabex.subtemp.utilities.scaleDefault
import com.bridabex.subtemp.widget.LocalDecimalEditText
import com.bridabex.temperature.models.Temperature
import com.bridabex.temperature.models.TemperatureScale
import java.io.File
import java.text.NumberFormat
import java.text.ParseException
import java.util.Date

class ManualMeasurementFragment : BaseFragment() {
    /**
     * Host activity, cast in onAttach and passed to EntityManager.currentStore in onCreateView.
     */
    private var callback: FragmentActivity? = null
    private var mListener: ManualMeasurementFragmentListener? = null
    private var store: Store? = null
    private var parentView: LinearLayout? = null
    private var tempSwitch: RadioGroup? = null
    private var fahrenheitButton: RadioButton? = null
    private var celsiusButton: RadioButton? = null
    /**
     * Absolute path of the last captured photo, set by the camera listener; Done refuses to save
     * while it is null.
     */
    private var localImagePath: String? = null
    private var productNameTxt: TextView? = null
    private var unitTxt: TextView? = null
    private var recommendedTempsTxt: TextView? = null
    private var actionIndicatorTxt: TextView? = null
    private var temperatureHintTxt: TextView? = null
    /**
     * Scale read from stored defaults; it is re-read whenever the user switches units, and it
     * decides how typed temperatures are interpreted.
     */
    private var tempScale = TemperatureScale.scaleDefault()
    private var temperatureEdt: LocalDecimalEditText? = null
    private var cameraPreview: CroppedCameraPreview? = null
    /**
     * Assigned only in onCreate when arguments exist, so the fragment must be built through
     * newInstance before any view code reads it.
     */
    private lateinit var measurementLogEntry: MeasurementLogEntry
    /**
     * Stays null when no session id was passed or no session with that id exists, which makes Done
     * create a new session.
     */
    private var measurementSession: MeasurementSession? = null

    /**
     * Shortcut to the program of the loaded log entry; it needs measurementLogEntry to be
     * initialised.
     */
    private val measurementProgram: MeasurementProgram
        get() = this.measurementLogEntry.measurementProgram

    // Variable of the session's next action node, or of the program's root node when there is none
    private val variable: MeasurementVariable
        get() = (this.measurementSession?.getNextActionNode()
            ?: this.measurementLogEntry.measurementProgram.rootActionNode!!).resultVariable

    /**
     * Sanitizer and number programs have no unit choice, so the switch is hidden for them.
     * Otherwise the button for the current scale is checked and both buttons share one listener.
     */
    private fun setupTempSwitch() {
        when (this.measurementProgram.mainMeasurementVariable) {
            MeasurementVariable.SANITIZER, is MeasurementVariable.NUMBER -> {
                this.tempSwitch?.visibility = View.GONE
            }
            else -> {
                when (this.tempScale) {
                    TemperatureScale.Fahrenheit -> { fahrenheitButton?.isChecked = true }
                    TemperatureScale.Celsius -> { celsiusButton?.isChecked = true }
                }.exhaustive

                val listener = View.OnClickListener { view ->
                    val button = view as RadioButton
                    if (button.isChecked) {
                        // The clicked button's tag string is stored as the new scale, so each
                        // button's tag must be a value setTemperatureScale accepts;
                        // updateTempScale then reads it back.
                        UserDefaultsHelper.getInstance(activity).setTemperatureScale(view.tag as String)
                        this.updateTempScale()
                    }
                }

                fahrenheitButton!!.setOnClickListener(listener)
                celsiusButton!!.setOnClickListener(listener)
            }
        }
    }

    /**
     * Picks the range source by the program's main variable: ppm bounds with zero decimals for
     * sanitizer, the variable's decimals and unit for numbers, and the temperature bounds
     * otherwise.
     */
    private fun updateRecommendedText() {
        when (val mainMeasurementVariable = this.measurementProgram.mainMeasurementVariable) {
            MeasurementVariable.SANITIZER -> {
                val rangeText = RangeUtils.range(
                    this.measurementProgram.min,
                    this.measurementProgram.max.toFloat(),
                    0,
                    getString(R.string.s_to_s)
                ) + " " + getString(R.string.ppm)
                recommendedTempsTxt?.text = rangeText
                unitTxt!!.text = getString(R.string.ppm)
            }
            is MeasurementVariable.NUMBER -> {
                recommendedTempsTxt?.text = RangeUtils.range(
                    this.measurementProgram.min,
                    this.measurementProgram.max.toFloat(),
                    mainMeasurementVariable.decimalPlaces,
                    getString(R.string.s_to_s),
                    mainMeasurementVariable.unit
                )
                unitTxt?.text = mainMeasurementVariable.unit
            }
            else -> {
                recommendedTempsTxt?.text = RangeUtils.range(
                    this.measurementProgram.minTemperature,
                    this.measurementProgram.maxTemperature,
                    getString(R.string.s_to_s)
                )
                unitTxt?.text = tempScale.stringWithDegree
            }
        }

        // The hint comes from the next action node's variable, which can differ from the program's
        // main variable shown above.
        temperatureHintTxt?.text = this.variable.toString()
    }

    /**
     * Re-reads the stored scale before redrawing, so a unit change persisted by the switch
     * listener shows up in the range and unit labels.
     */
    private fun updateTempScale() {
        tempScale = TemperatureScale.scaleDefault()
        this.updateRecommendedText()
    }

    override fun initActionBar(context: Context?, layout: LinearLayout?) {
        super.initActionBar(context, layout)
        // The Done and Cancel buttons are installed here, whenever the action bar is set up.
        setActionBarIcons()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast runs before the listener check, so a host that is not a FragmentActivity fails
        // here with a ClassCastException rather than with the message below.
        callback = context as FragmentActivity

        if (context !is ManualMeasurementFragmentListener) {
            throw RuntimeException("${requireContext()} must implement ManualMeasurementFragmentListener")
        }

        mListener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = this.arguments
        if (arguments != null) {
            // The entry is looked up by the id stored by newInstance; the !! throws if no entry
            // with that id exists.
            this.measurementLogEntry =
                RealmService.getInstance()
                    .findAll(MeasurementLogEntry::class.java)
                    .where()
                    .equalTo("id", arguments.getString(ARG_MEASUREMENT_LOG_ENTRY_ID))
                    .findFirst()!!
            // The session lookup runs only when a session id was stored; a missing record leaves
            // the session null.
            this.measurementSession = arguments.getString(ARG_SESSION_ID)?.let {
                RealmService.getInstance()
                    .findAll(MeasurementSession::class.java)
                    .where()
                    .equalTo("id", it)
                    .findFirst()
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_manual_measurement, container, false)

        store = EntityManager.currentStore(callback)

        parentView = view.findViewById<View>(R.id.parentView) as LinearLayout?
        initActionBar(activity, parentView)

        tempSwitch = view.findViewById<View>(R.id.radio_temp_units) as RadioGroup?
        fahrenheitButton = view.findViewById<View>(R.id.actionItemFahrenheitButton) as RadioButton?
        celsiusButton = view.findViewById<View>(R.id.actionItemCelsiusButton) as RadioButton?
        productNameTxt = view.findViewById<View>(R.id.product_name_txt) as TextView?
        recommendedTempsTxt = view.findViewById<View>(R.id.recommended_values_txt) as TextView?
        temperatureHintTxt = view.findViewById<View>(R.id.temperature_hint) as TextView?
        unitTxt = view.findViewById<View>(R.id.unit_txt) as TextView?
        temperatureEdt = view.findViewById<View>(R.id.temperature_edt) as LocalDecimalEditText?
        actionIndicatorTxt = view.findViewById<View>(R.id.action_indicator) as TextView?
        val measurementLogEntry = this.measurementLogEntry
        // The root node's capture message, or an empty string when it has no action type; the same
        // text is reused as the toast when Done is pressed without a photo.
        actionIndicatorTxt?.text = measurementLogEntry.measurementProgram.rootActionNode.actionType?.captureMessage ?: ""

        this.productNameTxt?.text = measurementLogEntry.localizedItemName
        // This runs before setupTempSwitch so that the checked radio button matches the scale just
        // read.
        updateTempScale()

        setupTempSwitch()

        return view
    }

    override fun onPause() {
        super.onPause()
        // Stops the camera started in onResume; cameraPreview is assigned in onViewCreated, which
        // runs before the fragment can pause.
        cameraPreview!!.stopCamera()
    }

    override fun onResume() {
        // Panning instead of resizing keeps the camera layout in place when the keyboard opens;
        // the mode is set before super.onResume.
        requireActivity().window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onResume()

        // The full display size in pixels is passed to the preview when the camera starts.
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        val height = metrics.heightPixels
        val width = metrics.widthPixels
        // onResume runs on the main thread, so the handler posts camera callbacks to the main
        // looper.
        Looper.myLooper()?.let {
            val mainHandler = Handler(it)
            cameraPreview!!.startCamera(width, height, mainHandler)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cameraPreview = view.findViewById(R.id.camera_preview)
        // With bullseye cropping off, the preview keeps the whole frame.
        cameraPreview!!.setShouldCropToBullseye(false)
        cameraPreview!!.setCameraListener(object: CameraListener {
            override fun onCameraPermissionError() {}

            override fun onSetupPreviewError(exception: Exception) {}

            // A later capture overwrites the earlier path, so Done always saves the most recent
            // photo.
            override fun onImageReady(file: File) {
                localImagePath = file.absolutePath
            }

            // A tap on the bullseye takes a photo into the app's images directory, but only inside
            // a user session and while the context is still valid.
            override fun onBullseyeClicked() {
                requireUserSession {
                    if (isContextValid) {
                        val fileUtil = FileUtil()
                        cameraPreview!!.takePicture(fileUtil.imagesDir())
                    }
                }
            }
        })

        // This is a one-shot listener: after the first layout pass it paints the camera containers
        // black, then removes itself so later layouts do not repeat it.
        cameraPreview!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                cameraPreview!!.changeColorCameraContainers(Color.BLACK)
                cameraPreview!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // Focusing the value field triggers the same user-session requirement as the other
        // actions.
        temperatureEdt?.setOnFocusChangeListener{ _, isFocus ->
            if (isFocus){
                // Only makes sure a user session exists
                requireUserSession {
                }
            }
        }
    }

    fun setActionBarIcons() {
        actionBar.setRightButton(getString(R.string.done)) {
            requireUserSession {
                // Parsing follows the activity's locale, so "12,5" reads as 12.5 under a
                // comma-decimal locale. Text that is not a number throws a ParseException, which
                // the catch below logs.
                fun parseTemperatureInput():Float{
                    val numberFormat = NumberFormat.getInstance(activity!!.resources.configuration.locale)
                    return numberFormat.parse(temperatureEdt!!.text.toString()).toFloat()
                }

                val imagePath = localImagePath
                // The photo is checked first, then empty input, and each failed check shows a
                // toast and stops before anything is saved.
                if (imagePath == null) {
                    Toast.makeText(
                        activity, measurementProgram.rootActionNode.actionType?.captureMessage ?: "" , Toast.LENGTH_SHORT
                    ).show()
                    return@requireUserSession
                }
                if (temperatureEdt!!.text.toString().isEmpty()) {
                    Toast.makeText(
                        activity, getString(R.string.please_insert_value), Toast.LENGTH_SHORT
                    ).show()
                    return@requireUserSession
                }

                try {
                    val insertedValue = parseTemperatureInput()

                    // The value type comes from the next action node's variable. Fahrenheit input
                    // is converted through Temperature.fahrenheit, Celsius input goes straight
                    // into the constructor, and numbers are rounded to the variable's decimal
                    // places.
                    val actionValue = when (val v = variable) {
                        MeasurementVariable.TEMPERATURE -> {
                            val temperature = when (tempScale) {
                                TemperatureScale.Fahrenheit -> Temperature.fahrenheit(insertedValue)
                                TemperatureScale.Celsius -> Temperature(insertedValue)
                            }
                            ActionValue.TEMPERATURE(temperature)
                        }
                        MeasurementVariable.SANITIZER -> ActionValue.SANITIZER(ppm = insertedValue)
                        is MeasurementVariable.NUMBER -> {
                            val value = insertedValue.roundWithDecimalPlaces(decimalPlaces = v.decimalPlaces)
                            ActionValue.NUMBER(number = value, numberVariable = v)
                        }
                        else -> error("Screen only supports Temperatures, Sanitizers, and Numbers")
                    }.exhaustive
                    // Marks the action as manual with auto-recognition disabled, and keeps only
                    // the local photo path because there is no remote copy yet.
                    val metadata = Action.Metadata(
                        date = Date(),
                        autoRecognitionStatus = Constants.MeasurementAutoRecognized.DISABLED,
                        method = Constants.MeasurementMethod.MANUAL,
                        username = UserDefaultsHelper.getInstance(activity).latestUsername,
                        pictureUrl = imagePath,
                        remotePictureUrl = null
                    )
                    // An existing session is passed as an AttemptOnSession; without one, the use
                    // case is told to create a new session.
                    val result = ActionUseCase(RealmService.getmRealm(), RealmService.getInstance())
                        .takeActionForMle(
                            measurementLogEntry = measurementLogEntry,
                            actionValue = actionValue,
                            actionMetadata = metadata,
                            takeActionParameter = measurementSession?.let { ActionUseCase.TakeActionParameter.AttemptOnSession(it) } ?: ActionUseCase.TakeActionParameter.CreateNewSession
                        )

                    // Only a successful result tells the host to leave the screen; on failure the
                    // user stays here.
                    when (result) {
                        is Result.Success -> mListener!!.onDoneManualMeasurementClicked()
                        is Result.Failure -> {}
                    }
                } catch (e: ParseException) {
                    // A parse failure is only logged, so the screen stays open with no message.
                    ZYLog.log(e.message)
                }
            }
        }
        // Cancel is forwarded to the host without saving anything.
        actionBar.setLeftButton(getString(R.string.cancel)) { view ->
            mListener!!.onCancelManualMeasurementClicked()
        }
    }

    interface ManualMeasurementFragmentListener {
        fun onCancelManualMeasurementClicked()
        fun onDoneManualMeasurementClicked()
    }

    companion object {
        private const val ARG_MEASUREMENT_LOG_ENTRY_ID = "measurementLogEntryId"
        private const val ARG_SESSION_ID = "measurementSessionId"

        /**
         * Only ids go into the arguments, and onCreate fetches the objects again from Realm. The
         * session key is left out when there is no session, which onCreate reads as no session.
         */
        fun newInstance(measurementLogEntry: MeasurementLogEntry, measurementSession: MeasurementSession?): ManualMeasurementFragment {

            val fragment = ManualMeasurementFragment()
            val args = Bundle()
            args.putString(ARG_MEASUREMENT_LOG_ENTRY_ID, measurementLogEntry.id)
            measurementSession?.let {
                args.putString(ARG_SESSION_ID, it.id)
            }
            fragment.arguments = args

            return fragment
        }
    }
}
