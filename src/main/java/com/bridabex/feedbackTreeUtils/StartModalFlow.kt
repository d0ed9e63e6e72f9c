/*
 * Starts feedbacktree modal flows from a FragmentActivity. A flow that renders any view model type
 * is wrapped in an adapter flow, which renders it as a child, maps each rendering to a Modal and
 * completes with the child's output. The wrapper is then started through the nullable-modal entry
 * point, which hands the activity and registries to startModalsFlow.
 */
package com.bridabex.feedbackTreeUtils

import androidx.fragment.app.FragmentActivity

import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.core.advance
import com.feedbacktree.flow.core.startModalsFlow
import com.feedbacktree.flow.ui.core.modals.Modal
import com.feedbacktree.flow.ui.views.core.ViewRegistry
import com.feedbacktree.flow.ui.views.modals.DialogRegistry

/**
 * The wrapper's state is just its input, and it has no feedbacks. Its stepper answers any Unit
 * event by advancing with the unchanged state, so all behavior comes from the child.
 */
private fun <InputT, StateT, EventT, OutputT, ViewModalT> modalFlowAdapter(
    flow: Flow<InputT, StateT, EventT, OutputT, ViewModalT>,
    adapter: (ViewModalT) -> Modal
) = Flow<InputT, InputT, Unit, OutputT, Modal>(
    initialState = { it },
    stepper = { state, _ -> advance(state) },
    feedbacks = listOf(),
    render = { state, context ->
        val viewModal = context.renderChild(state, flow) { context.complete(it) }
        adapter(viewModal)
    }
)

fun <InputT, StateT, OutputT, ScreenT> FragmentActivity.startFlowWithModalAdapter(
    input: InputT,
    flow: Flow<InputT, StateT, *, OutputT, ScreenT>,
    adapter: (ViewModalT: ScreenT) -> Modal,
    viewRegistry: ViewRegistry,
    dialogRegistry: DialogRegistry
) = startNullableModalsFlow(
    input = input,
    flow = modalFlowAdapter(
        flow = flow,
        adapter = adapter
    ),
    viewRegistry = viewRegistry,
    dialogRegistry = dialogRegistry
)

/**
 * Takes flows that render Modal?, so a rendering may show no modal, and leaves the event type
 * open.
 */
fun <InputT, StateT, OutputT> FragmentActivity.startNullableModalsFlow(
    input: InputT,
    flow: Flow<InputT, StateT, *, OutputT, Modal?>,
    viewRegistry: ViewRegistry,
    dialogRegistry: DialogRegistry
) = startModalsFlow(
    activity = this,
    input = input,
    flow = flow,
    viewRegistry = viewRegistry,
    dialogRegistry = dialogRegistry
)
