/*
 * Routes both ways an interstitial can end, closed or failing to display, into one path that marks
 * the session's ad as shown and then calls showExitDialog; load events and clicks do nothing.
 */
package callbacks;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.dalbeza.ganeshsongsangrah.MA;
import com.dalbeza.ganeshsongsangrah.MPA;

/**
 * Listens to MPA's interstitial while it shows: once it is closed, or could not show, it counts as
 * shown for this session and MPA's ringtone options dialog opens.
 */
public final class InterstitialListener implements MaxAdListener {
    public final int action;
    public final MPA activity;

    public InterstitialListener(MPA activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
        // A static flag, so it outlives this screen and every later check in the session sees it
        // until something resets it.
        MA.interstitialShown = true;
        activity.showExitDialog();
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        onAdHidden(maxAd);
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
    }
}
