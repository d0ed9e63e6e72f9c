/*
 * Picks the topIndicatorsLayoutGone flag out of a LayoutViewModel for a gone binder.
 */
package com.bridabex.subtemp.fragment.newhomescreen

internal object BindUITopIndicatorsGoneSelector : (LayoutViewModel) -> Boolean {
    override fun invoke(model: LayoutViewModel): Boolean = model.topIndicatorsLayoutGone
}
