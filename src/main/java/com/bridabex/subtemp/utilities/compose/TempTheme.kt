package com.bridabex.subtemp.utilities.compose

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Shared list-row sizes, so row text and divider insets line up.
 */
object TempTheme {
    val ListTitleFontSize = 15.sp
    val ListHorizontalRowPadding = 15.dp
    val ListVerticalRowPadding = 8.dp
}
