/*
 * Picks the topMenuLayoutGone flag out of a LayoutViewModel for a gone binder.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object BindUITopMenuGoneSelector : (LayoutViewModel) -> Boolean {
    override fun invoke(model: LayoutViewModel): Boolean = model.topMenuLayoutGone
}
