/*
 * Stand-in for AppLovin MAX's load error (ad service): the stand-ins report "no ad" with it.
 */
package com.applovin.mediation;

public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
