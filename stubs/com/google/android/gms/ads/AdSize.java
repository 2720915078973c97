// Stand-in for the Google Mobile Ads class AdSize, written for this project.
// It does only what the app calls: an anchored adaptive banner size for a width in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public final int width;
    public final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Width as given, in dp; the height is 50 dp on phones and 90 dp from tablet widths (728 dp) up. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // Google computes this height from the device's screen rather than picking one of two
        // fixed values.
        return new AdSize(widthDp, widthDp >= 728 ? 90 : 50);
    }
}
