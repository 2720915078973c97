// Stand-in for the Google Mobile Ads class BaseAdView, written for this project.
// It does only what the app calls: a load adds one blank child view (the "blank ad") on the main
// thread, as a test ad unit would; pause, resume and destroy keep a simple state.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    public String adUnitId;
    public AdSize adSize;
    public View blankAd;
    public boolean paused;
    public boolean destroyed;

    protected BaseAdView(Context context) {
        super(context);
    }

    /**
     * A second call just overwrites here; Google's view lets the ad unit be set only once and
     * throws otherwise.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A view destroyed before its load came back shows nothing.
                if (destroyed) {
                    return;
                }
                if (blankAd != null) {
                    removeView(blankAd);
                }
                // Without a size this falls back to 50 dp; Google's view requires the size and ad
                // unit to be set before loadAd.
                int heightDp = adSize != null ? adSize.height : 50;
                int heightPx = Math.round(heightDp * getResources().getDisplayMetrics().density);
                blankAd = new View(getContext());
                addView(blankAd, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, heightPx));
            }
        });
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        if (blankAd != null) {
            removeView(blankAd);
            blankAd = null;
        }
    }
}
