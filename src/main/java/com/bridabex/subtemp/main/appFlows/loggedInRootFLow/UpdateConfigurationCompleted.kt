/*
 * Carries whether a configuration update finished successfully.
 */
package com.bridabex.subtemp.main.appFlows.loggedInRootFLow

data class UpdateConfigurationCompleted(
  val success: Boolean
)
