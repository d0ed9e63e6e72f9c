/*
 * Wraps the companion's reduce as a two-argument function that maps a state and an event to the
 * next state.
 */
package com.bridabex.subtemp.fragment.templogcreen

internal class TempLogReducer(private val receiver: TempLogState.Companion) : Function2<TempLogState,
        TempLogEvent, TempLogState> {
    override fun invoke(p1: TempLogState, p2: TempLogEvent) = receiver.reduce(p1, p2)
}
