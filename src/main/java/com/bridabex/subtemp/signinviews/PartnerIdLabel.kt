/*
 * Sets the partner-ID radio button's label from a nullable flag.
 */
package com.bridabex.subtemp.signinviews

import com.bridabex.subtemp.R

class PartnerIdLabel(private val fragment: SignInFragment) : (Boolean?) -> Unit {
    override fun invoke(isEnabled: Boolean?) {
        fragment.binding.radioBtnPartnerId.text =
            if (isEnabled == true) {
                fragment.getString(R.string.sub_id)
            } else {
                fragment.getString(R.string.partner_id)
            }
    }
}
