/*
 * Holds the app-wide Android Context; assign it before any read, or lateinit throws.
 */
package com.bridabex.nomeMp.utils

import android.content.Context

object AndroidDependencies {
    lateinit var context: Context
}
