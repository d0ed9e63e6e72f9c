/*
 * Holds one shared Context for this module's internal code.
 */
package com.bridabex.users

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object UsersContext {
    /**
     * Being lateinit, reading this before setup throws UninitializedPropertyAccessException.
     */
    internal lateinit var context: Context

    fun setup(context: Context) {
        this.context = context
    }
}
