/*
 * Turns the temp log screen's UI state into a Parcelable snapshot: current page, expansion maps,
 * selected interval id, filter index and flag, and search state. The TempLogState constructor
 * copies a live state into plain values. writeToParcel and the parcel constructor must use the
 * same field order. Each map is written by a private Parcel extension and read back by the
 * matching companion reader.
 */
package com.bridabex.subtemp.fragment.templogcreen

import android.os.Parcel
import android.os.Parcelable

class TempLogBundleState(
    val currentPage: Int = 0,
    val checkListExpansionState: Map<String, Boolean> = mapOf(),
    val sectionExpansionState: Map<SubSectionId, Boolean> = mapOf(),
    val selectedTimeIntervalId: String? = null,
    val filterIndex: Int = 0,
    val filterInCurrentTimeFrame: Boolean = false,
    val searchText: String = "",
    val isSearching: Boolean = false
): Parcelable {

    /**
     * Keeps only the selected interval's uuid, which is null when nothing is selected, and the
     * filter's index, which TempLogFilter.fromIndex can turn back into a filter.
     */
    constructor(tempLogState: TempLogState): this(
        currentPage = tempLogState.currentPage,
        checkListExpansionState = tempLogState.checklistExpanded,
        sectionExpansionState = tempLogState.sectionListExpanded,
        selectedTimeIntervalId = tempLogState.selectedTimeInterval?.uuid,
        filterIndex = tempLogState.filter.index,
        filterInCurrentTimeFrame = tempLogState.filterInCurrentTimeFrame,
        searchText = tempLogState.searchText,
        isSearching = tempLogState.isSearching
    )

    /**
     * Reads every field in exactly the order writeToParcel writes it, so one misplaced read would
     * shift all later values. A boolean comes back from a single byte, where any nonzero value
     * means true.
     */
    constructor(parcel: Parcel) : this(
        currentPage = parcel.readInt(),
        checkListExpansionState = readStringBooleanMap(parcel),
        sectionExpansionState = readSubSectionBooleanMap(parcel),
        selectedTimeIntervalId = parcel.readString(),
        filterIndex = parcel.readInt(),
        filterInCurrentTimeFrame = parcel.readByte() != 0.toByte(),
        searchText = parcel.readString()!!,
        isSearching = parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currentPage)
        parcel.writeStringBooleanMap(checkListExpansionState)
        // flags is passed on because each SubSectionId key is written with writeParcelable.
        parcel.writeSubSectionBooleanMap(sectionExpansionState, flags)
        parcel.writeString(selectedTimeIntervalId)
        parcel.writeInt(filterIndex)
        parcel.writeByte(if (filterInCurrentTimeFrame) 1 else 0)
        parcel.writeString(searchText)
        parcel.writeByte(if (isSearching) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires. The companion also holds the map readers that the parcel constructor calls.
     */
    companion object CREATOR : Parcelable.Creator<TempLogBundleState> {
        override fun createFromParcel(parcel: Parcel): TempLogBundleState {
            return TempLogBundleState(parcel)
        }

        override fun newArray(size: Int): Array<TempLogBundleState?> {
            return arrayOfNulls(size)
        }

        private fun readStringBooleanMap(parcel: Parcel): Map<String, Boolean> {
            // The count written first bounds the loop, so a count of 0 gives an empty map.
            val size = parcel.readInt()
            val result = mutableMapOf<String, Boolean>()

            for (i in 0 until size) {
                val key = parcel.readString()!!
                val value = parcel.readByte() > 0
                result[key] = value
            }

            return result
        }

        private fun readSubSectionBooleanMap(parcel: Parcel): Map<SubSectionId, Boolean> {
            val size = parcel.readInt()
            val result = mutableMapOf<SubSectionId, Boolean>()

            for (i in 0 until size) {
                // Passes SubSectionId's class loader so readParcelable can find its CREATOR; the
                // !! fails if a null was written.
                val key = parcel.readParcelable<SubSectionId>(SubSectionId::class.java.classLoader)!!
                val value = parcel.readByte() > 0
                result[key] = value
            }

            return result
        }
    }
}

/**
 * Writes the size, then each key followed by a 1 or 0 byte. For example, a map holding "a" to true
 * becomes 1, "a", 1, which readStringBooleanMap reads back in that order.
 */
private fun Parcel.writeStringBooleanMap(map: Map<String, Boolean>) {
    this.writeInt(map.size)
    for ((key, value) in map) {
        this.writeString(key)
        this.writeByte(if (value) 1 else 0)
    }
}

private fun Parcel.writeSubSectionBooleanMap(map: Map<SubSectionId, Boolean>, flags: Int) {
    this.writeInt(map.size)
    for ((key, value) in map) {
        this.writeParcelable(key, flags)
        this.writeByte(if (value) 1 else 0)
    }
}
