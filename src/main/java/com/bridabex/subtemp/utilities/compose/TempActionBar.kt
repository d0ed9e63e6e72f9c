/*
 * Wraps the shared ZYActionBar so each screen shows the current store's display name as its title,
 * and supplies fixed-label buttons for its slots. Callers pass the back, cancel, done or edit
 * buttons into leftActions or rightActions, and any extra content passes straight through.
 */
package com.bridabex.subtemp.utilities.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.bridabex.subtemp.R
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.ui.widgets.compose.ZYActionBar
import com.bridabex.ui.widgets.compose.ZYActionBarIcon
import com.bridabex.ui.widgets.compose.ZYActionBarText

@Composable
fun TempActionBar(
    leftActions: @Composable RowScope.() -> Unit = {},
    rightActions: @Composable RowScope.() -> Unit = {},
    contents: @Composable () -> Unit = {},
) {
    // Store name is read once and kept across recompositions
    val title = remember { EntityManager.currentStore()?.displayName ?: "" }

    // The title goes into the storeNumber slot; when there is no current store or no display name,
    // the bar gets an empty title.
    ZYActionBar(
        storeNumber = title,
        leftActions = leftActions,
        rightActions = rightActions,
        contents = contents,
    )
}

@Composable
fun BackActionBarButton(onClick: () -> Unit) {
    ZYActionBarText(text = stringResource(R.string.back), onClick = onClick)
}

@Composable
fun CancelActionBarButton(onClick: () -> Unit) {
    ZYActionBarText(text = stringResource(R.string.cancel), onClick = onClick)
}

@Composable
fun DoneActionBarButton(enabled: Boolean = true, onClick: () -> Unit) {
    // Done and Edit can be disabled through enabled, which defaults to true; Back and Cancel are
    // always enabled.
    ZYActionBarText(text = stringResource(R.string.done), enabled = enabled, onClick = onClick)
}

@Composable
fun EditActionBarButton(enabled: Boolean = true, onClick: () -> Unit) {
    val icon = painterResource(R.drawable.edit_white)
    // The button is icon-only, so contentDescription gives it a text label for accessibility.
    ZYActionBarIcon(painter = icon, contentDescription = "Edit", enabled = enabled, onClick = onClick)
}
