/*
 * Resolves formatted string resources through the context held by UsersContext.
 */
package com.bridabex.users.utils

import androidx.annotation.StringRes
import com.bridabex.users.UsersContext

fun getString(@StringRes resId: Int, vararg formatArgs: Any): String = UsersContext.context.getString(resId, *formatArgs)
