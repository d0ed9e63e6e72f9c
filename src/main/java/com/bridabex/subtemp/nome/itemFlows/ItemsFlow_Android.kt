/*
 * Builds one feedback-tree Flow per item kind, and both kinds share the initial state, stepper and
 * feedbacks. The feedbacks are converted to Rx before the Flow gets them. Each render wraps an
 * ItemsViewModel in a ModalContainerScreen and picks at most one modal from the state flags.
 * Button presses on those alerts become ItemsEvents, which go back through the rendering context
 * to the stepper.
 */
package com.bridabex.subtemp.nome.itemFlows

import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.core.RenderingContext
import com.feedbacktree.flow.ui.core.modals.AlertModal
import com.feedbacktree.flow.ui.core.modals.Modal
import com.feedbacktree.flow.ui.core.modals.ModalContainerScreen
import com.bridabex.feedbackTreeUtils.toRx
import com.bridabex.nomeMp.flows.ingredients.ItemConfigurationScreenType
import com.bridabex.nomeMp.flows.ingredients.ItemsEvent
import com.bridabex.nomeMp.flows.ingredients.ItemsViewModel
import com.bridabex.nomeMp.flows.ingredients.initialState
import com.bridabex.nomeMp.flows.ingredients.itemsFlowFeedbacks
import com.bridabex.nomeMp.flows.ingredients.stepper
import com.bridabex.subtemp.R
import com.bridabex.subtemp.rxfeedback.getString
import com.feedbacktree.flow.ui.core.modals.LoadingModal

/**
 * The screen type goes to both the feedbacks and the view model, so the same state machine serves
 * ingredients and equipment.
 */
private fun itemTypeFlow(
    itemConfigurationScreenType: ItemConfigurationScreenType
) = Flow(
    initialState = ::initialState,
    stepper = ::stepper,
    feedbacks = itemsFlowFeedbacks(itemConfigurationScreenType).map { it.toRx() },
    render = { state, context ->
        val model = ItemsViewModel(state, itemConfigurationScreenType, context.sink)

        fun buildDisableEquipmentAlert(context: RenderingContext<ItemsEvent, *>): AlertModal {
            val buttonsMap = mapOf(
                AlertModal.Button.NEGATIVE to getString(R.string.cancel),
                AlertModal.Button.POSITIVE to getString(R.string.proceed)
            )

            // Only a press of the positive button confirms the disable; a negative press or any
            // other alert event, such as a dismissal, sends CancelConfirmationAlertPopup.
            return AlertModal(
                buttons = buttonsMap,
                message = getString(R.string.You_are_attempting_to_disable_equipment_that_are_linked_to_sensors_Upen_disabling_them_linked_sensors_will_be_removed),
                title = getString(R.string.Unlink_Sensors),
                onEvent = { alertEvent ->
                    // Anything other than a click on the positive button cancels the popup
                    if (alertEvent is AlertModal.Event.ButtonClicked && alertEvent.button == AlertModal.Button.POSITIVE) {
                        context.sendEvent(ItemsEvent.DisableItemConfirmed)
                    } else {
                        context.sendEvent(ItemsEvent.CancelConfirmationAlertPopup)
                    }
                }
            )
        }

        fun buildErrorSavingAlert(context: RenderingContext<ItemsEvent, *>): AlertModal {
            // Uses the builder form bound to the sink, so pressing OK emits
            // SaveItemsFailureAlertDismissed directly.
            return AlertModal(context.sink) {
                title = getString(R.string.operation_failed)
                message = getString(R.string.failed_to_save_changes_to_the_server)
                negative(
                    getString(R.string.ok),
                    ItemsEvent.SaveItemsFailureAlertDismissed
                )
            }
        }

        val modal: Modal? = when {
            // Branch order sets priority: if errorSavingChanges and isSaving are both true, the
            // error alert shows instead of the spinner; when no flag is set the modal is null and
            // only the model is displayed.
            state.errorSavingChanges -> buildErrorSavingAlert(context)
            state.isSaving -> LoadingModal(getString(R.string.saving_changes))
            state.showingDisableConfirmationAlert -> buildDisableEquipmentAlert(context)
            else -> null
        }

        ModalContainerScreen(model, modal)
    }
)

/**
 * Top-level values, so each Flow is built once when the file's class loads.
 */
val IngredientsConfigurationFlow = itemTypeFlow(ItemConfigurationScreenType.Ingredient)

val EquipmentConfigurationFlow = itemTypeFlow(ItemConfigurationScreenType.Equipment)
