// Stand-in for the AppLovin class MaxAd, written for this project.
// The ad a MaxInterstitialAd passes to its listener; it knows only its ad unit.
package com.applovin.mediation;

public final class MaxAd {
    /**
     * A public field here; AppLovin's MaxAd gives the unit through getAdUnitId().
     */
    public final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
