package com.bridabex.subtemp.services

import android.content.Context
import android.util.Log
import com.bridabex.subtemp.R
import com.bridabex.subtemp.utilities.FileCenter
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import com.bridabex.subtemp.utilities.ZYLog
import java.io.File

/**
 * Logging set-up, breadcrumbs (steps written to the log so a problem can be traced afterwards)
 * and the log level chosen in the diagnostics settings (an android.util.Log level).
 */
object Diagnostics {

    private const val TAG = "Diagnostics"

    private val levels = listOf(
        Log.ERROR to R.string.error,
        Log.WARN to R.string.warn,
        Log.INFO to R.string.info,
        Log.DEBUG to R.string.debug,
        Log.VERBOSE to R.string.verbose
    )

    /** Applies the stored log level to the file log. */
    @JvmStatic
    fun setupLogging(context: Context) {
        ZYLog.refreshLevel(UserDefaultsHelper.getInstance(context).logLevel())
    }

    /** Uncaught exceptions are written to the log before the previous handler runs. */
    @JvmStatic
    fun setupCrashReporting(context: Context) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        if (previous is CrashLogger) return
        Thread.setDefaultUncaughtExceptionHandler(CrashLogger(previous))
    }

    private class CrashLogger(val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(t: Thread, e: Throwable) {
            ZYLog.error("Uncaught exception on ${t.name}", e)
            previous?.uncaughtException(t, e)
        }
    }

    @JvmStatic
    fun leaveBreadcrumb(format: String, vararg args: Any?) {
        val message = if (args.isEmpty()) format else String.format(format, *args)
        ZYLog.log("Breadcrumb: %s", message)
    }

    @JvmStatic
    fun setUserIdentifier(context: Context, identifier: String?) {
        leaveBreadcrumb("User identifier: %s", identifier)
    }

    @JvmStatic
    fun setUserNameAndMetadataWithStoreNumber(context: Context, userName: String?, metadata: String?) {
        leaveBreadcrumb("User: %s, metadata: %s", userName, metadata)
    }

    /** The log files, newest first. */
    @JvmStatic
    fun logFilePaths(context: Context): MutableList<String> =
        FileCenter().loadLogFiles()
            .map { it.fullPath }
            .sortedByDescending { File(it).name }
            .toMutableList()

    @JvmStatic
    fun nameFromLogLevel(context: Context, level: Int): String {
        val res = levels.firstOrNull { it.first == level }?.second ?: R.string.info
        return context.getString(res)
    }

    /** Stores the level whose (localized) name is given and applies it. */
    @JvmStatic
    fun setLogLevelWithName(context: Context, name: String) {
        val level = levels.firstOrNull { context.getString(it.second) == name }?.first ?: run {
            Log.w(TAG, "Unknown log level name $name")
            return
        }
        UserDefaultsHelper.getInstance(context).setLogLevel(context, level)
        ZYLog.refreshLevel(level)
    }
}
