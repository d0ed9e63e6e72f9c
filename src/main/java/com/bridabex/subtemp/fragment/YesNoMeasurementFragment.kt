/*
 * Records a yes/no answer plus a photo for one measurement log entry, then saves it as a binary
 * action. The entry and an optional session are reloaded from Realm by the ids that newInstance
 * puts in the arguments. The host activity is captured in onAttach and must implement
 * ManualMeasurementFragmentListener. Views and answer buttons are bound in onCreateView, and the
 * camera listener is set in onViewCreated. The camera starts in onResume and stops in onPause. The
 * action-bar Done button checks for a photo and an answer, saves through ActionUseCase, and
 * reports success to the listener.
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
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.camera.CameraListener
import com.bridabex.subtemp.camera.CroppedCameraPreview
import com.bridabex.subtemp.fragment.ManualMeasurementFragment.ManualMeasurementFragmentListener
import com.bridabex.subtemp.main.BaseFragment
import com.bridabex.subtemp.main.appFlows.userSession.requireUserSession
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionType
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

import java.io.File
import java.util.Calendar
import java.util.Date

@Suppress("WeakerAccess")
@StabilityInferred(parameters = 0)
class YesNoMeasurementFragment : BaseFragment() {

    /**
     * Host activity cast in onAttach; used as the context for looking up the current store in
     * onCreateView.
     */
    private var callback: FragmentActivity? = null
    /**
     * Assigned only in onCreate when arguments exist, so a fragment created without arguments
     * fails with UninitializedPropertyAccessException on first use in onCreateView.
     */
    private lateinit var measurementLogEntry: MeasurementLogEntry
    /**
     * Stays null when no session id was passed or no session has that id; Done then asks
     * ActionUseCase to create a new session.
     */
    private var measurementSession: MeasurementSession? = null
    private var mListener: ManualMeasurementFragmentListener? = null
    private var store: Store? = null
    private var parentView: LinearLayout? = null
    private var productNameTxt: TextView? = null
    private var btnYes: Button? = null
    private var btnNo: Button? = null
    private var actionIndicatorTxt: TextView? = null
    private var actionTitleTxt: TextView? = null
    /**
     * Null until Yes or No is tapped; Done refuses to save while it is null.
     */
    private var measuredBinaryValue: Boolean? = null
    /**
     * Assigned in onViewCreated, which runs before onResume and onPause dereference it with !!.
     */
    private var cameraPreview: CroppedCameraPreview? = null
    /**
     * Filled by onImageReady; null means no picture has been delivered yet, and Done shows the
     * capture prompt instead of saving.
     */
    private var localImagePath: String? = null

    private fun getMeasurementProgram(): MeasurementProgram = measurementLogEntry.measurementProgram

    override fun initActionBar(ctx: Context?, parentView: LinearLayout?) {
        super.initActionBar(ctx, parentView)
        setActionBarIcons()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast runs before the listener check, so a host that is not a FragmentActivity fails
        // here with ClassCastException.
        callback = context as FragmentActivity
        // Checking at attach time makes a wrong host fail immediately rather than when Done or
        // Cancel is pressed.
        if (context !is ManualMeasurementFragmentListener) {
            throw RuntimeException("$context must implement ManualMeasurementFragmentListener")
        }
        mListener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            // The !! means a missing entry id, or an id with no matching record, throws here
            // instead of leaving the entry unset.
            measurementLogEntry = RealmService.getInstance().findAll(MeasurementLogEntry::class.java).where()
                .equalTo("id", it.getString(ARG_MEASUREMENT_LOG_ENTRY_ID)).findFirst()!!
            // Unlike the entry, a session id that matches no record just yields null.
            measurementSession = it.getString(ARG_SESSION_ID)?.let {
                RealmService.getInstance().findAll(MeasurementSession::class.java).where().equalTo("id", it)
                    .findFirst()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val yesNoMeasurementView = inflater.inflate(R.layout.fragment_yesno_measurement, container, false)
        store = EntityManager.currentStore(callback)
        parentView = yesNoMeasurementView.findViewById(R.id.parentView)
        initActionBar(activity, parentView)

        productNameTxt = yesNoMeasurementView.findViewById(R.id.product_name_txt)
        btnYes = yesNoMeasurementView.findViewById(R.id.button_yes)
        btnNo = yesNoMeasurementView.findViewById(R.id.button_no)
        actionIndicatorTxt = yesNoMeasurementView.findViewById(R.id.action_indicator)
        actionTitleTxt = yesNoMeasurementView.findViewById(R.id.txt_action_title)

        // Determine if we're on action node zero, or not yet.
        val lastMeasurementSession = measurementLogEntry.lastMeasurementSession

        // If we already have a measurement session in the past, we know the next action and can continue.
        // If we don't have a past session, the next node is the root node
        val nextActionNode = lastMeasurementSession?.let {
            // A previous session whose next node is null, for example because the program's path
            // is finished, also restarts from the root node.
            it.getNextActionNode() ?: getMeasurementProgram().getRootActionNode()
        } ?: getMeasurementProgram().getRootActionNode()

        // The app name fills the format placeholder of the "is measuring" title.
        actionTitleTxt!!.text = String.format(getString(R.string.s_camera_subtemp_is_measuring), getString(R.string.app_name))
        // Shows the prompt of the node that will be answered, or nothing if that node has no
        // action type.
        actionIndicatorTxt!!.text = nextActionNode.actionType?.captureMessage ?: ""
        productNameTxt!!.text = measurementLogEntry.localizedItemName

        // The change runs inside requireUserSession, so the answer only changes when that call
        // runs its block.
        btnYes?.setOnClickListener {
            requireUserSession {
                measuredBinaryValue = true
                btnYes!!.isSelected = true
                btnNo!!.isSelected = false
                // The chosen button gets white text and the other keeps its own color, so exactly
                // one answer looks active.
                btnYes!!.setTextColor(ContextCompat.getColor(SubWayApplication.getAppContext(), R.color.white))
                btnNo!!.setTextColor(ContextCompat.getColor(SubWayApplication.getAppContext(), R.color.red))
            }
        }

        btnNo?.setOnClickListener {
            requireUserSession {
                measuredBinaryValue = false
                btnYes!!.isSelected = false
                btnNo!!.isSelected = true
                btnNo!!.setTextColor(ContextCompat.getColor(SubWayApplication.getAppContext(), R.color.white))
                btnYes!!.setTextColor(
                    ContextCompat.getColor(SubWayApplication.getAppContext(), R.color.temperature_color_safe)
                )
            }
        }

        return yesNoMeasurementView
    }

    override fun onPause() {
        super.onPause()
        // Releases the camera that onResume started, so it is not held while the fragment is in
        // the background.
        cameraPreview!!.stopCamera()
    }

    override fun onResume() {
        super.onResume()
        val displayMetrics = DisplayMetrics()
        // The full display size is passed to startCamera as the preview's target size.
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)

        val mHeightPixels = displayMetrics.heightPixels
        val mWidthPixels = displayMetrics.widthPixels
        // The handler is bound to the calling thread's looper; if that thread has none, the camera
        // is not started.
        val looper = Looper.myLooper()
        if (looper != null) {
            val imageSavedHandler: Handler = Handler(looper)
            cameraPreview!!.startCamera(mWidthPixels, mHeightPixels, imageSavedHandler)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        cameraPreview = view.findViewById(R.id.camera_preview)
        // The whole frame is kept rather than a crop around the bullseye.
        cameraPreview!!.setShouldCropToBullseye(false)
        cameraPreview!!.setCameraListener(object : CameraListener {
            override fun onCameraPermissionError() {
            }

            override fun onImageReady(imageFile: File) {
                // Only the path is kept; Done reads it to decide whether a photo exists and stores
                // it in the action metadata.
                localImagePath = imageFile.absolutePath
            }

            override fun onBullseyeClicked() {
                // Skips capture when the fragment no longer has a usable context, since the path
                // needs the activity.
                if (isContextValid) {
                    val calendar = Calendar.getInstance()
                    val imageCapturedFilePath = StringBuilder()
                    val context = activity
                    val parentPath = context!!.getExternalFilesDir(null)!!
                    // Builds a directory of the form externalFiles/storeNumber/year/month/day.
                    // Calendar.MONTH is zero-based, so index 4 is written as 5, and no value is
                    // zero-padded.
                    imageCapturedFilePath.append(parentPath.toString())
                        .append("/")
                        .append(EntityManager.currentStore(context).getNumber())
                        .append("/")
                        .append(calendar[Calendar.YEAR])
                        .append("/")
                        .append(calendar[Calendar.MONTH] + 1)
                        .append("/")
                        .append(calendar[Calendar.DAY_OF_MONTH])
                    // Capture is asynchronous; the saved file comes back through onImageReady.
                    cameraPreview!!.takePicture(imageCapturedFilePath.toString())
                }
            }

            override fun onSetupPreviewError(error: Exception) {
                error.printStackTrace()
                ZYLog.logNoFormat(error.message)
            }
        })
        // The listener removes itself on its first layout pass, so the containers are recolored
        // black once, after the preview has a size.
        cameraPreview!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                cameraPreview!!.changeColorCameraContainers(Color.BLACK)
                cameraPreview!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Done checks the photo first, then the answer, so a user with neither sees only the photo
     * prompt.
     */
    fun setActionBarIcons() {
        actionBar.setRightButton(
            getString(R.string.done)
        ) {
            val measuredValue = measuredBinaryValue
            val imagePath = localImagePath
            if (imagePath == null) {
                // This prompt uses the root node's capture message, which can differ from the
                // next-node message shown in the indicator.
                val actionType: ActionType? =
                    measurementLogEntry.getMeasurementProgram().getRootActionNode().actionType
                Toast.makeText(
                    activity,
                    if (actionType != null) actionType.captureMessage else "",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (measuredValue == null) {
                Toast.makeText(
                    activity,
                    getString(R.string.please_answer_question),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Marks the value as manually entered with auto-recognition disabled, and records
                // the current username and photo path.
                val metaData = Action.Metadata(
                    Date(),
                    Constants.MeasurementAutoRecognized.DISABLED,
                    Constants.MeasurementMethod.MANUAL,
                    UserDefaultsHelper.getInstance(activity).latestUsername,
                    imagePath,
                    null
                )

                // Appends to the passed-in session when one was found, otherwise requests a new
                // session for the entry.
                val result = ActionUseCase(RealmService.getmRealm(), RealmService.getInstance()).takeActionForMle(
                    measurementLogEntry,
                    ActionValue.BINARY(measuredValue),
                    metaData,
                    takeActionParameter = measurementSession?.let { ActionUseCase.TakeActionParameter.AttemptOnSession(it) }
                        ?: ActionUseCase.TakeActionParameter.CreateNewSession
                )
                // Only success closes the flow; on failure the fragment stays open and shows no
                // message.
                if (result is Result.Success) {
                    mListener!!.onDoneManualMeasurementClicked()
                }
            }
        }

        // Cancel goes straight to the listener without saving the answer or photo.
        actionBar.setLeftButton(
            getString(R.string.cancel)
        ) { mListener!!.onCancelManualMeasurementClicked() }
    }

    companion object {
        /**
         * These keys are shared between newInstance, which writes them, and onCreate, which reads
         * them.
         */
        private const val ARG_MEASUREMENT_LOG_ENTRY_ID = "measurementLogEntryId"
        private const val ARG_SESSION_ID = "measurementSessionId"


        /**
         * A null session leaves its key out of the bundle, so onCreate gets null for it and leaves
         * measurementSession null.
         */
        fun newInstance(
            measurementLogEntry: MeasurementLogEntry,
            measurementSession: MeasurementSession?
        ): YesNoMeasurementFragment {
            return YesNoMeasurementFragment().also {
                val args = Bundle()
                args.putString(ARG_MEASUREMENT_LOG_ENTRY_ID, measurementLogEntry.id)
                measurementSession?.let { session ->
                    args.putString(ARG_SESSION_ID, session.id)
                }
                it.arguments = args
            }
        }
    }
}
