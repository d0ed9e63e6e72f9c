package com.bridabex.subtemp.utilities

import android.content.Context
import com.bridabex.subtemp.services.Diagnostics

/**
 * The log of one task (such as a configuration update): its lines go to the app log (ZYLog), and
 * breadcrumbs also to Diagnostics. The companion is the app's logcat front (android.util.Log).
 */
class Log {

    fun info(format: String, vararg args: Any?) =
        ZYLog.log("INFO: %s", if (args.isEmpty()) format else String.format(format, *args))

    fun error(message: String) = ZYLog.error(message, Error(-1, message))

    fun log(format: String, vararg args: Any?) = ZYLog.log(format, *args)

    fun logError(format: String, vararg args: Any?) = error(String.format(format, *args))

    fun warning(format: String, vararg args: Any?) = ZYLog.log("WARNING: %s", String.format(format, *args))

    fun logBreadcrumb(context: Context, format: String, vararg args: Any?) {
        val message = if (args.isEmpty()) format else String.format(format, *args)
        Diagnostics.leaveBreadcrumb("%s", message)
    }

    companion object {
        @JvmStatic fun d(tag: String, message: String) = android.util.Log.d(tag, message)
        @JvmStatic fun e(tag: String, message: String) = android.util.Log.e(tag, message)
        @JvmStatic fun i(tag: String, message: String) = android.util.Log.i(tag, message)
        @JvmStatic fun v(tag: String, message: String) = android.util.Log.v(tag, message)
        @JvmStatic fun w(tag: String, message: String) = android.util.Log.w(tag, message)
    }
}
