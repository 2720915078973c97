/*
 * Runs when a MediaPlayer finishes preparing. It starts playback, marks the activity as playing
 * with the pause icon, and resets the seek bar to a 0 to 100 range. That range matches the percent
 * that PlayerTask's default branch computes. It then posts seekUpdateTask on uiHandler after 100
 * ms.
 */
package app.core;

import android.media.MediaPlayer;

import com.dalbeza.ganeshsongsangrah.MPA;
import com.dalbeza.ganeshsongsangrah.R;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final MPA activity;

    public PreparedListener(MPA main) {
        this.activity = main;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {

        // Start The Player
        mediaPlayer.start();

        this.activity.isMainPlaying = true;

        this.activity.playButton.setBackgroundResource(R.drawable.btn_pause);

        // Starting & Reset Seekbar
        this.activity.seekBar.setProgress(0);
        this.activity.seekBar.setMax(100);

        // Start the Handler
        this.activity.uiHandler.postDelayed(this.activity.seekUpdateTask, 100);

    }
}
