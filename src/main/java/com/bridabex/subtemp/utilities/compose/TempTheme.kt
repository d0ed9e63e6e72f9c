/*
 * Shared list-row sizes: title text size, plus horizontal and vertical padding.
 */
package com.bridabex.subtemp.utilities.compose

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object TempTheme {
    val listTitleFontSize = 15.sp
    val listHorizontalRowPadding = 15.dp
    val listVerticalRowPadding = 8.dp
}
