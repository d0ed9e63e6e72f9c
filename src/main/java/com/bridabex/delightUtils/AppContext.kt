/*
 * Holds the Android Context that platformSqlDriver reads; assign it before creating any driver.
 */
package com.bridabex.delightUtils

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContext {
  lateinit var context: Context
}
