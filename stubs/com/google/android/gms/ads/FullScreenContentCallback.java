// Stand-in for the Google Mobile Ads class FullScreenContentCallback, written for this project,
// with only the methods the app overrides (no-ops here).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {}

    public void onAdDismissedFullScreenContent() {}

    public void onAdFailedToShowFullScreenContent(AdError adError) {}
}
