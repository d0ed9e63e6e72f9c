/*
 * Turns captured image bytes into a stream of RecognitionResult values, either by classifying on
 * the device or by asking the server. sourceDecider picks the path and returns a function that
 * builds one Observable per image. On the offline path the bytes are decoded and classified. Label
 * probabilities are then summed per recognition group or label key, and the best entry is mapped
 * through its labels to ingredient keys. The online path posts the bytes to the service and turns
 * the callback's response or error into a result. Each path emits one onNext per image.
 */
package com.bridabex.subtemp.recognition

import android.content.Context
import android.graphics.BitmapFactory
import com.google.gson.Gson
import com.bridabex.nomeMp.data.Ingredient
import com.bridabex.nomeMp.data.RecognitionLabel
import com.bridabex.nomeMp.useCase.IngredientUseCase
import com.bridabex.nomeMp.useCase.RecognitionLabelUseCase
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.model.RecognitionData
import com.bridabex.subtemp.services.RestServiceClient
import com.bridabex.subtemp.services.SubwayServiceClient
import com.bridabex.subtemp.utilities.ImageClassifier
import com.bridabex.subtemp.utilities.ZYLog
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

object ImageRecognitionHelper {
    //Neural Network Image Recognition
    private const val RECOGNITION_TIMEOUT_SECONDS = 4

    /**
     * Example: group "bread" matches labels with ids 3 and 7, and valid products point at those
     * ids with keys "A", "B" (id 3) and "C" (id 7). The result is "A;B;C". A null key leaves an
     * empty segment, as in "A;;C". When no label or product matches, ingredientKeys is empty,
     * which recognizeOffline reports as a failure.
     */
    internal fun createRecognitionResponse(
        highestScoringGroupOrLabel: Pair<String, Float>,
        recognitionLabels: List<RecognitionLabel>,
        products: List<Ingredient>,
    ): RecognitionData {
        val recognitionGroupOrLabel = highestScoringGroupOrLabel.first
        val response = RecognitionData().apply {
            accuracy = highestScoringGroupOrLabel.second.toDouble()
            ingredientName = recognitionGroupOrLabel
        }

        var labelsWithRecognizedGroup =
            recognitionLabels.filter { it.recognitionGroup == recognitionGroupOrLabel }
                .toMutableList()

        // No label has this recognition group, so match by label key instead.
        if (labelsWithRecognizedGroup.isEmpty()) {
            labelsWithRecognizedGroup =
                recognitionLabels.filter { it.labelKey == recognitionGroupOrLabel }
                    .toMutableList()
        }

        // Keys come out in label order, then in product-list order within each label.
        val ingredients = labelsWithRecognizedGroup.flatMap { label ->
            products.filter { it.recognitionLabelId == label.id }
        }

        val keys = ingredients.joinToString(";") { it.ZyIngKey ?: "" }

        response.ingredientKeys = keys

        return response
    }

    // Sums the recognition probabilities per recognition group (or label key) and returns the highest one.
    internal fun highestScoringGroupOrLabel(
        recognitions: List<ImageClassifier.Recognition>,
        recognitionLabels: List<RecognitionLabel>,
    ): Pair<String, Float>? {
        val labelScore = HashMap<String, Float>()

        // A recognition whose name equals no labelKey adds nothing. Only the first label with that
        // key counts.
        recognitions.forEach {
            recognitionLabels.firstOrNull { label -> label.labelKey == it.name }?.let { label ->
                val groupOrLabel =
                    if (label.recognitionGroup.isNullOrEmpty()) label.labelKey else label.recognitionGroup!!
                // Example: "roll" 0.4 and "bun" 0.3 both belong to group "bread", and "ham" 0.5
                // has no group. The totals are bread 0.7 and ham 0.5, so bread wins.
                val score = labelScore[groupOrLabel] ?: 0f
                labelScore[groupOrLabel] = score + it.probability
            }
        }

        var topGroupOrLabelScore: Pair<String, Float>? = null

        // The strict less-than keeps the first of tied scores, and HashMap iteration order is
        // unspecified, so a tie has no fixed winner. With no matched recognitions the map is empty
        // and null is returned.
        labelScore.toList().forEach { scoreByGroup ->
            if (topGroupOrLabelScore == null || topGroupOrLabelScore!!.second < scoreByGroup.second) {
                topGroupOrLabelScore = scoreByGroup
            }
        }

        return topGroupOrLabelScore
    }


