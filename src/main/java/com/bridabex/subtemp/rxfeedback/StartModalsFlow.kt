/*
 * Wraps the feedbackTree flow starters so an activity can start a flow without passing registries
 * itself. Each wrapper forwards its arguments plus appViewRegistry and coreDialogRegistry. The
 * three differ in how screens become modals: through an adapter, directly, or as a possibly null
 * Modal.
 */
package com.bridabex.subtemp.rxfeedback

import androidx.fragment.app.FragmentActivity

import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.core.startModalsFlow
import com.feedbacktree.flow.ui.core.modals.Modal
import com.bridabex.feedbackTreeUtils.startFlowWithModalAdapter
import com.bridabex.feedbackTreeUtils.startNullableModalsFlow

import io.reactivex.Observable

/**
 * OutputT & Any makes the emitted type non-null even when OutputT is nullable.
 */
fun <InputT, StateT, OutputT, ScreenT> FragmentActivity.startFlowWithModalAdapter(
    input: InputT,
    flow: Flow<InputT, StateT, *, OutputT, ScreenT>,
    adapter: (ScreenT) -> Modal
): Observable<OutputT & Any> = startFlowWithModalAdapter(
    input,
    flow,
    adapter,
    appViewRegistry,
    coreDialogRegistry
)

/**
 * Unlike the other two wrappers, this one passes the activity itself as the first argument.
 */
fun <InputT, StateT, OutputT> FragmentActivity.startModalsFlow(
    input: InputT,
    flow: Flow<InputT, StateT, *, OutputT, Modal>
): Observable<OutputT & Any> = startModalsFlow(
    this,
    input,
    flow,
    appViewRegistry,
    coreDialogRegistry
)

fun <InputT, StateT, OutputT> FragmentActivity.startNullableModalsFlow(
    input: InputT,
    flow: Flow<InputT, StateT, *, OutputT, Modal?>
): Observable<OutputT & Any> = startNullableModalsFlow(
    input,
    flow,
    appViewRegistry,
    coreDialogRegistry
)
