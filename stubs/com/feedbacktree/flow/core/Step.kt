// Stand-in for FeedbackTree (com.feedbacktree.flow.core, not served): the result of handling one
// event in a flow, either a next state or the flow's output.
package com.feedbacktree.flow.core

sealed class Step<out StateT, out OutputT> {
    /** The flow goes on in [state]. */
    data class Advance<out StateT>(val state: StateT) : Step<StateT, Nothing>()

    /** The flow ends with [output]. */
    data class End<out OutputT>(val output: OutputT) : Step<Nothing, OutputT>()
}

fun <StateT, OutputT> advance(state: StateT): Step<StateT, OutputT> = Step.Advance(state)

@JvmName("advanceThis")
fun <StateT, OutputT> StateT.advance(): Step<StateT, OutputT> = Step.Advance(this)

fun <StateT, OutputT> endFlowWith(output: OutputT): Step<StateT, OutputT> = Step.End(output)

@JvmName("endFlowWithThis")
fun <StateT, OutputT> OutputT.endFlowWith(): Step<StateT, OutputT> = Step.End(this)

/** Ends a flow whose output is Unit. */
fun <StateT> endFlow(): Step<StateT, Unit> = Step.End(Unit)

/**
 * Runs this stepper, then [next] on the state it advanced to; if this one ends the flow, [next]
 * is not run.
 */
operator fun <StateT, EventT, OutputT> ((StateT, EventT) -> Step<StateT, OutputT>).plus(
    next: (StateT, EventT) -> Step<StateT, OutputT>
): (StateT, EventT) -> Step<StateT, OutputT> = { state, event ->
    when (val step = this(state, event)) {
        is Step.Advance -> next(step.state, event)
        is Step.End -> step
    }
}
