/*
 * Narrows a flow State to UpdatingConfiguration, returning null for any other state.
 */
package com.bridabex.subtemp.loadconfiguration.flow

internal object UpdatingConfigurationFilter : (State) -> State.UpdatingConfiguration? {
  override fun invoke(it: State): State.UpdatingConfiguration? {
    return if (it is State.UpdatingConfiguration) {
      it
    } else {
      null
    }
  }
}
