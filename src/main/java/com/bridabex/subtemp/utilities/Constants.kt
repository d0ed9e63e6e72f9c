package com.bridabex.subtemp.utilities

import com.bridabex.localization.localized
import com.bridabex.subtemp.R
import com.bridabex.subtemp.rxfeedback.getString

object Constants {
    /** Default published-spreadsheet key of the production configuration. */
    const val PRODUCTION_KEY = "production"

    /** Stored as its name in Action.methodString. */
    enum class MeasurementMethod {
        INFRARED, PROBE, MANUAL, SUBTEMP360, NONE;

        /** The method's label for display; labels without a string resource go through the translator. */
        fun localizedString(): String = when (this) {
            INFRARED -> getString(R.string.infrared)
            PROBE -> getString(R.string.probe)
            MANUAL -> "Manual".localized
            SUBTEMP360 -> getString(R.string.sense)
            NONE -> getString(R.string.none)
        }

        companion object {
            @JvmStatic
            fun fromString(value: String?): MeasurementMethod =
                values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: NONE
        }
    }

    /** Stored as its name in Action.autoRecognized. */
    enum class MeasurementAutoRecognized {
        YES, NO, DISABLED, NA, Automatic, Manual, Manual_Selection_From_Prediction;

        /** The recognition state's label for display; labels without a string resource go through the translator. */
        fun localizedString(): String = when (this) {
            YES -> getString(R.string.yes)
            NO -> getString(R.string.no)
            DISABLED -> getString(R.string.disabled)
            NA -> getString(R.string.n_a)
            Automatic -> "Automatic".localized
            Manual -> "Manual".localized
            Manual_Selection_From_Prediction -> "Manual selection from prediction".localized
        }

        companion object {
            @JvmStatic
            fun fromString(value: String?): MeasurementAutoRecognized =
                values().firstOrNull { it.name == value } ?: values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: NA
        }
    }

    enum class MeasurementSessionStatus {
        INITIAL,
        ACTION_IN_PROGRESS,
        EXPIRED_WAITING_FOR_MEASUREMENT,
        EXPIRED_WAITING_FOR_CA,
        WAITING_FOR_ACTION,
        IN_RANGE,
        OUT_OF_RANGE_DISCARDED,
        OUT_OF_RANGE_NO_ACTION_REQUIRED
    }
}
