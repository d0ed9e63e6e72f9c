/*
 * Checked exception carrying a numeric code and a text. getMessage, getDescription and
 * getLocalizedDescription all return the same field. Inside this package the simple name Error
 * refers to this class rather than java.lang.Error.
 */
package com.bridabex.subtemp.utilities;

/**
 * An error with a numeric code and a description, filled in by the service helpers.
 */
public class Error extends Exception {
    public int code;
    public String description;

    public Error() {
    }

    public Error(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Overwrites both fields in place, so an instance made with the empty constructor can be
     * filled after a failure.
     */
    public void fillError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getLocalizedDescription() {
        return description;
    }

    @Override
    public String getMessage() {
        return description;
    }

    @Override
    public String toString() {
        // Code -1 with description "Not found" gives "Error -1: Not found"; a null description
        // prints as null.
        return "Error " + code + ": " + description;
    }
}
