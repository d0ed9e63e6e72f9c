/*
 * Toggles the product-name view through setGone, passing true only for an empty string, without
 * writing the text itself; liveSubscriber13 builds one such updater per LiveMeasureView.
 */
package com.bridabex.subtemp.measure.ble

import com.bridabex.subtemp.measure.LiveMeasureView
import com.bridabex.subtemp.utilities.setGone

private class ProductNameVisibilityUpdater(private val liveLayoutView: LiveMeasureView) : (String) -> Unit {

    override fun invoke(text: String) =
        setGone(liveLayoutView.binding.txtLiveMeasurementProductName, text.isEmpty())


}

/** Writes slice 13 into the live measurement view: used by showLiveMeasurementLayout. */
internal val liveSubscriber13: (LiveMeasureView) -> (String) -> Unit = ::ProductNameVisibilityUpdater
