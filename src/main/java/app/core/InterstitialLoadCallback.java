/*
 * Keeps MA.interstitialAd in step with load results: a loaded ad is stored, and a failed load
 * clears the field to null, so a null check on it means no ad is ready.
 */
package app.core;

import com.dalbeza.ganeshsongsangrah.MA;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MA mainActivity;
    public InterstitialLoadCallback(MA activity) {
            super();
            mainActivity = activity;
        }
    @Override
    public final void onAdLoaded(InterstitialAd ad) {
            mainActivity.interstitialAd = ad;
        }
    @Override
    public final void onAdFailedToLoad(LoadAdError load) {
            mainActivity.interstitialAd = null;
        }
}
