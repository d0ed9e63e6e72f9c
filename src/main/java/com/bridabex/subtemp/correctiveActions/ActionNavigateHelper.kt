/*
 * Turns an action node into either a measurement screen or an inline prompt for the corrective
 * action's result. navigateAction picks the path from the node's result variable. It either swaps
 * a measurement fragment into main_frame on the back stack, or shows a dialog whose answer
 * createAction stores through ActionUseCase. The optional callback fires only on paths that do not
 * navigate: false once an action was stored, true when the user asks to connect a device instead.
 */
package com.bridabex.subtemp.correctiveActions

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.bridabex.subtemp.R
import com.bridabex.subtemp.fragment.ExpiryMeasurementFragment
import com.bridabex.subtemp.fragment.ManualMeasurementFragment
import com.bridabex.subtemp.fragment.YesNoMeasurementFragment
import com.bridabex.subtemp.fragment.newhomescreen.HomeFragment
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow
import com.bridabex.subtemp.fragment.templogcreen.ActionValueAlertFactory
import com.bridabex.subtemp.fragment.templogcreen.AlertValue
import com.bridabex.subtemp.main.BaseActivity
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.InputMethod
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.settings.notifications.util.localizedAlertMessage
import com.bridabex.subtemp.settings.notifications.util.localizedAlertTitle
import com.bridabex.subtemp.settings.notifications.util.localizedWorkflowCategory
import com.bridabex.subtemp.usecases.ActionUseCase
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import java.util.Date

