/*
 * Holds reusable composable lambdas as top-level values, so each is built once: empty row and
 * plain slots, row slots showing fixed action-bar texts, and a static search bar.
 */
package com.bridabex.ui.widgets.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Shared composable lambdas used by ZYActionBar and its previews.

internal val `lambda-1`: @Composable (RowScope.() -> Unit) = {}

internal val `lambda-2`: @Composable (RowScope.() -> Unit) = {}

internal val `lambda-3`: @Composable () -> Unit = {}

internal val `lambda-4`: @Composable (RowScope.() -> Unit) = { ZYActionBarText("Back") {} }

internal val `lambda-5`: @Composable (RowScope.() -> Unit) = { ZYActionBarText("Done", false) {} }

/**
 * Renders an unfocused, empty search bar under the action bar; every callback ignores its input,
 * so user actions never change its state.
 */
internal val `lambda-6`: @Composable (() -> Unit) = { SearchBar(query = "", focused = false,
        position = SearchBarPosition.UnderActionBar, onQueryChange = {}, onSearchFocusChange = {}, onCancel = {}, onClearQuery = {}, onDone = {}) }
