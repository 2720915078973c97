/*
 * Restarts MPA's chantPlayer each time playback completes, so it plays in a loop.
 */
package app.core;

import android.media.MediaPlayer;

import com.dalbeza.ganeshsongsangrah.MPA;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MPA musicActivity;

    public MediaCompletionListener(MPA activity) {
        musicActivity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        MPA activity = musicActivity;
        // The field is read when completion fires, so the current player is restarted and a null
        // one is skipped.
        MediaPlayer player = activity.chantPlayer;
        if(player!=null) player.start();
    }
}
