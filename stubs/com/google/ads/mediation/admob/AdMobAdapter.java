// Stand-in for the Google Mobile Ads class AdMobAdapter, written for this project.
// The app only names it as the key of its network extras bundle (AdMobAdapter.class).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
