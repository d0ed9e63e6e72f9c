/*
 * Records an expiry-date measurement for one measurement log entry: the user takes a photo through
 * a cropped camera preview, picks a date, then submits both through ActionUseCase. newInstance
 * stores only entity ids, and onCreate reloads the entities from Realm. onCreateView shows the
 * product name and the capture message of the next action node. onViewCreated wires the camera
 * callbacks, and onResume/onPause start and stop the camera. The Done button checks for an image
 * path and a date before it builds the action, and it reports success to the host activity, which
 * must implement ManualMeasurementFragmentListener.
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
import android.widget.LinearLayout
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
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.widget.CustomDatePicker
import java.io.File
import java.util.Calendar
import java.util.Date

class ExpiryMeasurementFragment : BaseFragment() {
    /**
     * Assigned only in onCreate when an arguments bundle is present, so the fragment has to be
     * built through newInstance before onCreateView reads this property.
     */
    private lateinit var measurementLogEntry: MeasurementLogEntry
    private var productNameTxt: TextView? = null
    private var actionIndicatorTxt: TextView? = null
    private var expiryDateEdt: TextView? = null
    private var mListener: ManualMeasurementFragment.ManualMeasurementFragmentListener? = null
    private var store: Store? = null
    private var callback: FragmentActivity? = null
    private var cameraPreview: CroppedCameraPreview? = null
    private var measurementSession: MeasurementSession? = null
    /**
     * Filled by onImageReady; while it is null the Done button shows a toast and does not submit.
     */
    private var localImagePath: String? = null
    private var parentView: LinearLayout? = null
    /**
     * Set only inside the date picker callback, together with the text of expiryDateEdt; the Done
     * button checks that text, not this field, before force-unwrapping this field.
     */
    private var measuredExpirationDate: Date? = null

    override fun initActionBar(context: Context?, view: LinearLayout?) {
        super.initActionBar(context, view)
        setActionBarIcons()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host is not a FragmentActivity.
        callback = context as FragmentActivity
        // The host must implement the listener; otherwise attaching fails at once with a
        // RuntimeException, not later on a button press.
        if (context is ManualMeasurementFragment.ManualMeasurementFragmentListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement ManualMeasurementFragmentListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val measurementLogEntryId = it.getString(ARG_MEASUREMENT_LOG_ENTRY_ID)
            // findFirst()!! throws if no MeasurementLogEntry with the given id exists in the
            // Realm.
            measurementLogEntry = RealmService.getmRealm()
                .where(MeasurementLogEntry::class.java)
                .equalTo("id", measurementLogEntryId)
                .findFirst()!!

            val measurementSessionId = it.getString(ARG_SESSION_ID)
            // The session is optional. A missing id leaves it null, and a null session later
            // selects CreateNewSession instead of AttemptOnSession.
            measurementSession = measurementSessionId?.let { id ->
                RealmService.getmRealm()
                    .where(MeasurementSession::class.java)
                    .equalTo("id", id)
                    .findFirst() as MeasurementSession?
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_expiry_measurement, container, false)
        store = EntityManager.currentStore(callback)
        parentView = view.findViewById(R.id.parentView)
        initActionBar(activity, parentView)

        productNameTxt = view.findViewById(R.id.product_name_txt)
        expiryDateEdt = view.findViewById(R.id.date_edt)
        actionIndicatorTxt = view.findViewById(R.id.action_indicator)

        val lastMeasurementSession = measurementLogEntry.lastMeasurementSession

        // Uses the node after the last session's action. It falls back to the program's root node
        // when there is no last session or that session yields no next node.
        val nextActionNode = if (lastMeasurementSession != null) {
            lastMeasurementSession
                .getNextActionNode()
                ?: measurementProgram.rootActionNode
        } else {
            measurementProgram.rootActionNode
        }

        // Falls back to an empty label when the node has no action type or no capture message.
        val captureMessage = nextActionNode.actionType?.captureMessage ?: ""
        actionIndicatorTxt!!.text = captureMessage

        productNameTxt!!.text = measurementLogEntry.localizedItemName

        expiryDateEdt!!.setOnClickListener {
            requireUserSession {
                val datePickerFrag = CustomDatePicker()
                datePickerFrag.setOnDataSetListener { _, year, month, dayOfMonth ->
                    val date = "$dayOfMonth-${month + 1}-$year"
                    // Only the day, month and year are replaced, so the stored Date keeps the
                    // current time of day.
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    calendar.set(Calendar.MONTH, month)
                    calendar.set(Calendar.YEAR, year)
                    measuredExpirationDate = calendar.time
                    expiryDateEdt!!.text = date
                }
                // The platform fragment manager is used only while the context is still valid, so
                // a tap arriving after detach does nothing.
                if (isContextValid) {
                    datePickerFrag.show(activity!!.fragmentManager, "datePicker")
                }
            }
        }

        return view
    }

    // region: Camera Preview

    override fun onPause() {
        super.onPause()
        // Releases the camera whenever the fragment leaves the foreground; onResume restarts it.
        cameraPreview!!.stopCamera()
    }

    override fun onResume() {
        super.onResume()
        val outMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels
        val heightPixels = outMetrics.heightPixels
        // The camera starts with the full display size and a Handler on the current thread's
        // looper. If that thread has no looper, the camera is not started.
        Looper.myLooper()?.let {
            cameraPreview!!.startCamera(widthPixels, heightPixels, Handler(it))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cameraPreview = view.findViewById(R.id.camera_preview)
        // Cropping to the bullseye is turned off, so the whole preview is captured.
        cameraPreview!!.setShouldCropToBullseye(false)

        cameraPreview!!.setCameraListener(object : CameraListener {
            override fun onBullseyeClicked() {
                if (isContextValid) {
                    val datetime = Calendar.getInstance()
                    val activityContext = activity!!
                    // Builds a directory under app-specific external storage, grouped by store
                    // number, year, one-based month and day. takePicture receives this directory,
                    // and the final file comes back through onImageReady.
                    val imgPath: String =
                        activityContext.getExternalFilesDir(null)!!.toString() + "/" +
                                EntityManager.currentStore(activityContext).number + "/" +
                                datetime[Calendar.YEAR] + "/" +
                                (datetime[Calendar.MONTH] + 1) + "/" +
                                datetime[Calendar.DAY_OF_MONTH]

                    cameraPreview!!.takePicture(imgPath)
                }
            }

            override fun onImageReady(imageFile: File) {
                // Storing the absolute path is what allows the Done button to submit.
                localImagePath = imageFile.absolutePath
            }

            // Permission errors are ignored here.
            override fun onCameraPermissionError() {}
            // Preview setup failures are only logged; the screen stays open without a working
            // camera.
            override fun onSetupPreviewError(e: Exception) {
                e.printStackTrace()
                ZYLog.logNoFormat(e.message)
            }
        })

        // A one-shot layout listener paints the camera containers black after the first layout. It
        // then removes itself so the recoloring does not repeat on every layout pass.
        cameraPreview!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                cameraPreview!!.changeColorCameraContainers(Color.BLACK)
                cameraPreview!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    // endregion

    // region: Action Bar

    fun setActionBarIcons() {
        actionBar.setRightButton(
            getString(R.string.done)
        ) {
            // Both validation steps and the submission run only when requireUserSession lets the
            // block proceed.
            requireUserSession {
                // Without a captured image, the toast shows the root action node's capture
                // message, which can differ from the next-node message shown on screen, and
                // submission stops.
                localImagePath
                    ?: run {
                        val msg = measurementLogEntry
                            .measurementProgram
                            .rootActionNode
                            .actionType
                            ?.captureMessage
                            ?: ""
                        Toast.makeText(
                            activity,
                            msg ,
                            Toast.LENGTH_SHORT
                        ).show()
                        return@requireUserSession
                    }

                // An empty date label means no date was picked, so measuredExpirationDate would
                // still be null.
                if (expiryDateEdt!!.text.toString().isEmpty()) {
                    Toast.makeText(
                        activity,
                        getString(R.string.please_insert_value),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@requireUserSession
                }

                // Marks the value as manually entered with auto recognition disabled, and records
                // the latest username and the local picture path; remotePictureUrl starts as null.
                val metaData = Action.Metadata(
                    date = Date(),
                    autoRecognitionStatus = Constants.MeasurementAutoRecognized.DISABLED,
                    method = Constants.MeasurementMethod.MANUAL,
                    username = UserDefaultsHelper.getInstance(activity)
                        .latestUsername,
                    pictureUrl = localImagePath!!,
                    remotePictureUrl = null,
                )

                val actionUseCase = ActionUseCase(RealmService.getmRealm(), RealmService.getInstance())
                // A loaded session is passed as AttemptOnSession; with no session, the use case is
                // asked to create a new one.
                actionUseCase.takeActionForMle(
                    measurementLogEntry = measurementLogEntry,
                    actionValue = ActionValue.EXPIRATION(measuredExpirationDate!!),
                    actionMetadata = metaData,
                    takeActionParameter = measurementSession
                        ?.let {
                            ActionUseCase.TakeActionParameter.AttemptOnSession(it)
                        } ?: ActionUseCase.TakeActionParameter.CreateNewSession
                )
                    .let {
                        // Only a Success result closes the flow through the listener; any other
                        // result leaves the screen open with no message.
                        if (it is Result.Success) {
                            mListener!!.onDoneManualMeasurementClicked()
                        }
                    }
            }
        }

        actionBar.setLeftButton(
            getString(R.string.cancel)
        ) {
            // Cancel notifies the host directly, without the user-session check that Done uses.
            mListener!!.onCancelManualMeasurementClicked()
        }
    }

    // endregion

    private val measurementProgram: MeasurementProgram
        get() {
            // Read through the log entry on each access rather than cached, so it reflects the
            // entry's current program.
            return measurementLogEntry.measurementProgram
        }

    companion object {
        private const val ARG_MEASUREMENT_LOG_ENTRY_ID = "measurementLogEntryId"
        private const val ARG_SESSION_ID = "measurementSessionId"

        /**
         * Only ids go into the arguments bundle, and the session id is omitted when no session is
         * given, matching the optional lookup in onCreate.
         */
        fun newInstance(
            measurementLogEntry: MeasurementLogEntry,
            measurementSession: MeasurementSession?
        ): ExpiryMeasurementFragment {
            val fragment = ExpiryMeasurementFragment()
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
