/*
 * Wraps the Compose TimeIntervalsSection composable in a classic Android View, so view code and
 * layouts can host it. Each property is held in Compose state, so assigning it from view code
 * makes Content recompose with the new value.
 */
package com.bridabex.subtemp.fragment.templogcreen

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class TimeIntervalsSectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AbstractComposeView(context, attrs, defStyle) {
    var timeIntervalViewModels: List<TempLogRowViewModel.Section.TimeframeViewModel> by mutableStateOf(listOf())
    var paddingStart: Dp  by mutableStateOf(0.dp)
    /**
     * Defaults to a handler that ignores its argument, so events are dropped until a caller
     * assigns one.
     */
    var onEvent: (TempLogEvent?) -> Unit by mutableStateOf({})
    @Composable
    override fun Content() {
        TimeIntervalsSection(paddingStart, timeIntervalViewModels, onEvent)
    }
}
