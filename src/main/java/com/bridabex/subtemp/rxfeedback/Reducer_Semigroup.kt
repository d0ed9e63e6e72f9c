/*
 * a + b applies a first, then applies b to a's result with the same event.
 */
package com.bridabex.subtemp.rxfeedback

operator fun <State, Event> ((State, Event) -> State).plus(nextReducer: (State, Event) -> State): (State, Event) -> State =
    { state, event -> nextReducer(this(state, event), event) }
