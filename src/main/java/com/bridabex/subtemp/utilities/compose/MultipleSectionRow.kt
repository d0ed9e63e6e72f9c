/*
 * A list row that can be ticked, for use while a screen is in a selection mode.
 * MultipleSelectionRow takes three flags (selecting, selected, enabled) and uses them to set the
 * row's background and whether it reacts to clicks. It also shows a leading icon before the
 * caller's content, and the private Checkmark picks that icon and its tint from selected and
 * enabled. The preview draws the row five times with different flags around a SectionRow.
 */
package com.bridabex.subtemp.utilities.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bridabex.subtemp.R
import com.bridabex.subtemp.utilities.compose.icons.Circle
import java.util.Date

/***
 * Displays the Checkmark (or lock if selected but disabled) based on the selected and enabled arguments
 * @param selected Whether Selected or not
 * @param enabled Whether enabled or not
 */
@Composable
private fun Checkmark(selected: Boolean, enabled: Boolean) {
    // Lock is checked first because a selected, disabled row would otherwise match the plain
    // selected branch. For example, selected=true with enabled=false gives Lock, while
    // selected=false gives the outlined circle whatever enabled is.
    val icon = when {
        selected && !enabled -> Icons.Filled.Lock
        selected -> Icons.Filled.CheckCircle
        else -> Icons.Outlined.Circle
    }

    // Only the start padding comes from the theme's row padding; the other three sides are fixed
    // at 5.dp, and the icon is drawn at 25 by 25 dp.
    val modifier = Modifier
        .padding(
            start = TempTheme.listHorizontalRowPadding,
            top = 5.dp,
            end = 5.dp,
            bottom = 5.dp
        )
        .size(25.dp ,25.dp)

    // The buttons colour is used only when the row is both selected and enabled; every other case
    // is grey. dimmed gets true only for an unselected, disabled row, so a selected but disabled
    // lock is grey but not dimmed.
    Icon(
        imageVector = icon,
        contentDescription = "Select/Deselect",
        modifier = modifier,
        tint = colorResource(
            id = if (selected && enabled) R.color.buttons else R.color.grey
        ).dimmed(!selected && !enabled)
    )
}

/**
 * Displays row that can be selected
 * @param selecting Whether selection is enabled or not
 * @param selected Whether Selected or not
 * @param enabled Whether enabled or not
 * @param modifier Customizable modifier
 * @param onClick Callback called when row is clicked
 * @param content Composable to display in the row
 */
@Composable
fun MultipleSelectionRow(
    modifier: Modifier = Modifier,
    selecting: Boolean,
    selected: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {

    // The highlight needs all three flags. A selected row gets no highlight outside selection
    // mode, and a selected but disabled row stays transparent even while selecting.
    val backgroundColor = if (selected && selecting && enabled) colorResource(id = R.color.grey_row) else Color.Transparent
    // The click handler is attached through conditional, keyed on selecting only. The lambda
    // itself does not check enabled, so a disabled row still forwards its clicks to onClick while
    // selecting.
    val rowModifier = modifier
        .height(IntrinsicSize.Max)
        .fillMaxWidth()
        .background(backgroundColor)
        .conditional(selecting) {
            clickable {
                onClick()
            }
        }

    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkmark comes before content inside the Row, so when selecting changes the
        // animated icon pushes the content sideways.
        AnimatedVisibility(
            visible = selecting
        ) {
            Checkmark(selected, enabled)
        }
        content()
    }
}

/**
 * The five rows cover these cases: not selecting, unselected, selected, unselected and disabled,
 * and selected and disabled.
 */
@Preview(showBackground = true)
@Composable
private fun MultipleSelectionRowPreview() {
    Column {
        MultipleSelectionRow(
            selecting = false,
            selected = true,
            enabled = false,
            onClick = {}
        ) {
            SectionRow(
                text = "Generic Subscription 1",
                bigDate = Date(),
                countDownDays = 0,
                forwardFlag = true
            )
        }

        MultipleSelectionRow(
            selecting = true,
            selected = false,
            onClick = {}
        ) {
            SectionRow(
                text = "Generic Subscription 2",
                bigDate = Date(),
                countDownDays = 0,
                forwardFlag = true
            )
        }

        MultipleSelectionRow(
            selecting = true,
            selected = true,
            onClick = {}
        ) {
            SectionRow(
                text = "Generic Subscription 3",
                bigDate = Date(),
                countDownDays = 0,
                forwardFlag = true
            )
        }

        MultipleSelectionRow(
            selecting = true,
            selected = false,
            enabled = false,
            onClick = {}
        ) {
            SectionRow(
                text = "Generic Subscription 4",
                bigDate = Date(),
                countDownDays = 0,
                forwardFlag = true
            )
        }

        MultipleSelectionRow(
            selecting = true,
            selected = true,
            enabled = false,
            onClick = {}
        ) {
            SectionRow(
                text = "Generic Subscription 5",
                bigDate = Date(),
                countDownDays = 0,
                forwardFlag = true
            )
        }
    }
}
