/*
 * Resolves colors, dimensions, strings and animations through the application context from
 * SubWayApplication, so callers need no Context of their own. Each resource kind also has an Int
 * receiver form that forwards to the top-level function.
 */
package com.bridabex.subtemp.rxfeedback

import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.bridabex.subtemp.SubWayApplication

fun getColor(@ColorRes id: Int): Int {
    return ContextCompat.getColor(SubWayApplication.getAppContext(), id)
}

/**
 * getDimension scales by screen density but does not round, so the result is a fractional pixel
 * value.
 */
fun getDimen(@DimenRes id: Int): Float {
    return SubWayApplication.getAppContext().resources.getDimension(id)
}

fun getString(@StringRes id: Int): String {
    return SubWayApplication.getAppContext().getString(id)
}

fun getString(@StringRes id: Int, vararg args: Any?): String {
    return SubWayApplication.getAppContext().getString(id, *args)
}

fun getAnimation(id: Int?): Animation? {
    // Both null and -1 mean "no animation" and return null without touching resources.
    return if (id == null || id == -1) null else {
        AnimationUtils.loadAnimation(SubWayApplication.getAppContext(), id)
    }
}

// Receiver forms, as many callers write them (R.string.x.getString(args), R.color.x.getColor()).
@JvmName("stringOf")
fun Int.getString(vararg args: Any?): String = if (args.isEmpty()) getString(this) else getString(this, *args)

@JvmName("colorOf")
fun Int.getColor(): Int = getColor(this)

@JvmName("dimenOf")
fun Int.getDimen(): Float = getDimen(this)

@JvmName("animationOf")
fun Int?.getAnimation(): Animation? = getAnimation(this)
