package com.bridabex.users.utils

import androidx.annotation.StringRes
import com.bridabex.users.UsersAndroidDependencies

/**
 * Format arguments fill the resource's placeholders as in String.format.
 */
fun getString(@StringRes resId: Int, vararg formatArgs: Any): String = UsersAndroidDependencies.context.getString(resId, *formatArgs)
