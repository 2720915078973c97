// Stand-in for the AppLovin class MaxError, written for this project.
// A code and a message, passed to the listener when an interstitial cannot be shown.
package com.applovin.mediation;

public final class MaxError {
    /**
     * Public fields here; AppLovin's MaxError offers getCode() and getMessage().
     */
    public final int code;
    public final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
