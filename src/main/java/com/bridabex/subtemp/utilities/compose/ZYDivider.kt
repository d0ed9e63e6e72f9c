/*
 * Draws a thin list divider inset from the start by the row padding.
 */
package com.bridabex.subtemp.utilities.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ZYDivider(multipleSection: Boolean = false) {
    if (multipleSection) {
        // The background is applied before the padding, so the inset area shows light grey and
        // only the padded part shows the white line.
        Divider(
            modifier = Modifier
                .background(Color.LightGray)
                .padding(start = TempTheme.listHorizontalRowPadding),
            thickness = 0.5.dp,
            color = Color.White
        )
    } else {
        // With no background, the inset is left empty and the line uses the Divider default
        // colour.
        Divider(
            modifier = Modifier
                .padding(start = TempTheme.listHorizontalRowPadding),
            thickness = 0.5.dp,
        )
    }
}
