/*
 * Provides a composable that passes its title straight to SegmentText, adding nothing else.
 */
package com.bridabex.subtemp.nome.enableDisableTasksFlow

import androidx.compose.runtime.Composable
import unnamed.SegmentText

@Composable
internal fun SegmentTitle(title: String) {
    SegmentText(title)
}
