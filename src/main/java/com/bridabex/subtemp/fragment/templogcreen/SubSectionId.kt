/*
 * Identifies a section inside a checklist by a pair of strings, and makes that pair Parcelable so
 * it can be written into saved state. As a data class it compares by value, so two ids with equal
 * strings find the same map entry. CREATOR rebuilds it through the parcel constructor.
 */
package com.bridabex.subtemp.fragment.templogcreen

import android.os.Parcel
import android.os.Parcelable

data class SubSectionId(
        val checklistKey: String,
        val sectionName: String
): Parcelable {

    /**
     * Reads both strings in the order writeToParcel writes them; the !! fails on a parcel that
     * holds a null string here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(checklistKey)
        parcel.writeString(sectionName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubSectionId> = object : Parcelable.Creator<SubSectionId> {
            override fun createFromParcel(parcel: Parcel): SubSectionId {
                return SubSectionId(parcel)
            }

            override fun newArray(size: Int): Array<SubSectionId?> {
                return arrayOfNulls(size)
            }
        }
    }
}
