/*
 * Contract for session credentials, tenant, and reporting a rejected authorization.
 */
package com.bridabex.networking

interface AuthSession {
    val zyToken: String
    var nomeToken: NomeToken?
    val tenantId: String
    fun unauthorizedAccessDetected()
}
