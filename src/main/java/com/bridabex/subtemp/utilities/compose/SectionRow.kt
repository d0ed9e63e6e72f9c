/*
 * Builds the row with a Compose Row, using the theme's list padding and title font size for every
 * text.
 */
package com.bridabex.subtemp.utilities.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.bridabex.subtemp.utilities.localizedDate
import java.util.Date

/**
 * A list row: the text, then the date and how many days are left, and a forward arrow when the
 * row leads to another screen.
 */
@Composable
fun SectionRow(
    text: String,
    bigDate: Date?,
    countDownDays: Int,
    forwardFlag: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = TempTheme.listHorizontalRowPadding, vertical = TempTheme.listVerticalRowPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the title all the spare width, so the date, the count and the arrow are
        // pushed to the right edge.
        Text(text = text, fontSize = TempTheme.listTitleFontSize, modifier = Modifier.weight(1f))
        // When the date is null, nothing is shown for it, but the count is still shown.
        bigDate?.let { Text(text = it.localizedDate, fontSize = TempTheme.listTitleFontSize) }
        // A countDownDays of 5 shows as " (5)", and -2 shows as " (-2)".
        Text(text = " ($countDownDays)", fontSize = TempTheme.listTitleFontSize)
        // With a null contentDescription, accessibility services treat the arrow as decoration.
        if (forwardFlag) Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null)
    }
}
