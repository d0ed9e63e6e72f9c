package com.bridabex.subtemp.utilities;

/**
 * An error reported by the app's own service layer (negative codes) or by the server.
 */
public class SVError extends Error {
    public SVError() {
        super();
    }

    public SVError(int code, String description) {
        super(code, description);
    }
}
