/*
 * Holds three permission flags, each read from the JSON key of the same name and false by default.
 */
package com.bridabex.subtemp.services.common.StoresResponse

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class Permissions(

	@SerializedName("storeSettings")
	val storeSettings: Boolean = false,

	@SerializedName("readOnly")
	val readOnly: Boolean = false,

	@SerializedName("accountSettings")
	val accountSettings: Boolean = false
)
