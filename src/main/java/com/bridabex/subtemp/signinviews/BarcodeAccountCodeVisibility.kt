/*
 * Shows the sign-in fragment's barcode account-code layout for true and sets it to GONE for false.
 */
package com.bridabex.subtemp.signinviews

import android.view.View

class BarcodeAccountCodeVisibility(private val fragment: SignInFragment) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        fragment.binding.barcodeRelativeLayoutAccountCode.visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
