/*
 * Outcomes of loading and updating configuration. Two events carry an up-to-date flag, and Failure
 * carries a tag string.
 */
package com.bridabex.subtemp.loadconfiguration.flow

sealed class Event {
    data class LoadedConfiguration(
        val filesUpToDate: Boolean,
    ) : Event()

    object UpdatedConfiguration : Event()
    data class UpdatedNomeConfiguration(
        val configurationUpToDate: Boolean,
    ) : Event()

    object PostUpdateConfigurationCompleted : Event()
    data class Failure(val TAG: String) : Event()
}