class ActionNavigateHelper {
    companion object {
        /**
         * Records the result as a manual entry stamped with the current time, with
         * auto-recognition disabled, the latest stored username and no picture, attached to the
         * given log entry.
         */
        private fun createAction(activity: BaseActivity, value: ActionValue, session: MeasurementSession?, entry: MeasurementLogEntry) {
            val auc = ActionUseCase(RealmService.getmRealm(), RealmService.getInstance())
            val metadata = Action.Metadata(
                    date = Date(),
                    autoRecognitionStatus = Constants.MeasurementAutoRecognized.DISABLED,
                    method = Constants.MeasurementMethod.MANUAL,
                    username = UserDefaultsHelper.getInstance(activity).latestUsername,
                    pictureUrl = "",
                    remotePictureUrl = null)
            // A null session makes the use case create a new session; otherwise the action is
            // attempted on the given session.
            auc.takeActionForMle(
                measurementLogEntry = entry,
                actionValue = value,
                actionMetadata = metadata,
                takeActionParameter = if (session == null) {
                    ActionUseCase.TakeActionParameter.CreateNewSession
                } else {
                    ActionUseCase.TakeActionParameter.AttemptOnSession(session)
                }
            )
        }

        private fun detailedRanges(actionNode: ActionNode): String {
            return when (actionNode.workflow?.mainMeasurementVariable) {
                null, MeasurementVariable.NONE, MeasurementVariable.TEXT_INPUT, MeasurementVariable.BINARY -> ""
                MeasurementVariable.TEMPERATURE -> actionNode.workflow?.detailedRange ?: ""
                MeasurementVariable.DURATION -> actionNode.workflow?.let { it.localizedWorkflowCategory } ?: ""
                MeasurementVariable.EXPIRATION_DATE -> actionNode.workflow?.detailedRange ?: ""
                MeasurementVariable.SANITIZER -> actionNode.workflow?.detailedRange ?: ""
                is MeasurementVariable.NUMBER -> actionNode.workflow?.detailedRange ?: ""
            }
        }

        /**
         * Replaces whatever is in main_frame with the fragment; the back-stack entry is named
         * after the fragment's class, so Back returns to the previous screen.
         */
        private fun <T: Fragment> navigate(activity: BaseActivity, fragment: T, addToBackStack: Boolean): Int {
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.replace(R.id.main_frame, fragment)
            if (addToBackStack) {
                transaction.addToBackStack(fragment::class.java.simpleName)
            }
            // Unlike commit(), this does not throw once the activity has saved its state, but the
            // change can then be lost on restore; the shown callers discard the returned id.
            val transactionId = transaction.commitAllowingStateLoss()
            return  transactionId
        }

        @JvmStatic
        fun navigateAction(activity: BaseActivity, actionNode: ActionNode, session: MeasurementSession?, mle: MeasurementLogEntry, callback: ((Boolean) -> Unit)? = null) {
            val resultVariable = actionNode.resultVariable
            when (resultVariable) {
                MeasurementVariable.EXPIRATION_DATE -> {
                    navigate(activity, ExpiryMeasurementFragment.newInstance(mle, session), true)
                }
                MeasurementVariable.SANITIZER -> {
                    navigate(activity, ManualMeasurementFragment.newInstance(mle, session), true)
                }
                MeasurementVariable.BINARY -> {
                    val actionType = actionNode.actionType
                    // Only an action type that explicitly skips picture capture gets the inline
                    // Yes/No dialog. A null action type, or one that captures a picture, opens
                    // YesNoMeasurementFragment instead.
                    if (actionType?.capturePicture == false) {
                        val detailedRange = detailedRanges(actionNode)

                        AlertDialog.Builder(activity)
                            .setTitle(actionType.localizedAlertTitle)
                            .setMessage(actionType.localizedAlertMessage.replace("@range", detailedRange))
                            .setPositiveButton(R.string.yes) { dialogInterface, i ->
                                createAction(activity, ActionValue.BINARY(true), session, mle)
                                // False tells the caller an action was stored and no device
                                // connection is needed; the No button does the same.
                                callback?.invoke(false)
                            }
                            .setNegativeButton(R.string.no) { dialogInterface, i ->
                                createAction(activity, ActionValue.BINARY(false), session, mle)
                                callback?.invoke(false)
                            }
                            .create()
                            .show()
                    } else {
                        navigate(activity, YesNoMeasurementFragment.newInstance(mle, session), true)
                    }
                }
                MeasurementVariable.NONE -> {
                    // There is no value to collect, so the action is stored at once without a
                    // dialog or navigation.
                    createAction(activity, ActionValue.NONE, session, mle)
                    callback?.invoke(false)
                }
                is MeasurementVariable.NUMBER -> {
                    val inputMethods = actionNode.actionType?.inputMethods() ?: emptyList()
                    // The dialog offers a device connection when the action type lists device
                    // input or the result variable is a pH value.
                    val allowBleConnection = inputMethods.contains(InputMethod.Device) || actionNode.resultVariable.isPH
                    val actionType = actionNode.actionType
                    if (actionType?.capturePicture == false) {
                        val obs = ActionValueAlertFactory.enterNumberValueAlert(
                            activity,
                            actionType.localizedAlertTitle,
                            actionType.localizedAlertMessage,
                            showConnectToBle = allowBleConnection
                        )

                        obs.subscribe {
                            when (it) {
                                is AlertValue.Input -> {
                                    // The typed value is stored as a float, paired with the node's
                                    // result variable.
                                    createAction(activity, ActionValue.NUMBER(it.value.toFloat(), resultVariable), session, mle)
                                    callback?.invoke(false)
                                }
                                // Nothing is stored here; true hands control back to the caller to
                                // connect a device.
                                AlertValue.ConnectToBle -> callback?.invoke(true)
                                // Cancel stores nothing and does not call the callback.
                                AlertValue.Cancel -> { }
                            }
                        }
                    } else {
                        navigate(activity, ManualMeasurementFragment.newInstance(mle, session), true)
                    }
                }
                else -> {
                    val inputMethods = actionNode.actionType?.inputMethods() ?: emptyList()
                    // Device input takes precedence when both are listed and opens the camera flow
                    // for this one entry. If none of device, manual or GoTemp360 input is listed,
                    // nothing happens and the callback is not called.
                    when {
                        inputMethods.contains(InputMethod.Device) -> {
                            navigate(activity, HomeFragment.newInstance(MeasureCameraFlow.Mode.SingleMeasurement(mle)), true)
                        }
                        inputMethods.contains(InputMethod.Manual) || inputMethods.contains(InputMethod.GoTemp360) -> {
                            navigate(activity, ManualMeasurementFragment.newInstance(mle, session), true)
                        }
                    }
                }
            }
        }
    }
}
