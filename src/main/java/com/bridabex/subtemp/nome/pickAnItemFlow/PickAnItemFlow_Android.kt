/*
 * Defines the pick-an-item Flow with no feedbacks, so the stepper alone handles events. Each
 * render shows the view model inside a ViewModal.
 */
package com.bridabex.subtemp.nome.pickAnItemFlow

import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.ui.core.modals.Modal
import com.feedbacktree.flow.ui.core.modals.ViewModal
import com.bridabex.nomeMp.flows.pickAnItem.PickAnItemEvent
import com.bridabex.nomeMp.flows.pickAnItem.PickAnItemInput
import com.bridabex.nomeMp.flows.pickAnItem.PickAnItemOutput
import com.bridabex.nomeMp.flows.pickAnItem.PickAnItemState
import com.bridabex.nomeMp.flows.pickAnItem.PickAnItemViewModel
import com.bridabex.nomeMp.flows.pickAnItem.stepper

/**
 * The initial state takes the input's data, with the flag set to false and the string set to
 * empty.
 */
val PickAnItemFlow: Flow<PickAnItemInput, PickAnItemState, PickAnItemEvent, PickAnItemOutput, Modal> = Flow(
    initialState = { PickAnItemState(it.data, false, "") },
    stepper = ::stepper,
    feedbacks = emptyList(),
    render = { state, context ->

        val model = PickAnItemViewModel(state, context.sink)
        ViewModal(model)
    }
)
