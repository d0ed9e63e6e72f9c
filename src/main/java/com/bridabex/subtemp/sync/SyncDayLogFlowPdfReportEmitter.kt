/*
 * Completes the Single with the bytes wrapped as an Optional, so null input still gives success,
 * not an error.
 */
package com.bridabex.subtemp.sync

import com.bridabex.subtemp.utilities.asOptional
import io.reactivex.SingleEmitter
import org.notests.rxfeedback.Optional

internal class SyncDayLogFlowPdfReportEmitter(private val emitter: SingleEmitter<Optional<ByteArray>>) : (ByteArray?) -> Unit {
    override fun invoke(bs: ByteArray?) {
        emitter.onSuccess(bs.asOptional)
    }
}
