/*
 * Gives any view binding the Context of its root view.
 */
package com.bridabex.feedbackTreeUtils

import android.content.Context

import androidx.viewbinding.ViewBinding

val ViewBinding.context: Context get() = root.context
