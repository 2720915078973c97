// Stand-in for the Google Mobile Ads interface OnInitializationCompleteListener, written for this
// project, with only the method the app implements.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
