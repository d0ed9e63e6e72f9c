/*
 * Reads image recognition labels from the master config's JSON array and saves each label for the
 * current store. When that array is absent, it only logs an info message.
 */
package com.bridabex.subtemp.loadconfiguration.core.updaters

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.useCase.RecognitionLabelUseCase
import com.bridabex.subtemp.utilities.Log

/**
 * Passes the log and session through to the base class's init, because they are not stored as
 * properties here.
 */
class RecognitionLabelsUpdater(log: Log, updateSession: UpdateSession) : BaseUpdater() {
    init {
        init(log, updateSession)
    }
    /**
     * Gson fills these from JSON keys of the same names, and only ztRecogGroup may be null.
     */
    data class APIModel( val ztRecogLabel: String,  val ztRecogGroup: String?,  val ztRecogDescription: String)

    /**
     * Reified T lets a TypeToken keep the full generic type, such as List<APIModel>, for Gson.
     */
    internal inline fun <reified T> Gson.fromJson(json: String): T =
        fromJson(json, object : TypeToken<T>() {}.type)

    override fun updateWithContext(context: Context, updateContext: UpdateContext?) {
        updateContext?.let{
            // optJSONArray gives null when the key is missing or not an array, which leads to the
            // log branch below.
            updateContext.masterConfig.optJSONArray("ZY_ztImageRecognitionLabels")?.let {
                val listAPIModels : List<APIModel> = Gson().fromJson(it.toString())
                listAPIModels.forEach {
                    // Each label is keyed by its label text plus the store number, with no image
                    // attached.
                    RecognitionLabelUseCase.saveLabel(
                        Id(it.ztRecogLabel, updateContext.store.number),
                        imageUuid = null,
                        description = it.ztRecogDescription,
                        labelKey = it.ztRecogLabel
                    )
                }
            } ?: run {
                log.info("No Recognition labels configuration in master config sheet")
            }
        }
    }
}
