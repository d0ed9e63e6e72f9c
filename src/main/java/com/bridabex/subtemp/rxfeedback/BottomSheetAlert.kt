package com.bridabex.subtemp.rxfeedback

data class BottomSheetAlert<Event>(
    val id: String,
    val title: String,
    val cancelButtonEvent: Event,
    val alertActions: List<AlertAction<Event>>
) {
    /**
     * Equality and hashing use only the id, so differing titles or actions still count as the same
     * alert.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BottomSheetAlert<*>

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
