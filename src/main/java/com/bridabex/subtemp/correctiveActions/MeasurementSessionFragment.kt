/*
 * Shows one measurement log entry and its sessions. onResume calls loadData, which asks the host
 * for the entry id, reads the entry, fills the header views and rebuilds one row per session
 * through sessionRow. Rows pass taps and confirmed deletions back to the host, which must be the
 * attached Context. The binding is held only between onCreateView and onDestroyView, and the
 * listener only between onAttach and onDetach, so each use of either goes through a null check.
 * After a confirmed deletion, loadData runs again so the list is rebuilt once the host has acted.
 */
package com.bridabex.subtemp.correctiveActions

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bridabex.subtemp.R
import com.bridabex.subtemp.databinding.FragmentMeasurementSessionBinding
import com.bridabex.subtemp.databinding.MeasurementSessionViewBinding
import com.bridabex.subtemp.fragment.templogcreen.ActionFormatter
import com.bridabex.subtemp.main.BaseFragment
import com.bridabex.subtemp.main.appFlows.userSession.requireUserSession
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.realm.pojos.extentions.getSessionStatus
import com.bridabex.subtemp.rxfeedback.Alert
import com.bridabex.subtemp.rxfeedback.AlertAction
import com.bridabex.subtemp.rxfeedback.presentAlertDialog
import com.bridabex.subtemp.utilities.Constants.MeasurementSessionStatus
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.ImageUtils
import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.subtemp.utilities.RangeUtils
import com.bridabex.subtemp.utilities.loadProductImage
import com.bridabex.subtemp.utilities.setGone
import java.text.DateFormat

/**
 * Lists the measurement sessions of the log entry the host names (requestMeasurementLogEntryId),
 * newest first. Tapping a session opens its actions; on an editable day log a long press asks to
 * delete the session's last measurement.
 */
class MeasurementSessionFragment : BaseFragment() {

    /**
     * Implemented by the hosting activity, since onAttach rejects any other context. When
     * requestMeasurementLogEntryId returns null, loadData leaves the screen as it is.
     */
    interface OnMeasurementSessionFragmentInteractionListener {
        fun requestMeasurementLogEntryId(): String?
        fun actionsViewRequested(mse: MeasurementSession)
        fun onRequestDelete(mse: MeasurementSession)
    }

    private var mListener: OnMeasurementSessionFragmentInteractionListener? = null
    private var binding: FragmentMeasurementSessionBinding? = null
    /**
     * Held by the fragment instance, not by the view, so onDestroyView does not reset it.
     */
    private var isDeletingMeasurement = false

    /**
     * Throws when the context is not the listener, so this fragment can only be attached to a host
     * that implements the interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnMeasurementSessionFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnMeasurementSessionFragmentInteractionListener")
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a field for loadData and sessionRow. The local copy spares the
        // null checks here.
        val binding = FragmentMeasurementSessionBinding.inflate(layoutInflater, container, false)
        this.binding = binding
        initActionBar(context, binding.parentView)
        return binding.root
    }

    /**
     * Rebuilding on every resume shows sessions that changed while another screen was in front.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that row clicks and confirmed deletes after detach reach no host, because
        // they call mListener through a safe call.
        mListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the binding gone, loadData returns early instead of touching views that no longer
        // exist.
        binding = null
    }

    /** Rebuilds the header and the session rows; the host pops this screen when the entry is gone. */
    private fun loadData() {
        // A missing view, host id or stored entry ends the load without a message and leaves the
        // last content in place.
        val binding = binding ?: return
        val id = mListener?.requestMeasurementLogEntryId() ?: return
        val mle = MeasurementLogEntry.getMeasurementLogEntryById(id) ?: return

        binding.productTextView.text = mle.fullName
        binding.categoryTextView.text = mle.itemCategory
        binding.itemKeyTextView.text = mle.itemKey
        val program = mle.measurementProgram
        // The holding range shows only for temperature programs. A null program or any other main
        // variable hides the view.
        if (program != null && program.mainMeasurementVariable == MeasurementVariable.TEMPERATURE) {
            binding.holdingTextView.text = RangeUtils.rangeAndIdealRange(program)
        } else {
            binding.holdingTextView.setGone(true)
        }
        binding.timeFrameModeTextView.setGone(true)
        val imageName = mle.itemImageName
        // Hidden when the entry has no image name or the current store hides product images. A
        // null store counts as not hiding.
        if (imageName.isNullOrEmpty() || EntityManager.currentStore()?.hideProductImageView() == true) {
            binding.productImageView.setGone(true)
        } else {
            binding.productImageView.loadProductImage(imageName)
        }
        binding.measurementsTitle.text = getString(R.string.sessions)

        // A null root day log counts as not editable, so its rows get no long-press handler.
        val isDayLogEditable = mle.rootDaylog?.isEditable == true
        // Clearing first keeps a reload from appending a second copy of each row.
        binding.measurementsContainer.removeAllViews()
        for (session in mle.getSortedMeasurementSessions(true)) {
            binding.measurementsContainer.addView(sessionRow(session, isDayLogEditable).root)
        }
    }

