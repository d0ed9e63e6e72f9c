package com.bridabex.utils.system

/**
 * Three app flavors; the empty companion lets other code declare extensions on
 * AppFlavor.Companion.
 */
enum class AppFlavor {
    Sub
    , Go
    , Boha;

    companion object {}
}
