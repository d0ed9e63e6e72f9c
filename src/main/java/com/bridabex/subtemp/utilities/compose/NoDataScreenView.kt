/*
 * Wraps the NoDataScreen composable in a classic Android View; assigning stringToDisplay updates
 * Compose state, so the screen recomposes with the new text.
 */
package com.bridabex.subtemp.utilities.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView

class NoDataScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    // Text shown by the no-data screen
    var stringToDisplay by mutableStateOf("")


    @Composable
    override fun Content() {
        // Reading the state-backed property here makes each later assignment trigger
        // recomposition.
        NoDataScreen(stringToDisplay)
    }
}
