/*
 * Holds three composable lambdas that draw nothing, each built once as an object property and
 * reused.
 */
package com.bridabex.subtemp.utilities.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Empty slot contents
object ComposableSingletonsTempActionBarKt {
  internal val lambda1: (@Composable RowScope.() -> Unit) = {
  }
  internal val lambda2: (@Composable RowScope.() -> Unit) = {
  }
  /**
   * Unlike the two above, this lambda has no RowScope receiver, so it suits a slot outside a row.
   */
  internal val lambda3: (@Composable () -> Unit) = {
  }
}
