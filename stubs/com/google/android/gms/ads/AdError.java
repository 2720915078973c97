// Stand-in for the Google Mobile Ads class AdError, written for this project.
// A code and a message, passed to the app when a full-screen ad cannot be shown.
package com.google.android.gms.ads;

public class AdError {
    /**
     * Public fields here; Google's AdError offers getCode(), getMessage() and a domain.
     */
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
