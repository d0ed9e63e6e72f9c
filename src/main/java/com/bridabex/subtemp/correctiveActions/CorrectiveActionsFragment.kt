/*
 * Shows one measurement session's details and the actions taken on it, and starts the next
 * corrective action. onCreateView loads the session by the id that the host activity supplies,
 * fills a header from the session's first action, and wires the delete and change-product buttons.
 * loadData then rebuilds a list of action cells: the remaining sorted actions, the next action
 * node, and a disabled preview of the single-branch chain after it. While resumed, a one-second
 * poll reloads whenever the next node's key changes, and onPause tears down the cells and all
 * subscriptions. Starting a cell's action either opens photo capture, runs a measure flow in a
 * dialog, or hands off to the host listener.
 */
package com.bridabex.subtemp.correctiveActions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.bridabex.nomeMp.localization.localizedName
import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.subtemp.R
import com.bridabex.subtemp.correctiveActions.model.ActionCellBuilder
import com.bridabex.subtemp.fragment.templogcreen.ActionFormatter
import com.bridabex.subtemp.fragment.templogcreen.TempLogViewModel
import com.bridabex.subtemp.main.BaseFragment
import com.bridabex.subtemp.main.appFlows.userSession.requireUserSession
import com.bridabex.subtemp.measure.LiveMeasureView
import com.bridabex.subtemp.measure.MeasureFlow
import com.bridabex.subtemp.measure.MeasureFlowOutput
import com.bridabex.subtemp.measure.MeasureFlowRoute
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.realm.pojos.ActionType
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.pojos.extentions.getNextActionNode
import com.bridabex.subtemp.realm.pojos.extentions.getSessionStatus
import com.bridabex.subtemp.realm.pojos.extentions.onlyHasOneBranch
import com.bridabex.subtemp.rx.RxBus
import com.bridabex.subtemp.rxfeedback.Alert
import com.bridabex.subtemp.rxfeedback.AlertAction
import com.bridabex.subtemp.rxfeedback.presentAlertDialog
import com.bridabex.subtemp.settings.notifications.util.localizedCaptureMessage
import com.bridabex.subtemp.settings.notifications.util.localizedWorkflowCategory
import com.bridabex.subtemp.usecases.ActionUseCase
import com.bridabex.subtemp.utilities.CapturePictureActivity
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.subtemp.utilities.Constants.MeasurementSessionStatus
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.ImageUtils
import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.subtemp.utilities.TemperatureFormatter
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.convertToString
import com.bridabex.subtemp.utilities.formatWithUnit
import com.bridabex.subtemp.utilities.getExhaustive
import com.bridabex.subtemp.utilities.loadProductImage
import com.bridabex.subtemp.utilities.setGone
import com.bridabex.subtemp.widget.CircularImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.text.DateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class CorrectiveActionsFragment : BaseFragment() {
    /**
     * Set in onCreateView before any cell is built; loadData and the poll read it, so they rely on
     * onCreateView having run before onResume.
     */
    lateinit var measurementSession: MeasurementSession

    private var callback: FragmentActivity? = null
    private var mContext: Context? = null
    private var parentView: LinearLayout? = null
    /**
     * Set in onAttach and cleared in onDetach; every call goes through a safe call, so requests
     * made after detach do nothing.
     */
    var mListener: OnCorrectiveActionsFragmentInteractionListener? = null
    private var productTextView: TextView? = null
    private var circularImageView: CircularImageView? = null
    private var temperatureTextView: TextView? = null
    private var autoRecognizedTextView: TextView? = null
    private var modeTextView: TextView? = null
    private var dateTextView: TextView? = null
    private var statusTextView: TextView? = null
    /**
     * Holds the node whose event was started; takeAction clears it after recording the action.
     */
    var pendingActionNode: ActionNode? = null
    /**
     * The one-second polling subscription from onResume; disposed in onPause and just before a
     * confirmed delete.
     */
    var reloadDataDisposable: Disposable? = null
    /**
     * Copied from the root day log in onCreateView; it decides whether cells can be clicked and
     * whether the two buttons are shown.
     */
    private var isDayLogEditable = false
    /**
     * Blocks a second delete dialog while one is open; reset when the dialog emits an answer.
     */
    var isDeletingMeasurement = false
    private lateinit var measurementLogEntry: MeasurementLogEntry
    private var store: Store? = null
    private var measureFlowNavigator: MeasureFlow.Navigator? = null
    /**
     * The next node seen by the last loadData; the poll compares its key with the session's
     * current next node to detect a change.
     */
    private var nextActionNode: ActionNode? = null
    /**
     * Builders for the cells on screen; reset calls onDestroy on each before clearing them.
     */
    private val actionCellBuilders = ArrayList<ActionCellBuilder>()
    private var correctiveActionsContainer: ViewGroup? = null

    /**
     * One callback shared by every ActionCellBuilder that loadData creates.
     */
    private val actionCellCallback: ActionCellCallback = object : ActionCellCallback {
        override fun onActionDeleteClick(action: Action) {
            // Deletes the action, then rebuilds the list so the removed cell disappears.
            ActionUseCase().deleteAction(action)
            loadData()
        }

        override fun onActionProductChangeClick(action: Action) {
            mListener?.onRequestChangeProduct(action, mSrc)
        }

        // Called by a cell's timer; reloads unless the fragment has been detached.
        override fun onTimerEnd() {
            if (!this@CorrectiveActionsFragment.isDetached) {
                loadData()
            }
        }
        // Runs only inside requireUserSession, and remembers the node before branching on how its
        // event is captured.
        override fun startEvent(actionNode: ActionNode) {
                requireUserSession {
                    val actionType = actionNode.actionType as ActionType
                    pendingActionNode = actionNode
                    // A photo-only step: the action type wants a picture and the node records no
                    // variable. The result comes back in onActivityResult.
                    if (actionType.capturePicture && actionNode.resultVariable == MeasurementVariable.NONE) {
                        val context = context!!
                        val requestMessage = actionType.localizedCaptureMessage
                        val cameraIntent = CapturePictureActivity.create(context, requestMessage)
                        startActivityForResult(cameraIntent, REQUEST_CODE_TAKE_PHOTO)
                    } else {
                        val activity = activity
                            ?: return@requireUserSession
                        val session = measurementSession
                        val mle = session.measurementLogEntry
                            ?: return@requireUserSession
                        // In item list mode the measurement runs here in a dialog. The branch is
                        // also taken when the session has no next node, because the safe call
                        // yields null, which differs from NONE.
                        if (TempLogViewModel.isItemListMode) {
                            val nextActionNode = session.getNextActionNode()
                            if (nextActionNode?.resultVariable != MeasurementVariable.NONE) {
                                // This dialog hosts the live measure view: placeLiveLayout shows
                                // it without allowing cancel, and removeLiveLayout hides it.
                                val dialog = AlertDialog.Builder(activity).create()
                                MeasureFlow.create(
                                    activity,
                                    measureFlowRoutePublishSubject,
                                    mle,
                                    session = session,
                                    turnOffLaserWhenDone = true,
                                    showNavigationToActionLayout = false,
                                    wasAutomaticallyTriggered = false,
                                    placeLiveLayout = { liveView: LiveMeasureView ->
                                        dialog.setView(liveView)
                                        dialog.setCancelable(false)
                                        dialog.show()
                                        val window = dialog.window
                                        if (window != null) {
                                            // Transparent window so only the live view is visible,
                                            // not a dialog frame.
                                            window.setBackgroundDrawableResource(android.R.color.transparent)
                                        }
                                    },
                                    removeLiveLayout = {
                                        dialog.hide()
                                    }).subscribe { output: MeasureFlowOutput ->
                                        if (output == MeasureFlowOutput.ConnectToBle) {
                                            mListener?.goToBleRequested()
                                        } else {
                                            loadData()
                                        }
                                    }.addTo(this@CorrectiveActionsFragment.disposables)
                                // Skips the listener hand-off below once the measure flow has
                                // started.
                                return@requireUserSession
                            }
                        }
                        // Otherwise the host runs the measurement; its callback passes true to go
                        // to BLE and false to reload.
                        mListener?.onCorrectiveMeasurementRequested(session, actionNode) { go: Boolean ->
                            if (go) {
                                mListener?.goToBleRequested()
                            } else {
                                loadData()
                            }
                        }
                    }
                }
            }
        }

    /**
     * Rebuilds the list in this order: actions after the first, the next node, then the
     * single-branch chain that follows it.
     */
    private fun loadData() {
        // Updated first, so the poll compares against the node this build is based on.
        nextActionNode = measurementSession.getNextActionNode()
        // Clears the old cells first; without it every reload would append duplicates.
        reset()
        val status = measurementSession.getSessionStatus()
        updateStatusTextView(status)
        // After detach only the status text is updated and no cells are built.
        val context = mContext ?: return
        val sortedActions = measurementSession.sortedActions
        for (i in sortedActions.indices) {
            // Index 0 is skipped. For example, with three sorted actions, cells are built for
            // indices 1 and 2 only.
            if ((i > 0)) {
                actionCellBuilders.add(
                    ActionCellBuilder(
                        context,
                        isDayLogEditable,
                        sortedActions[i ],
                        measurementSession,
                        actionCellCallback
                    )
                )
            }
        }
        var nextActionNode = measurementSession.getNextActionNode()
        if (nextActionNode?.actionType != null) {
            val nextActionNodeView = ActionCellBuilder(context, isDayLogEditable, nextActionNode, measurementSession, actionCellCallback)
            // Clickable only when the session waits for an action or is initial, the node is not
            // virtual and the log is editable; otherwise a non-virtual node is shown disabled, and
            // a virtual node is left as the builder made it.
            if (
             (status == Constants.MeasurementSessionStatus.WAITING_FOR_ACTION
                || status == Constants.MeasurementSessionStatus.INITIAL)
                && !nextActionNode.isVirtual
                && isDayLogEditable
            ) {
                nextActionNodeView.clickable()
            } else if (nextActionNode.isVirtual.not()) {
                nextActionNodeView.disabled()
            }
            actionCellBuilders.add(nextActionNodeView)
        } else {
            // With no typed next node, the preview chain starts from the node of the session's
            // last action.
            nextActionNode = measurementSession.lastAction?.actionNode as ActionNode
        }

        var currentNode: ActionNode? = nextActionNode
        // Walks forward while each node has exactly one branch, adding each following typed node
        // disabled. Example: A leads only to B, B only to C, and C has two branches; cells for B
        // and C are added, and the loop stops at C.
        while (currentNode != null && currentNode.onlyHasOneBranch() && currentNode.actionType != null) {
            currentNode = currentNode.branches.firstOrNull()?.nextActionNode
            currentNode?.let { node ->
                node.actionType?.let {
                    actionCellBuilders.add(
                        ActionCellBuilder(context, isDayLogEditable, node, measurementSession, actionCellCallback).disabled()
                    )
                }
            }
        }
        // Views are attached in builder order, which fixes the on-screen order.
        for ( item in actionCellBuilders) {
            item.getViews().forEach {
                correctiveActionsContainer?.addView(it)
            }
        }
    }

    /**
     * Calls onDestroy on every builder, then empties both the list and the container.
     */
    private fun reset() {
        for (item in actionCellBuilders) {
            item.onDestroy()
        }
        actionCellBuilders.clear()
        correctiveActionsContainer?.removeAllViews()
    }

    /**
     * Statuses not listed here, INITIAL among them, leave the text blank.
     */
    private fun updateStatusTextView(status: MeasurementSessionStatus) {
        statusTextView!!.text = when (status) {
            MeasurementSessionStatus.ACTION_IN_PROGRESS -> getString(R.string.action_in_progress)
            MeasurementSessionStatus.EXPIRED_WAITING_FOR_CA -> getString(R.string.corrective_action_not_taken)
            MeasurementSessionStatus.EXPIRED_WAITING_FOR_MEASUREMENT -> getString(R.string.measurement_not_taken)
            MeasurementSessionStatus.IN_RANGE -> getString(R.string.in_range)
            MeasurementSessionStatus.OUT_OF_RANGE_DISCARDED -> getString(R.string.item_discarded)
            MeasurementSessionStatus.OUT_OF_RANGE_NO_ACTION_REQUIRED -> getString(R.string.no_action_required)
            MeasurementSessionStatus.WAITING_FOR_ACTION -> getString(R.string.take_an_action)
            else -> ""
        }
    }

    override fun initActionBar(context: Context?, baseView: LinearLayout?) {
        super.initActionBar(context, baseView)
        // Replaces the default left button with a back button that triggers the activity's back
        // press.
        showBackButton()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful photo results are handled; other results leave pendingActionNode set.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_TAKE_PHOTO) {
            // A missing path is logged and no action is recorded.
            val imageAbsolutePath = data?.getStringExtra("imageAbsolutePath")
                ?: run {
                    ZYLog.log("Error CapturePictureActivity completed without returning the image path")
                    return
                }

            // The photo is recorded with value NONE, the current date, auto-recognition disabled,
            // method NONE, the latest username and the image path.
            takeAction(
                metadata = Action.Metadata(
                    Date(),
                    Constants.MeasurementAutoRecognized.DISABLED,
                    Constants.MeasurementMethod.NONE,
                    UserDefaultsHelper.getInstance(activity).latestUsername,
                    imageAbsolutePath,
                    null
                )
            )
        }
    }

    @SuppressLint("CheckResult")
    private fun takeAction(
            value: ActionValue = ActionValue.NONE,
            metadata: Action.Metadata
        ) {
            // Records the action on the log entry and attempts it on this session, then clears the
            // pending node and rebuilds so the next step shows.
            val auc = ActionUseCase(RealmService.getmRealm(), RealmService.getInstance())
            val mle = measurementLogEntry
            auc.takeActionForMle(
                mle,
                value,
                metadata,
                takeActionParameter = ActionUseCase.TakeActionParameter.AttemptOnSession(measurementSession)
            )
            pendingActionNode = null
            loadData()
        }

    /**
     * Keeps the context for building cells, and requires the host to implement the listener,
     * otherwise attaching throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        callback = context as FragmentActivity
        if (context is OnCorrectiveActionsFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(
                context.toString() + " must implement OnCorrectiveActionsFragmentInteractionListener"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is kept when the activity is recreated for a configuration change, so its
        // fields survive.
        setRetainInstance(true)
    }


    @SuppressLint("InflateParams")
    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_corrective_actions, container, false)

        store = EntityManager.currentStore()

        // A missing listener and a null session id both stop view creation with an exception.
        val listener = mListener ?: throw Exception("Corrective actions fragment listener not set")
        val id = listener.requestMeasurementSessionId() ?: throw Exception("Corrective actions fragment listener not set")

        // The session is looked up by the id from the host; the log entry and the day log's
        // editability are taken from it.
        measurementSession = RealmService.getInstance().findAll(MeasurementSession::class.java).where().equalTo("id", id).findFirst() as MeasurementSession

        this.measurementLogEntry = measurementSession.measurementLogEntry as MeasurementLogEntry
        isDayLogEditable = measurementLogEntry.rootDaylog.isEditable

        circularImageView = view.findViewById(R.id.measurement_image_view)
        productTextView = view.findViewById(R.id.product_text_view)
        temperatureTextView = view.findViewById(R.id.temperature_text_view)
        autoRecognizedTextView = view.findViewById(R.id.auto_recognized_text_view)
        modeTextView = view.findViewById(R.id.measurement_mode_text_view)
        dateTextView = view.findViewById(R.id.date_text_view)
        statusTextView = view.findViewById(R.id.corrective_action_status_text_view)

        val buttonChangeProduct: Button? = view.findViewById(R.id.change_product_button)
        val buttonDeleteMeasurement: Button? = view.findViewById(R.id.unlink_btn)

        correctiveActionsContainer = view.findViewById(R.id.corrective_actions_container)

        // The session's first action fills the whole header: picture, value, recognition, mode and
        // date.
        val firstAction = measurementSession.firstAction as Action

        val pictureUrl =  firstAction.pictureUrl
        val remotePictureUrl = firstAction.remotePictureUrl

        // With no local and no remote picture, the product image is shown, or the view is hidden
        // when there is no image name or the store hides product images. A non-empty local path
        // loads from file; otherwise the remote URL loads with a placeholder.
        if (pictureUrl.isEmpty() && (remotePictureUrl == null || remotePictureUrl.isEmpty())
        ) {
            val itemImageName: String? = firstAction.measurementSession?.measurementLogEntry?.itemImageName
            if (itemImageName.isNullOrEmpty() || EntityManager.currentStore().hideProductImageView()) {
                circularImageView?.let { it.setGone(true) }
            } else {
                circularImageView?.let {
                    it.loadProductImage(
                        firstAction.measurementSession?.measurementLogEntry?.itemImageName ?: ""
                    )
                }
            }
        } else if (!TextUtils.isEmpty(pictureUrl)) {
            ImageUtils.loadImageFromFile(
                circularImageView,
                mContext,
                pictureUrl
            )
        } else {
            ImageUtils.loadImageOrPlaceholder(
                circularImageView,
                mContext,
                firstAction.remotePictureUrl,
                "placeholder160x160"
            )
        }

        productTextView?.let { tv ->
            val mle = measurementLogEntry
            // Regular tasks show the localized task meta name for the current store number,
            // falling back to the program's workflow category; other entries show the full name.
            tv.text = if (mle.isRegularTask) {
                val taskMetaKey = mle.taskMetaKey
                val taskMetas = TaskUseCase.loadTaskMetas(store!!.number, setOf(taskMetaKey))
                taskMetas.firstOrNull()?.localizedName ?: run {
                    mle.measurementProgram!!.localizedWorkflowCategory
                }
            } else {
                mle.fullName
            }
        }

        // For SUBTEMP360 or sensor-linked actions only in range or out of range is shown;
        // otherwise the value is formatted by its type.
        if (firstAction.method === Constants.MeasurementMethod.SUBTEMP360
            || firstAction.isSensorLinked == true) {
            temperatureTextView?.text = if (firstAction.isInRange == true) {
                getString(R.string.in_range)
            } else {
                getString(R.string.outofrange)
            }
        } else {
            temperatureTextView?.let { tv ->
                tv.text = when (val value = firstAction.value) {
                    ActionValue.NONE -> getString(R.string.n_a)
                    is ActionValue.TEMPERATURE -> String.format(
                        resources.getString(R.string.temperature_text_corrective),
                        TemperatureFormatter(1).format(value.temperature!!))
                    is ActionValue.SANITIZER -> String.format(
                        resources.getString(R.string.sanitizer_text_corrective),
                        Utilities.getSanitizerConcentrationForDisplayWithUnit(value.ppm))
                    is ActionValue.EXPIRATION -> DateHelper.dateFormat(value.date)
                    is ActionValue.BINARY -> value.bool.convertToString()
                    is ActionValue.DURATION -> ActionFormatter().format(firstAction)
                    is ActionValue.TEXT_INPUT -> firstAction.textInputValue
                    is ActionValue.NUMBER -> value.numberVariable.name +": "+  value.numberVariable.formatWithUnit(value.number)
                }.getExhaustive()
            }
        }
        // The auto-recognized, mode and date lines each fill a localized template using the
        // default locale.
        autoRecognizedTextView?.let { tv ->
            tv.text = String.format(
                Locale.getDefault(),
                resources.getString(R.string.auto_recognized_text_corrective),
                firstAction.autoRecognitionStatus.localizedString())
        }
        modeTextView?.let { tv ->
            tv.text = String.format(
                Locale.getDefault(),
                resources.getString(R.string.mode_text_corrective),
                firstAction.method.localizedString())
        }
        dateTextView?.let { tv ->
            tv.text = String.format(
                Locale.getDefault(),
                resources.getString(R.string.date_text_corrective),
                DateFormat.getInstance().format(firstAction.date))
        }

        // On an editable log the change-product button is hidden for regular tasks; on a read-only
        // log both buttons are hidden.
        if (isDayLogEditable) {
            buttonChangeProduct?.let {
                it.setGone(measurementLogEntry.isRegularTask)
            }
            buttonDeleteMeasurement?.setOnClickListener {
                requireUserSession {
                    if (isDeletingMeasurement) return@requireUserSession
                    isDeletingMeasurement = true
                    val alert = Alert(
                        "Deleting",
                        getString(R.string.delete),
                        getString(R.string.delete_session_message),
                        AlertAction(getString(R.string.ok), true),
                        AlertAction(getString(R.string.cancel), false), null, false
                    )
                    this@CorrectiveActionsFragment.activity?.also {
                        // Only the first answer is used, and the guard is cleared on either
                        // answer. On confirm, polling stops, Deleted is published and the host is
                        // asked to delete the session.
                        it.presentAlertDialog(alert)?.take(1)?.subscribe {isDeleteConfirmed ->
                            isDeletingMeasurement = false
                            if (isDeleteConfirmed) {
                                reloadDataDisposable?.dispose()
                                RxBus.publish(Result.Deleted)
                                mListener?.onCorrectiveActionFragmentRequestedDelete(measurementSession)
                            }
                        }
                    }
                }
            }
            buttonChangeProduct?.setOnClickListener {
                requireUserSession {
                    // Uses the session's current first action and the shared source value.
                    val action = measurementSession.firstAction
                    if (action != null) {
                        mListener?.onRequestChangeProduct(action, mSrc)
                    }
                }
            }
        } else {
            buttonChangeProduct?.visibility = View.GONE
            buttonDeleteMeasurement?.visibility = View.GONE
        }

        parentView = view.findViewById<View>(R.id.parentView) as LinearLayout
        initActionBar(mContext, parentView)
        return view
    }

    /**
     * Drops the context and host references so no calls reach a detached activity.
     */
    override fun onDetach() {
        super.onDetach()
        mContext = null
        mListener = null
        callback = null
    }

    override fun onPause() {
        super.onPause()
        // Destroys the cells, stops polling and disposes the measure-flow and route subscriptions.
        reset()
        reloadDataDisposable?.dispose()
        reloadDataDisposable = null
        disposables.dispose()
        // A disposed CompositeDisposable disposes anything added to it later, so a fresh one is
        // needed for the next onResume.
        disposables = CompositeDisposable()
    }

    override fun onResume() {
        super.onResume()
        // Builds the list, then polls every second on the main thread; a reload only happens when
        // the next node's key differs from the one seen by the last loadData.
        loadData()
        reloadDataDisposable = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Reload once the session's next action node has changed.
                val newNextActionNodeKey = measurementSession.getNextActionNode()?.key
                if (newNextActionNodeKey != nextActionNode?.key) {
                    if (!isDetached) {
                        loadData()
                    }
                }
            }
        // Forwards measure-flow routes to the navigator; the subscription is in disposables, so
        // onPause ends it.
        measureFlowRoutePublishSubject
            .subscribe { route: MeasureFlowRoute ->
                measureFlowNavigator?.navigate(route)
            }.addTo(disposables)

    }

    fun sendResult() {
        // Publishes Aborted with this fragment's log entry on RxBus.
        RxBus.publish(Result.Aborted(measurementLogEntry))
    }

    override fun showBackButton() {
        actionBar?.setLeftButton(getString(R.string.back_)) { requireActivity().onBackPressed() }
    }

    /**
     * Results published on RxBus; Deleted is sent after a confirmed delete and Aborted by
     * sendResult.
     */
    sealed class Result {
        object Deleted : Result()
        data class Aborted(val mle: MeasurementLogEntry): Result()
        object RequestedProductChange: Result()
    }

    /**
     * Must be implemented by the host activity, as onAttach checks.
     */
    interface OnCorrectiveActionsFragmentInteractionListener {
        fun onRequestChangeProduct(action: Action, src: Int)
        fun onCorrectiveActionFragmentRequestedDelete(session: MeasurementSession)
        fun onCorrectiveMeasurementRequested(session: MeasurementSession, actionNode: ActionNode, callback: (Boolean) -> Unit)
        fun goToBleRequested()
        /**
         * Returning null makes onCreateView throw.
         */
        fun requestMeasurementSessionId(): String?
    }

    companion object {

        const val REQUEST_CODE_TAKE_PHOTO = 1001
        /**
         * Held in the companion object, so each newInstance call overwrites it for every instance;
         * it is passed with change-product requests.
         */
        var mSrc = -1

        @JvmStatic
        fun newInstance(src: Int): CorrectiveActionsFragment {
            mSrc = src
            return CorrectiveActionsFragment()
        }
    }

    /**
     * Passed to each MeasureFlow it creates and subscribed in onResume to drive navigation.
     */
    val measureFlowRoutePublishSubject: PublishSubject<MeasureFlowRoute> = PublishSubject.create()
    /**
     * A var because onPause replaces it with a new instance after disposing the old one.
     */
    var disposables = CompositeDisposable()
}
