/*
 * Pairs a possibly null access-code lookup with the account billing status from one load.
 */
package com.bridabex.subtemp.leftMenu.storeRepository

import com.bridabex.subtemp.billing.AccountBillingStatus
import com.bridabex.subtemp.services.AuthorizationService

data class StoresStatus(
    val accessCodeLookup: AuthorizationService.AccessCodeLookup?,
    val accountBillingInfo: AccountBillingStatus
)