    /**
     * Runs synchronously on the subscribing thread. It emits the same error when the classifier
     * returns null, when no recognition matches a label, or when the top entry maps to no valid
     * ingredient key.
     */
    private fun recognizeOffline(
        classifier: ImageClassifier, imageBytes: ByteArray, storeNumber: String,
        emitter: ObservableEmitter<RecognitionResult>,
    ) {
        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        val classificationResults = classifier.classifyFrame(bitmap)

        if (classificationResults != null) {
            ZYLog.log("ImageRecognition Engine - Classified: " + classificationResults.firstOrNull()?.name)
            // Labels and ingredients are loaded per store on every call, so they reflect the
            // store's current data.
            val recognitionLabels = RecognitionLabelUseCase.loadLabels(storeNumber)
            val topEntryData = highestScoringGroupOrLabel(classificationResults, recognitionLabels)

            if (topEntryData == null) {
                emitter.onNext(RecognitionResult.Error("Could not recognize image"))
            } else {
                val validIngredients =
                    IngredientUseCase.loadIngredientsWithValidRecognitionLabelIds(storeNumber)
                val responseData =
                    createRecognitionResponse(topEntryData, recognitionLabels, validIngredients)

                if (responseData.ingredientKeys.isEmpty()) {
                    emitter.onNext(RecognitionResult.Error("Could not recognize image"))
                } else {
                    emitter.onNext(RecognitionResult.Recognized(responseData))
                }
            }
        } else {
            emitter.onNext(RecognitionResult.Error("Could not recognize image"))
        }
    }

    /**
     * The returned function creates a fresh Observable per image. subscribeOn(newThread) moves
     * decoding, classification and the database loads off the caller's thread.
     */
    private fun offlineImageRecognition(
        classifier: ImageClassifier,
        storeNumber: String,
    ): (ByteArray) -> Observable<RecognitionResult> {
        return { imageBytes: ByteArray ->
            Observable.create<RecognitionResult> {
                recognizeOffline(classifier, imageBytes, storeNumber, it)
            }.subscribeOn(Schedulers.newThread())
        }
    }

    /**
     * A new service client is built for every image. The result arrives only through the callback
     * below.
     */
    private fun recognizeOnline(
        appContext: Context, storeNumber: String,
        imageBytes: ByteArray, emitter: ObservableEmitter<RecognitionResult>,
    ) {
        val subtempService = SubwayServiceClient.newSubtempServiceWithSubDomainName(
            appContext,
            RECOGNITION_TIMEOUT_SECONDS,
        )

        subtempService.recognizeImage(
            appContext,
            storeNumber,
            imageBytes,
            object : RestServiceClient.CompletionHandler() {
                // An error is expected to be a JSON string, and its "errorMessage" is read with
                // "Server error" as the default. A failed cast or JSON parse also yields "Server
                // error". On success the response text is parsed by Gson into RecognitionData.
                override fun callback(response: Any?, error: Any?) {
                    if (error != null) {
                        try {
                            val jsonError = JSONObject(error as String)
                            val errorMessage =
                                jsonError.optString("errorMessage", "Server error")

                            emitter.onNext(RecognitionResult.Error(errorMessage))
                        } catch (e: Exception) {
                            e.printStackTrace()

                            emitter.onNext(RecognitionResult.Error("Server error"))
                        }
                    } else {
                        // Parse the recognized data from the server response
                        val responseRecognition = Gson().fromJson(
                            response.toString(),
                            RecognitionData::class.java
                        )

                        emitter.onNext(RecognitionResult.Recognized(responseRecognition))
                    }
                }
            }
        )
    }

    /**
     * Unlike the offline path, no scheduler is set here.
     */
    private fun onlineImageRecognition(
        appContext: Context,
        storeNumber: String,
    ): (ByteArray) -> Observable<RecognitionResult> {
        return { imageBytes: ByteArray ->
            Observable.create<RecognitionResult> {
                recognizeOnline(appContext, storeNumber, imageBytes, it)
            }
        }
    }

    /**
     * Offline recognition needs both a loaded classifier and the enabled flag. Otherwise the
     * online path is used with the application context.
     */
    fun sourceDecider(
        recognitionState: RecognitionState,
        storeNumber: String,
    ): (ByteArray) -> Observable<RecognitionResult> {
        // Copying the classifier into a local val lets the null check smart-cast it for the
        // offline call.
        val classifier = recognitionState.imageClassifier

        if (classifier != null && recognitionState.isOfflineRecognitionEnabled) {
            return offlineImageRecognition(classifier, storeNumber)
        } else {
            return onlineImageRecognition(SubWayApplication.getAppContext(), storeNumber)
        }
    }
}
