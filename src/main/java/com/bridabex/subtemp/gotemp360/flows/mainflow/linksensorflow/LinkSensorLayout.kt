/*
 * Binds the link-sensor screen's layout to its view model. Screen updates show or hide the torch
 * button and switch the camera torch, while button clicks and back presses become events for the
 * sink. A separate reaction, keyed on the state being ScanningBarcode, runs continuous barcode
 * decoding and emits each scan as an event. Both the torch and the scanner are gated on
 * activityRunning, so switchMap drops the camera stream whenever that flag changes and builds a
 * new one for the new value.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.linksensorflow

import android.view.View
import com.feedbacktree.flow.ui.views.LayoutBinder
import com.feedbacktree.flow.ui.views.core.ViewBinding
import com.feedbacktree.flow.ui.views.core.backPresses
import com.google.zxing.ResultPoint
import com.jakewharton.rxbinding3.view.clicks
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.bridabex.subtemp.databinding.LinkSensorBinding
import com.bridabex.subtemp.gotemp360.activityRunning
import com.bridabex.subtemp.rxfeedback.toUnitWhenTrue
import io.reactivex.Observable

val LinkSensorBinder: ViewBinding<LinkSensorViewModel> =
    LayoutBinder.create(LinkSensorBinding::inflate, LinkSensorViewModel::sink) { view ->
        bind { screen ->
            with(view) {
                // View state.
                subscriptions = listOf(
                    screen.map { it.torchVisible }
                        .subscribe { torchButton.visibility = if (it) View.VISIBLE else View.GONE },
                    // Follow the torch state only while the activity is running.
                    activityRunning
                        .switchMap { running ->
                            if (running) {
                                // When activityRunning turns false, switchMap disposes this inner
                                // stream, so doFinally turns the torch off even before the false
                                // value arrives.
                                screen
                                    .map { it.torchOn }
                                    .doFinally { decoratedBarcodeView.barcodeView.setTorch(false) }
                            } else {
                                // Emits a single false so the torch stays off while the activity
                                // is not running.
                                Observable.just(false)
                            }
                        }
                        .subscribe { decoratedBarcodeView.barcodeView.setTorch(it) }
                )

                // Events.
                events = listOf(
                    torchButton.clicks().map { Event.TorchClicked },
                    cancelButton.clicks().map { Event.Cancel },
                    enterManuallyButton.clicks().map { Event.ManualModeRequested },
                    root.backPresses().map { Event.Cancel }
                )
            }
        }

        // React to barcode state.
        react({ (it.state is State.ScanningBarcode).toUnitWhenTrue }) {
            // Each change of activityRunning disposes the previous scanning Observable, which
            // pauses the scanner through setCancellable; a later true starts a fresh scan.
            activityRunning
                .switchMap { running ->
                    if (running) {
                        Observable.create<Event> { emitter ->
                            with(view) {
                                // Scan for barcodes while we're in a ScanningBarcode state.
                                val callback = object : BarcodeCallback {

                                    override fun barcodeResult(result: BarcodeResult) {
                                        // Decoding is continuous, so this callback can fire many
                                        // times and send the same code as several BarcodeReceived
                                        // events.
                                        emitter.onNext(Event.BarcodeReceived(result.toString()))
                                    }

                                    override fun possibleResultPoints(resultPoints: List<ResultPoint?>) {
                                        // Nothing to do here.
                                    }
                                }
                                // The callback and resume are set up anew on each subscription,
                                // which happens after every switch to running.
                                decoratedBarcodeView.decodeContinuous(callback)
                                decoratedBarcodeView.resume()

                                // Pause the scan once the stream is disposed.
                                emitter.setCancellable {
                                    // Runs whenever this stream is disposed, including when
                                    // activityRunning changes.
                                    decoratedBarcodeView.pause()
                                }
                            }
                        }
                    } else {
                        // Sends no events while the activity is stopped; the outer activityRunning
                        // stream stays subscribed and can switch back later.
                        Observable.empty()
                    }
                }
        }
    }
