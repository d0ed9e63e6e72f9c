package com.bridabex.subtemp.utilities.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.subtemp.R

/**
 * Screen to display text in appropriate format whenever an activity doesn't have data. Displays a column
 * with text aligned horizontally and vertically to the center of the screen.
 *
 * @param stringToDisplay text to display on the screen
 */
@Composable
fun NoDataScreen(
    stringToDisplay: String
) {
    // The column fills the whole screen, so centered arrangement and alignment put the text in its
    // middle on both axes.
    Column(
        modifier = Modifier
            .background(colorResource(R.color.light_grey))
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Column alignment centers only the text block, so TextAlign.Center is needed to center
        // each wrapped line, and padding keeps wrapped text off the screen edges.
        Text(
            text = stringToDisplay,
            modifier = Modifier
                .padding(6.dp),
            color = colorResource(R.color.dark_grey),
            fontSize = 17.sp,
            fontStyle = FontStyle.Italic,
            textAlign = TextAlign.Center
        )
    }
}
