/*
 * Handles clicks for MA, with the behaviour picked by action. Action 0 dismisses MA's dialog and
 * resumes the banner ad; any other action pauses the banner, resets MA's static ad state and exits
 * the app. Both paths log exceptions under tag MA instead of throwing them.
 */
package app.core;

import android.util.Log;
import android.view.View;

import com.dalbeza.ganeshsongsangrah.MA;
import com.google.android.gms.ads.BaseAdView;

public final class AdViewClickListener implements View.OnClickListener {
    public final int action;
    public final MA mainActivity;
    public AdViewClickListener(MA activity, int action) {
            this.action = action;
            mainActivity = activity;
        }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                MA activity = mainActivity;
                try {
                    activity.dialog.dismiss();
                    // adView may be null, so resume is skipped when there is no banner.
                    if (activity.adView != null) {
                        activity.adView.resume();
                    }
                } catch (Exception e) {
                    Log.e("MA", String.valueOf(e));
                }
                return;
            }
            default: {
                MA activity = mainActivity;
                try {
                    BaseAdView view1 = activity.adView;
                    if (view1 != null) {
                        view1.pause();
                    }
                    // These fields are static and keep their values while the process lives, so
                    // they are cleared before exiting and a later session in the same process
                    // starts from zero.
                    MA.adLoadCount = 0;
                    MA.interstitialShown = false;
                    MA.exitApp(activity);
                } catch (Exception e) {
                    Log.e("MA", String.valueOf(e));
                }
            }
        }
    }
}
