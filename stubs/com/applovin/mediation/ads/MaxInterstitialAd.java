// Stand-in for the AppLovin class MaxInterstitialAd, written for this project.
// It does only what the app calls: loadAd always succeeds, and showAd reports displayed, then
// hidden, on the main thread. Showing uses the ad up; showing it again before another loadAd
// reports a display failure instead.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.HashMap;
import java.util.Map;

public final class MaxInterstitialAd {
    public final String adUnitId;
    public final MaxAd ad;
    public final Map<String, String> extraParameters = new HashMap<>();
    public MaxAdListener listener;
    public boolean ready;

    public MaxInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
        this.ad = new MaxAd(adUnitId);
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * This load never fails and never calls onAdLoadFailed; AppLovin's load goes to the network
     * and can report a failure.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                MaxAdListener current = listener;
                if (current != null) {
                    current.onAdLoaded(ad);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** The listener is read when each report runs, so one set just after showAd() still hears it. */
    public void showAd(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!ready) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MaxAdListener current = listener;
                    if (current != null) {
                        current.onAdDisplayFailed(ad, new MaxError(-23, "The ad is not ready to be shown."));
                    }
                }
            });
            return;
        }
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                MaxAdListener current = listener;
                if (current != null) {
                    current.onAdDisplayed(ad);
                }
            }
        });
        // onAdHidden is posted straight after onAdDisplayed, with no user dismissal; AppLovin's ad
        // stays up until the user closes it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                MaxAdListener current = listener;
                if (current != null) {
                    current.onAdHidden(ad);
                }
            }
        });
    }
}
