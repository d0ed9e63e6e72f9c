package com.bridabex.subtemp.database.manager;

/**
 * Whether a product can be measured, and why not when it cannot.
 */
public class MeasurementEligibility {
    public boolean isEligible;
    public String reason = "";

    public MeasurementEligibility() {
    }

    public MeasurementEligibility(boolean isEligible, String reason) {
        this.isEligible = isEligible;
        this.reason = reason;
    }

    /** An eligible result. */
    public static MeasurementEligibility isEligble() {
        return new MeasurementEligibility(true, "");
    }

    public String getReason() {
        return reason;
    }
}