    /**
     * Inflates one row without attaching it (loadData adds it). The row is filled from the
     * session's last measurement action, or from its first action when there is no last one.
     */
    private fun sessionRow(session: MeasurementSession, isDayLogEditable: Boolean): MeasurementSessionViewBinding {
        val row = MeasurementSessionViewBinding.inflate(layoutInflater, binding?.measurementsContainer, false)
        val action = session.lastMeasurementAction ?: session.firstAction

        // The action's date is used, or the session's when there is no action. With neither, the
        // field is blank.
        row.measurementActionDate.text = (action?.date ?: session.date)?.let { DateFormat.getInstance().format(it) } ?: ""
        row.measurementActionTemperature.text = action?.let { ActionFormatter().format(it) } ?: getString(R.string.n_a)
        row.measurementActionMethod.text = action?.method?.localizedString() ?: ""
        row.measurementActionAutoRecognized.text = action?.autoRecognitionStatus?.localizedString() ?: ""
        row.measurementActionStatus.text = statusText(session.getSessionStatus())

        val pictureUrl = action?.pictureUrl
        val remotePictureUrl = action?.remotePictureUrl
        // A local picture takes priority over a remote one, and with neither the image view is
        // hidden. TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(pictureUrl)) {
            ImageUtils.loadImageFromFile(row.measurementActionImageView, context, pictureUrl)
        } else if (!remotePictureUrl.isNullOrEmpty()) {
            ImageUtils.loadImageOrPlaceholder(row.measurementActionImageView, context, remotePictureUrl, "placeholder160x160")
        } else {
            row.measurementActionImageView.setGone(true)
        }

        row.txtChosenItemNameText.text = session.chosenItemName
        // Each optional field hides its layout, label and value together. Text fields hide when
        // null or empty, and the platen only when null.
        row.layoutChosenItemName.setGone(session.chosenItemName.isNullOrEmpty())
        row.txtChosenItemNameLabel.setGone(session.chosenItemName.isNullOrEmpty())
        row.txtChosenItemNameText.setGone(session.chosenItemName.isNullOrEmpty())
        row.txtCookedAmount.text = session.cookedAmount
        row.layoutCookedAmount.setGone(session.cookedAmount.isNullOrEmpty())
        row.txtCookedAmountLabel.setGone(session.cookedAmount.isNullOrEmpty())
        row.txtCookedAmount.setGone(session.cookedAmount.isNullOrEmpty())
        row.txtPlatenText.text = session.platen?.toString()
        row.layoutPlaten.setGone(session.platen == null)
        row.txtPlatenLabel.setGone(session.platen == null)
        row.txtPlatenText.setGone(session.platen == null)

        row.root.setOnClickListener {
            mListener?.actionsViewRequested(session)
        }
        if (isDayLogEditable) {
            // Returning true consumes the long press, so it does not also count as a click.
            row.root.setOnLongClickListener {
                requireUserSession { confirmDelete(session) }
                true
            }
        }
        return row
    }

    /** Repeated presses open only one confirmation; the flag clears with the answer. */
    private fun confirmDelete(session: MeasurementSession) {
        if (isDeletingMeasurement) return
        isDeletingMeasurement = true
        val alert = Alert(
            "Deleting",
            getString(R.string.delete),
            getString(R.string.delete_session_message),
            AlertAction(getString(R.string.ok), true),
            AlertAction(getString(R.string.cancel), false), null, false
        )
        // Only the first answer is used. A confirmed answer asks the host to delete and then
        // reloads. A cancel only clears the flag.
        activity?.presentAlertDialog(alert)?.take(1)?.subscribe { isDeleteConfirmed ->
            isDeletingMeasurement = false
            if (isDeleteConfirmed) {
                mListener?.onRequestDelete(session)
                loadData()
            }
        }
    }

    /**
     * Maps each listed status to its label. Any other status shows an empty string.
     */
    private fun statusText(status: MeasurementSessionStatus): String = when (status) {
        MeasurementSessionStatus.ACTION_IN_PROGRESS -> getString(R.string.action_in_progress)
        MeasurementSessionStatus.EXPIRED_WAITING_FOR_CA -> getString(R.string.corrective_action_not_taken)
        MeasurementSessionStatus.EXPIRED_WAITING_FOR_MEASUREMENT -> getString(R.string.measurement_not_taken)
        MeasurementSessionStatus.IN_RANGE -> getString(R.string.in_range)
        MeasurementSessionStatus.OUT_OF_RANGE_DISCARDED -> getString(R.string.item_discarded)
        MeasurementSessionStatus.OUT_OF_RANGE_NO_ACTION_REQUIRED -> getString(R.string.no_action_required)
        MeasurementSessionStatus.WAITING_FOR_ACTION -> getString(R.string.take_an_action)
        else -> ""
    }

    companion object {
        @JvmStatic
        fun newInstance(): MeasurementSessionFragment = MeasurementSessionFragment()
    }
}
