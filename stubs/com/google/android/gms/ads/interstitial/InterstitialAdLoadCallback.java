// Stand-in for the Google Mobile Ads class InterstitialAdLoadCallback, written for this project,
// with only the methods the app overrides (no-ops here).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
