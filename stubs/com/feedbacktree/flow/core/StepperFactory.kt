// Stand-in for FeedbackTree (com.feedbacktree.flow.core, not served): builds a stepper from
// per-state, per-event handlers. An event with no handler for the current state leaves the state
// as it is.
package com.feedbacktree.flow.core

class StepperFactory<StateT, EventT, OutputT> {

    /** Handlers in the order they were declared; the first whose state and event match is used. */
    val handlers: MutableList<Handler<StateT, EventT, OutputT>> = mutableListOf()

    class Handler<StateT, EventT, OutputT>(
        val stateClass: Class<*>,
        val eventClass: Class<*>,
        val step: (StateT, EventT) -> Step<StateT, OutputT>
    )

    inner class StateSteps<S : StateT>(val stateClass: Class<S>) {
        /** Handles events of type [E] while the state is an [S]; the state is the receiver. */
        inline fun <reified E : EventT> on(noinline step: S.(E) -> Step<StateT, OutputT>) {
            @Suppress("UNCHECKED_CAST")
            handlers += Handler(stateClass, E::class.java) { state, event -> step(state as S, event as E) }
        }
    }

    /** Declares the handlers used while the state is an [S]. */
    inline fun <reified S : StateT> state(build: StateSteps<S>.() -> Unit) {
        StateSteps(S::class.java).build()
    }

    fun step(state: StateT, event: EventT): Step<StateT, OutputT> {
        val handler = handlers.firstOrNull {
            it.stateClass.isInstance(state) && it.eventClass.isInstance(event)
        }
        return handler?.step?.invoke(state, event) ?: Step.Advance(state)
    }

    companion object {
        fun <StateT, EventT, OutputT> create(
            build: StepperFactory<StateT, EventT, OutputT>.() -> Unit
        ): (StateT, EventT) -> Step<StateT, OutputT> {
            val factory = StepperFactory<StateT, EventT, OutputT>()
            factory.build()
            return factory::step
        }
    }
}
