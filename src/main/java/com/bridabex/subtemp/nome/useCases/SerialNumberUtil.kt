/*
 * Returns a device identifier string for the SerialNumberProvider interface, choosing the source
 * by Android version: ANDROID_ID on Q and later, Build.getSerial on O through P, and Build.SERIAL
 * before O.
 */
package com.bridabex.subtemp.nome.useCases

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.utils.system.SerialNumberProvider

object SerialNumberUtil : SerialNumberProvider {
    @SuppressLint("HardwareIds")
    override fun getSerialNumber(): String {
        val context = SubWayApplication.appContext

        return when {
            // On Q and later the value is the ANDROID_ID setting, read only when READ_PHONE_STATE
            // is granted; otherwise error throws IllegalStateException, so callers must obtain the
            // permission first.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.READ_PHONE_STATE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    Settings.Secure.getString(
                        context.contentResolver, Settings.Secure.ANDROID_ID
                    )
                } else error("Permission should have been granted before reaching this code")
            }
            // O through P read the hardware serial with Build.getSerial, which needs
            // READ_PHONE_STATE; a null context or a missing permission throws
            // IllegalStateException.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                if (context != null && ContextCompat.checkSelfPermission(
                        context, Manifest.permission.READ_PHONE_STATE
                    ) == PackageManager.PERMISSION_GRANTED
                ) Build.getSerial()
                else error("Permission should have been granted before reaching this code")
            }
            else -> Build.SERIAL
        }
    }
}
