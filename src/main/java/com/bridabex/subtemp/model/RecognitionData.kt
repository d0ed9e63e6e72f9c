/*
 * Carries recognition fields that Gson maps to capitalized JSON keys; every field has a default,
 * so it can be built without arguments, and it implements java.io.Serializable.
 */
package com.bridabex.subtemp.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecognitionData(
    @SerializedName("RecognitionId")
    var recognitionId: String = "",

    @SerializedName("IngredientKeys")
    var ingredientKeys: String = "",

    @SerializedName("IngredientName")
    var ingredientName: String = "",

    @SerializedName("Accuracy")
    var accuracy: Double = 0.0,

    @SerializedName("ImagePath")
    var imagePath: String = ""
) : Serializable
