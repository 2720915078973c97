// Stand-in for the Google Mobile Ads class LoadAdError, written for this project.
// Only a type in the app's load callback: loads here always succeed.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
