/*
 * Maps the flow state to what is shown: a back stack of view models with at most one modal on top.
 * The modal comes from error and unlink fields in State. The stack is built by following each
 * screen's previousScreen link back to the root. Child flows for linking sensors and for readings
 * history are stacked above equipment details, and their completion callbacks send events back
 * into the flow.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList

import com.feedbacktree.flow.core.RenderingContext
import com.feedbacktree.flow.ui.core.BackStackScreen
import com.feedbacktree.flow.ui.core.modals.AlertModal
import com.feedbacktree.flow.ui.core.modals.Modal
import com.feedbacktree.flow.ui.core.modals.ModalContainerScreen
import com.bridabex.nomeMp.data.Sensor
import com.bridabex.subtemp.R
import com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentDetails.EquipmentDetailsViewModel
import com.bridabex.subtemp.gotemp360.flows.mainflow.linksensorflow.LinkSensorFlow
import com.bridabex.subtemp.gotemp360.flows.mainflow.readingsFlow.ReadingsFlow
import com.bridabex.subtemp.gotemp360.flows.mainflow.sensorDetails.SensorDetailsViewModel
import com.bridabex.subtemp.rxfeedback.getString
import com.feedbacktree.flow.ui.core.modals.LoadingModal

// view renderer. State ==> View
object EquipmentFlowRenderer : (State, RenderingContext<Event, Unit>) -> ModalContainerScreen<*> {

    override fun invoke(state: State, context: RenderingContext<Event, Unit>): ModalContainerScreen<*> {

        // Order sets priority: a sensor readings error hides any unlink modal. With neither
        // present, no modal is shown.
        val modal: Modal? = when {
            state.loadingSensorsReadingsErrorMessage != null -> loadSensorStatusErrorModal(
                context,
                state.loadingSensorsReadingsErrorMessage
            )
            // Each unlink phase has its own modal: a confirmation prompt, a loading indicator
            // while unlinking, and an error alert.
            state.unlinkingSensorState != null -> {
                when (state.unlinkingSensorState) {
                    is UnlinkState.ConfirmingUnlinkSensor -> unlinkingSensorConfirmationAlertModal(
                        context,
                        (state.unlinkingSensorState as UnlinkState.ConfirmingUnlinkSensor).sensor
                    )
                    is UnlinkState.UnlinkingSensor -> LoadingModal(getString(R.string.Unlinking_sensor))
                    is UnlinkState.ErrorUnlinkingSensor -> unlinkFailureAlertModal(
                        context,
                        (state.unlinkingSensorState as UnlinkState.ErrorUnlinkingSensor).message
                    )
                }
            }
            else -> null
        }

        // The stack is ordered root first, so the current screen is last.
        val screenStack = buildScreenStack(context, state, state.currentScreen)

        return ModalContainerScreen(BackStackScreen(screenStack), modal)
    }

    /**
     * Every alert event, not only the button, sends the dismissal event. The null branch is never
     * reached from invoke, because invoke calls this only when the message is non-null.
     */
    private fun loadSensorStatusErrorModal(
        context: RenderingContext<Event, Unit>,
        message: String?
    ): AlertModal? {
        return if (message != null) {
            AlertModal(
                buttons = mapOf(AlertModal.Button.POSITIVE to getString(R.string.dismiss)),
                message = message,
                onEvent = {
                    context.sendEvent(Event.FailureAlertToLoadEquipmentDismissed)
                }
            )
        } else {
            null
        }
    }

    /**
     * Builds the stack recursively: it prepends the stack of previousScreen and appends this
     * screen's views. A SensorDetails whose previousScreen is EquipmentDetails, whose
     * previousScreen is EquipmentOrSensorsList, yields [EquipmentViewModel,
     * EquipmentDetailsViewModel, SensorDetailsViewModel]. The list screen ends the recursion.
     */
    private fun buildScreenStack(
        context: RenderingContext<Event, Unit>,
        state: State,
        screen: Screen
    ): List<Any> {
        return when (screen) {
            is Screen.EquipmentOrSensorsList -> listOf(
                EquipmentViewModel(state, screen, context.sink)
            )
            is Screen.EquipmentDetails -> {
                val equipmentDetailsView = EquipmentDetailsViewModel(state, screen, context.sink)
                // If both flags are set, linking wins and readings history is not shown.
                val children = when (screen.isLinkingSensorToEquipment) {
                    // The link sensor child flow is placed above the details view and receives the
                    // equipment. When it finishes, it sends LinkSensorCompleted.
                    true -> listOf(
                        equipmentDetailsView,
                        context.renderChild(
                            screen.equipment,
                            LinkSensorFlow
                        ) { context.sendEvent(Event.LinkSensorCompleted) }
                    )
                    else -> when (screen.isShowingReadingsHistory) {
                        // The readings child flow works the same way: its completion callback
                        // sends ReadingsHistoryCompleted.
                        true -> listOf(
                            equipmentDetailsView,
                            context.renderChild(
                                screen.equipment,
                                ReadingsFlow
                            ) { context.sendEvent(Event.ReadingsHistoryCompleted) }
                        )
                        else -> listOf(equipmentDetailsView)
                    }
                }
                buildScreenStack(context, state, screen.previousScreen) + children
            }
            is Screen.SensorDetails ->
                buildScreenStack(context, state, screen.previousScreen) +
                        listOf(SensorDetailsViewModel(state, screen, context.sink))
        }
    }


    /**
     * Every event from this alert clears the unlink failure through DismissedUnlinkFailureAlert.
     */
    private fun unlinkFailureAlertModal(
        context: RenderingContext<Event, Unit>,
        message: String?
    ): AlertModal {
        return AlertModal(
            buttons = mapOf(AlertModal.Button.POSITIVE to getString(R.string.ok)),
            message = message,
            onEvent = {
                context.sendEvent(Event.DismissedUnlinkFailureAlert)
            }
        )
    }

    /**
     * The message is filled in with the sensor's EUI.
     */
    private fun unlinkingSensorConfirmationAlertModal(
        context: RenderingContext<Event, Unit>,
        sensor: Sensor
    ): AlertModal {
        return AlertModal(
            buttons = mapOf(
                AlertModal.Button.NEGATIVE to getString(R.string.cancel),
                AlertModal.Button.POSITIVE to getString(R.string.ok)
            ),
            message = getString(R.string.you_will_be_losing_this_sensor_data_s, sensor.EUI),
            onEvent = {
                if (it is AlertModal.Event.ButtonClicked && it.button == AlertModal.Button.POSITIVE) {
                    // Only a click on the positive button confirms the unlink.
                    context.sendEvent(
                        Event.UnlinkSensorConfirmed(sensor)
                    )
                } else {
                    // Any other event, such as a negative click or another alert event, cancels,
                    // so the prompt never stays without a response.
                    context.sendEvent(Event.UnlinkSensorsCanceled)
                }
            }
        )
    }
}
