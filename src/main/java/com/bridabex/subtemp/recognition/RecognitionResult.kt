/*
 * A recognition attempt ends either as an error message or as recognized data.
 */
package com.bridabex.subtemp.recognition

import com.bridabex.subtemp.model.RecognitionData
import com.bridabex.subtemp.utilities.exhaustive

sealed class RecognitionResult {
    data class Error(val message: String): RecognitionResult()
    data class Recognized(val recognitionData: RecognitionData): RecognitionResult()

    /**
     * Calls exactly one of the two callbacks, chosen by this result's subtype, passing the result
     * itself.
     */
    fun handle(recognized: (Recognized) -> Unit,
               error: (Error) -> Unit) {
        when(this) {
            is Error -> error(this)
            is Recognized -> recognized(this)
        }.exhaustive
    }
}
