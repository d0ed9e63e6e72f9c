/*
 * Turns a product recognition result into the next product detection state, based on the flow mode
 * and the log entries available for matching. Results are applied only while detection is
 * Recognizing. An error keeps the local picture and either fixes the mode's own entry or asks for
 * manual category selection. A success splits the recognized keys and keeps temperature-type
 * entries whose key matches. For multiple measurements it then picks a determined entry, a
 * selection list or a manual fallback by accuracy and match count, and PickedMleReducer later
 * resolves SelectingItems.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.R
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.recognition.RecognitionResult
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.subtemp.utilities.MeasurementVariable

/**
 * mode decides which branches apply; allMles is the full pool searched for entries matching the
 * recognized keys.
 */
internal class RecognitionResultReducer(
    private val mode: MeasureCameraFlow.Mode,
    private val allMles: List<MeasurementLogEntry>
) : Function2<MeasureCameraFlow.MeasureRecognizeState.InProgress, MeasureCameraFlow.Event.GotRecognitionResult, MeasureCameraFlow.MeasureRecognizeState> {
    override fun invoke(
        current: MeasureCameraFlow.MeasureRecognizeState.InProgress,
        event: MeasureCameraFlow.Event.GotRecognitionResult
    ): MeasureCameraFlow.MeasureRecognizeState {
        val productDetectionState = current.productDetectionState
        // A result that arrives in any other detection state is ignored, and the current state is
        // returned.
        if (productDetectionState !is MeasureCameraFlow.ProductDetectionState.Recognizing) {
            return current
        }
        // On error, single mode still determines its own entry with status NO and the unchanged
        // local picture, while multiple mode asks for category selection.
        val newProductDetectionState: MeasureCameraFlow.ProductDetectionState = when (val recognitionResult = event.recognitionResult) {
            is RecognitionResult.Error -> when (mode) {
                MeasureCameraFlow.Mode.Home -> TODO()
                is MeasureCameraFlow.Mode.SingleMeasurement -> MeasureCameraFlow.ProductDetectionState.DeterminedMle(
                    mle = mode.measurementLogEntry,
                    recognitionStatus = Constants.MeasurementAutoRecognized.NO,
                    pictureUrl = productDetectionState.pictureUrl
                )
                is MeasureCameraFlow.Mode.MultipleMeasurements -> MeasureCameraFlow.ProductDetectionState.SelectingCategory(
                    message = getString(R.string.product_not_found) + getString(
                        R.string.please_select_the_product_manually_or_try_again
                    ),
                    recognitionStatus = Constants.MeasurementAutoRecognized.NO,
                    pictureUrl = productDetectionState.pictureUrl
                )
            }
            is RecognitionResult.Recognized -> {
                // Keys come as one semicolon-separated string; for "a;b;a" the set is {a, b}, so
                // duplicates collapse.
                val recognizedProductKeys =
                    recognitionResult.recognitionData.ingredientKeys.split(";")
                        .toSet()
                // The remote image path from the result is added, and the local path captured
                // earlier is kept.
                val newPictureUrl = productDetectionState.pictureUrl.copy(
                    remoteUrl = recognitionResult.recognitionData.imagePath
                )
                // An accuracy of exactly 0.7 counts as accurate; 0.69 does not.
                val productWasAccuratelyIdentified =
                    recognitionResult.recognitionData.accuracy >= 0.7

                // Only "temperature only" MLEs are matched.
                val matchingMleList =
                    allMles.filter { mle ->
                        recognizedProductKeys.contains(mle.ingKey ?: "") && mle.measurementProgram.rootActionNode.resultVariable == MeasurementVariable.TEMPERATURE
                    }

                when (mode) {
                    MeasureCameraFlow.Mode.Home -> TODO()
                    is MeasureCameraFlow.Mode.SingleMeasurement -> {
                        // In single mode the mode's own entry is always used; recognition only
                        // decides the YES or NO flag, and YES needs both a match and enough
                        // accuracy.
                        val autoRecognized =
                            if (matchingMleList.contains(mode.measurementLogEntry) && productWasAccuratelyIdentified) {
                                Constants.MeasurementAutoRecognized.YES
                            } else {
                                Constants.MeasurementAutoRecognized.NO
                            }

                        MeasureCameraFlow.ProductDetectionState.DeterminedMle(
                            mle = mode.measurementLogEntry,
                            recognitionStatus = autoRecognized,
                            pictureUrl = newPictureUrl
                        )
                    }
                    is MeasureCameraFlow.Mode.MultipleMeasurements -> {
                        // Order matters: low accuracy is checked first, so an inaccurate result
                        // falls back to manual selection even when entries match.
                        when {
                            !productWasAccuratelyIdentified -> {
                                MeasureCameraFlow.ProductDetectionState.SelectingCategory(
                                    message = getString(R.string.product_recognition_failed) + getString(
                                        R.string.please_select_the_product_manually_or_try_again
                                    ),
                                    recognitionStatus = Constants.MeasurementAutoRecognized.NO,
                                    pictureUrl = newPictureUrl
                                )
                            }
                            // The result is accurate but no temperature entry shares a key, so the
                            // user picks the category manually.
                            matchingMleList.isEmpty() -> {
                                MeasureCameraFlow.ProductDetectionState.SelectingCategory(
                                    message = getString(R.string.product_not_found) + getString(
                                        R.string.please_select_the_product_manually_or_try_again
                                    ),
                                    recognitionStatus = Constants.MeasurementAutoRecognized.NO,
                                    pictureUrl = newPictureUrl
                                )
                            }
                            // Exactly one match is taken directly and marked as recognized.
                            matchingMleList.size == 1 -> {
                                MeasureCameraFlow.ProductDetectionState.DeterminedMle(
                                    mle = matchingMleList.first(),
                                    recognitionStatus = Constants.MeasurementAutoRecognized.YES,
                                    pictureUrl = newPictureUrl
                                )
                            }
                            else -> {
                                // Two or more matches are offered as a list, and the status is
                                // already YES before the user picks one.
                                MeasureCameraFlow.ProductDetectionState.SelectingItems(
                                    mles = matchingMleList,
                                    recognitionStatus = Constants.MeasurementAutoRecognized.YES,
                                    pictureUrl = newPictureUrl
                                )
                            }
                        }
                    }
                }
            }
        }
        // Only product detection is replaced; the temperature state is carried over unchanged.
        return current.copy(productDetectionState = newProductDetectionState)
    }
}
