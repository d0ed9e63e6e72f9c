/*
 * Hides or shows the brand name field and the barcode layout together, from a single flag.
 */
package com.bridabex.subtemp.signinviews

import com.bridabex.subtemp.utilities.setGone

internal class BrandFieldsVisibility(
    private val fragment: SignInFragment
) : (Boolean) -> Unit {
    /**
     * Both views receive the same flag through setGone, so they always change in step.
     */
    override fun invoke(b: Boolean) {
        fragment.binding.edtBrandName.setGone(b)
        fragment.binding.barcodeRelativeLayout.setGone(b)
    }
}
