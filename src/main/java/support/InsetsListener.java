/*
 * Implements three interfaces on one class; the action code is stored, but inset padding, time
 * formatting and the ad callbacks behave the same whatever the code is.
 */
package support;

import android.graphics.Insets;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;

import app.ui.compat.ScrollFeedback;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * One helper class for several small jobs, chosen by the action code as in PlayerTask: 6, 7, 8 and
 * 10 pad a screen's root view by the system bars, 9 listens to MPA's interstitial load, 11 formats
 * the player's times and 4 is the scroll feedback of EdgeToEdgeHolder.
 */
public final class InsetsListener implements View.OnApplyWindowInsetsListener, MaxAdListener, ScrollFeedback {
    public final int action;

    public InsetsListener(int action) {
        this.action = action;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Insets bars = windowInsets.getInsets(WindowInsets.Type.systemBars());
        // Replaces any padding from the layout with the current system bar insets on all four
        // sides.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        // Returned unconsumed, so child views still receive the same insets.
        return windowInsets;
    }

    /**
     * Milliseconds as m:ss, e.g. 65,400 ms gives 1:05.
     */
    public final String formatTime(long milliseconds) {
        // Integer division drops the remainder: 59,999 ms gives 0:59, and minutes never roll into
        // hours, so 3,600,000 ms gives 60:00.
        long seconds = milliseconds / 1000;
        return (seconds / 60) + ":" + String.format("%02d", seconds % 60);
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        // Only a load failure is logged; the other callbacks leave the ad untouched.
        Log.e("MPA", "Interstitial failed to load: " + adUnitId);
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public final void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }
}
