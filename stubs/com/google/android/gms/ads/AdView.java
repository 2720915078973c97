// Stand-in for the Google Mobile Ads class AdView (the banner), written for this project.
// All its behaviour is in BaseAdView; the app only creates it from a Context.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
