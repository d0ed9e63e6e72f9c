/*
 * Groups the store list, access rights, token strings and a status code, which defaults to -1;
 * stores and isMasterLocationCode may be null.
 */
package com.bridabex.subtemp.services.common.StoresResponse

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class StoresResponse(

	val stores: List<StoresItem?>?,

	val masterAccessCode: Int = 0,

	val accessRights: AccessRights,

	val statusCode: Int = -1,

	val token: String = "",
	val nomeToken: String = "",
	val nomeRefreshToken: String = "",


	val isMasterLocationCode: Boolean?
)
