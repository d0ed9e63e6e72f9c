/*
 * Holds five fixed composable lambdas, each drawing one text label with 5 dp padding for a
 * selection state. Because they are object properties, each lambda is built once and the same
 * instance is reused wherever it is passed.
 */
package com.bridabex.subtemp.utilities.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsMultipleSectionRowKt {
  internal val lambda1: (@Composable () -> Unit) = {
      Text("Not Selecting", Modifier.padding(5.dp))
  }
  internal val lambda2: (@Composable () -> Unit) = {
      Text("Not selected", Modifier.padding(5.dp))
  }
  internal val lambda3: (@Composable () -> Unit) = {
      Text("Selected", Modifier.padding(5.dp))
  }
  /**
   * The disabled labels carry no styling of their own here; only their text differs from the
   * enabled labels.
   */
  internal val lambda4: (@Composable () -> Unit) = {
      Text("Not Selected - Disabled", Modifier.padding(5.dp))
  }
  internal val lambda5: (@Composable () -> Unit) = {
      Text("Selected - Disabled (Locked)", Modifier.padding(5.dp))
  }
}
