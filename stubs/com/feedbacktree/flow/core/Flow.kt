// Stand-in for FeedbackTree (com.feedbacktree.flow.core, not served): a flow holds a state made
// from its input, steps it on each event (which may end the flow with an output), runs its
// feedback loops on the state and renders a screen for each state.
package com.feedbacktree.flow.core

import io.reactivex.Observable

class Flow<InputT, StateT, EventT, OutputT, out ScreenT>(
    val initialState: (InputT) -> StateT,
    val stepper: (StateT, EventT) -> Step<StateT, OutputT>,
    val feedbacks: List<(ObservableSchedulerContext<StateT>) -> Observable<EventT>>,
    val render: (StateT, RenderingContext<EventT, OutputT>) -> ScreenT
)

/**
 * Passed to a flow's render: sends events to the flow, ends it, and renders child flows, whose
 * output goes to the given handler.
 */
class RenderingContext<EventT, OutputT> internal constructor(
    private val node: FlowNode<*, *, EventT, OutputT, *>
) {
    val sink: (EventT) -> Unit = { event -> node.sendEvent(event) }

    fun sendEvent(event: EventT) = node.sendEvent(event)

    /** Ends this flow with [output]. */
    fun complete(output: OutputT) = node.complete(output)

    /**
     * Runs [flow] as a child of this flow (started the first time it is rendered, kept while it
     * is rendered) and returns its screen; its output is handed to [onResult].
     */
    fun <ChildInputT, ChildOutputT, ChildScreenT> renderChild(
        input: ChildInputT,
        flow: Flow<ChildInputT, *, *, ChildOutputT, ChildScreenT>,
        onResult: (ChildOutputT) -> Unit
    ): ChildScreenT = node.renderChild(input, flow, onResult)
}
