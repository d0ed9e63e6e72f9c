package com.bridabex.subtemp.utils;

public final class R {
    private R() {
        // private constructor
    }
}
