/*
 * Stores a label, group and description as a Realm object, and Gson maps each to a
 * ztRecog-prefixed key.
 */
package com.bridabex.subtemp.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

open class RecognitionLabel : RealmObject() {

    @SerializedName("ztRecogLabel")
    @Expose
    var label: String? = ""

    @SerializedName("ztRecogGroup")
    @Expose
    var group: String? = ""

    @SerializedName("ztRecogDescription")
    @Expose
    var description: String? = ""
}
