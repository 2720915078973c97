package app.core;

import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.dalbeza.ganeshsongsangrah.MA;
import com.dalbeza.ganeshsongsangrah.MPA;
import com.dalbeza.ganeshsongsangrah.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import transitions.WindowHelper;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final MA mainActivity;
    public FullScreenAdCallback(MA activity) {
            super();
            mainActivity = activity;
        }

    /**
     * Goes on as after a dismissal: the ad is dropped and MPA starts.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
            // Called when ad fails to show.
            Log.d("TAG", "The ad failed to show.");
            onAdDismissedFullScreenContent();
        }

    @Override
    public final void onAdShowedFullScreenContent() {
            MA activity = mainActivity;
            // Clears the reference once the ad is shown, so the same interstitial is not shown a
            // second time.
            if (activity.interstitialAd != null) {
                activity.interstitialAd = null;
            }
            // Called when ad is shown.
            Log.d("TAG", "The ad was shown.");
        }

    @Override
    public final void onAdDismissedFullScreenContent() {
            MA activity = mainActivity;
            // Set the ad reference to null so you don't show the ad a second time.
            if (activity.interstitialAd != null) {
                activity.interstitialAd = null;
            }
            if (activity.isNetworkAvailable()) {
                // Preloads the next interstitial only when online and adLoadCount is exactly 2 or
                // 4. Any other count requests nothing here.
                if (MA.adLoadCount == 2 || MA.adLoadCount == 4) {
                    if (activity.interstitialAd == null) {
                        activity.loadInterstitialAd();
                    }
                }
            }
            // MPA opens after every dismissal, whether or not a new ad was requested.
            activity.startActivity(new Intent(activity, MPA.class));
            // From API 34 the transition comes from WindowHelper. Older versions pass two
            // animation resource ids to overridePendingTransition.
            if (Build.VERSION.SDK_INT >= 34) {
                WindowHelper.applyOpenTransition(activity);
            } else {
                activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
            }
        }
}
