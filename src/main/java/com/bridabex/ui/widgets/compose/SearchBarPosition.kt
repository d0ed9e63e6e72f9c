package com.bridabex.ui.widgets.compose

/**
 * Where the search bar is placed relative to the action bar.
 */
enum class SearchBarPosition {
    Standalone,
    /**
     * Below the action bar; the shared SearchBar lambda uses this.
     */
    UnderActionBar
}
