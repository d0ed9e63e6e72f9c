package com.bridabex.subtemp.utilities

import android.app.Activity
import android.content.Context

import androidx.viewbinding.ViewBinding

/**
 * Get the activity associated with the view binding.
 */
val ViewBinding.activity: Activity
    get() = root.context as Activity

/**
 * Get the context associated with the view binding
 */
val ViewBinding.context: Context
    get() = root.context
