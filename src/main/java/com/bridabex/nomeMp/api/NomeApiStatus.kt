/*
 * Maps the JSON strings "succeeded" and "failed" to two status values.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class NomeApiStatus {
    @SerialName("succeeded")
    Succeeded,

    @SerialName("failed")
    Failed,
}
