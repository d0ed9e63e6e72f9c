/*
 * Shows or hides the live measurement product image based on the current store, and loads each
 * incoming ImageType only while the image is shown.
 */
package com.bridabex.subtemp.measure.ble

import android.view.View
import com.bridabex.subtemp.measure.LiveMeasureView
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.ImageType
import com.bridabex.subtemp.utilities.loadImage

internal class ProductImageSetter(private val liveLayoutView: LiveMeasureView) : (ImageType) -> Unit by {
    /**
     * The store is checked on every call, so a hidden store skips loading entirely.
     */
    if (EntityManager.currentStore().hideProductImageView()) {
        liveLayoutView.binding.imgLiveMeasurementProductImage.setVisibility(View.GONE)
    } else {
        // Reset to VISIBLE each time, since an earlier call may have left it GONE.
        liveLayoutView.binding.imgLiveMeasurementProductImage.setVisibility(View.VISIBLE)
        liveLayoutView.binding.imgLiveMeasurementProductImage.loadImage(it)
    }
}

/** Writes slice 11 into the live measurement view: used by showLiveMeasurementLayout. */
internal val liveSubscriber11: (LiveMeasureView) -> (ImageType) -> Unit = ::ProductImageSetter
