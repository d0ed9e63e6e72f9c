/*
 * Result of a terminal check: either registered, or one of two failures that each carry an error
 * message.
 */
package com.bridabex.nomeMp.useCase

sealed class TerminalInfoResponse {
    object TerminalRegistered : TerminalInfoResponse()
    data class TerminalNotRegistered(val errorMessage: String) : TerminalInfoResponse()
    data class TerminalNoLocation(val errorMessage: String) : TerminalInfoResponse()
}
