/*
 * Draws a full-width header strip of time intervals, with one equal-width clickable cell per view
 * model. TimeIntervalsSection loops over the list and hands each entry to Timeframe. Each tap
 * forwards that entry's timeframeSelected value to the caller through onEvent. The Row takes the
 * height of its tallest cell, so every cell stretches to match. Inside a cell, the interval label
 * sits at the top and the user name plus a 2dp underline sit at the bottom, which lines the names
 * up across cells.
 */
package com.bridabex.subtemp.fragment.templogcreen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.subtemp.R

@Preview(showBackground = true)
@Composable
private fun DefaultPreview()
{
    // The three samples cover a plain label, a colored and underlined cell, and a label with an
    // explicit line break; all have a null timeframeSelected, so taps in the preview send null.
    val timeframeViewModels = listOf<TempLogRowViewModel.Section.TimeframeViewModel>(
        TempLogRowViewModel.Section.TimeframeViewModel(timeframe = "6-8 a.m.", username = "J.D", timeframeColored = false, showBottomBorder = false, timeframeSelected = null),
        TempLogRowViewModel.Section.TimeframeViewModel(timeframe = "6:30-8:30 a.m.", username = "J", timeframeColored = true, showBottomBorder = true, timeframeSelected = null),
        TempLogRowViewModel.Section.TimeframeViewModel(timeframe = "6:30\n10:30 pm", username = "Jordan", timeframeColored = false, showBottomBorder = false, timeframeSelected = null),
    )
    TimeIntervalsSection(timeframeViewModels = timeframeViewModels, onEvent = {})
}

/**
 * onEvent is called on every tap, even with null when the tapped view model carries no
 * timeframeSelected, so callers must accept null.
 */
@Composable
fun TimeIntervalsSection(paddingStart: Dp = 0.dp, timeframeViewModels: List<TempLogRowViewModel.Section.TimeframeViewModel>, onEvent: (TempLogEvent?) -> Unit)
{
    Row(modifier = Modifier
        .fillMaxWidth()
        .background(colorResource(id = R.color.templogTimeFrameHeader))
        .padding(
            start = paddingStart,
            end = dimensionResource(R.dimen.temp_log_row_padding_end)
        )
        .height(IntrinsicSize.Max),
        // 'IntrinsicSize.Max' is needed for the 'Row',
        // because the children use 'fillMaxHeight'.
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        verticalAlignment = Alignment.Top,
    )
    {
        // Every cell gets weight 1f, so the width left after padding is split evenly; for example,
        // three cells each take a third, and an empty list draws the background strip with no
        // cells.
        timeframeViewModels.forEach { timeframeViewModel ->
            Timeframe(
                timeIntervalAlias = timeframeViewModel.timeframe,
                userName = timeframeViewModel.username,
                timeframeColored = timeframeViewModel.timeframeColored,
                showBottomBorder = timeframeViewModel.showBottomBorder,
                modifier = Modifier
                    .weight(1f),
                onClick = { onEvent(timeframeViewModel.timeframeSelected) }
            )
        }
    }
}

/**
 * The cell fills the height the Row measured, and it takes taps without a ripple because
 * indication is null. The remembered interaction source stays the same across recompositions.
 */
@Composable private fun Timeframe(
    timeIntervalAlias: String,
    userName: String,
    timeframeColored: Boolean,
    showBottomBorder: Boolean,
    modifier: Modifier = Modifier,
    onClick:() -> Unit

) {
    Column(modifier = modifier
        .fillMaxHeight()
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick
        ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // The same color goes to both texts, so a colored cell shows its interval and its name in
        // orange together.
        val textColor =
            if (timeframeColored) colorResource(id = R.color.orangeOnLightBackground)
            else colorResource(id = R.color.headersText2)
        // Two lines fit a label such as "6:30\n10:30 pm"; anything longer is cut off after the
        // second line.
        Text(
            text = timeIntervalAlias,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 1.dp),
            color = textColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
        // The weighted spacer takes all spare height, which pushes the name block to the bottom of
        // shorter cells.
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .weight(1f)
        )
        Column(modifier = Modifier
            .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = userName,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 1.dp),
                color = textColor,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
            // The bar always takes its 2dp and only turns transparent when hidden, so showing or
            // hiding the border never changes a cell's height.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
                .background(if (showBottomBorder) colorResource(id = R.color.orangeOnLightBackground)
                            else Color.Transparent),
            )
        }
    }
}
