/*
 * Reads the call state extra of each broadcast and maps ringing and off-hook to pauseAllPlayers
 * and idle to resumePlayers on the activity given at construction.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.dalbeza.ganeshsongsangrah.MPA;

/**
 * Phone calls pause the players: ringing or off-hook pauses them, and idle resumes those that were
 * playing, as MPA's isMainPlaying and isChantPlaying say.
 */
public final class PhoneStateReceiver extends BroadcastReceiver {
    public final int action;
    public final MPA activity;

    public PhoneStateReceiver(MPA activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // The constants call equals, so a broadcast without the state extra, or with any other
        // state, matches no branch and nothing happens.
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state) || TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            activity.pauseAllPlayers();
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            activity.resumePlayers();
        }
    }
}
