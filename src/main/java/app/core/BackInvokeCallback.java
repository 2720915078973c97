/*
 * Routes a back invocation to one of three activities by an action code fixed at construction: 0
 * for AnA, 1 for MPA, and any other value for MnA. Each branch runs that activity's back handling
 * and then applies the close window transition.
 */
package app.core;

import android.app.Activity;
import android.util.Log;
import android.window.OnBackInvokedCallback;

import com.dalbeza.ganeshsongsangrah.AnA;
import com.dalbeza.ganeshsongsangrah.MPA;
import com.dalbeza.ganeshsongsangrah.MnA;

import transitions.WindowHelper;

public final class BackInvokeCallback implements OnBackInvokedCallback {
    /**
     * Selects the branch in onBackInvoked and must match the activity's type, because each branch
     * casts activity and a mismatch throws ClassCastException.
     */
    public final int action;
    public final Activity activity;

    public BackInvokeCallback(Activity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onBackInvoked() {
        switch (action) {
            case 0:
                AnA.handleBack((AnA) activity);
                WindowHelper.applyCloseTransition((AnA) activity);
                return;
            case 1:
                // Only messages posted with this boxed 0 as their token are removed from the three
                // handlers below, and other queued messages stay.
                Integer token = 0;
                if (((MPA) activity).bannerAd != null) {
                    ((MPA) activity).bannerAd.pause();
                }
                ((MPA) activity).savePreferences();
                ((MPA) activity).stopAllPlayers();
                ((MPA) activity).cancelIdleCheck();
                MPA.resetPlaybackState();
                MPA.checkSegmentReset((MPA) activity);
                MPA.segmentCount = 1;
                ((MPA) activity).uiHandler.removeCallbacks(((MPA) activity).seekUpdateTask);
                ((MPA) activity).uiHandler.removeCallbacksAndMessages(token);
                ((MPA) activity).introHandler.removeCallbacks(((MPA) activity).introTask);
                ((MPA) activity).introHandler.removeCallbacksAndMessages(token);
                ((MPA) activity).hideHandler.removeCallbacks(((MPA) activity).hideTask);
                ((MPA) activity).hideHandler.removeCallbacksAndMessages(token);
                // Unregistering is tried only when telephonyManager is set, and a failure, such as
                // the receiver not being registered, is logged while back handling continues.
                try {
                    if (((MPA) activity).telephonyManager != null) {
                        ((MPA) activity).unregisterReceiver(((MPA) activity).phoneStateListener);
                    }
                } catch (Exception e) {
                    Log.e("MPA", String.valueOf(e));
                }
                MPA.performBackPressed((MPA) activity);
                WindowHelper.applyCloseTransition((MPA) activity);
                return;
            default:
                MnA.handleBack((MnA) activity);
                WindowHelper.applyCloseTransition((MnA) activity);
                return;
        }
    }
}
