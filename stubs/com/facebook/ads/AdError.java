/*
 * Stand-in for Meta Audience Network's ad error (ad service): the stand-ins report "no ad" with it.
 */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
