/*
 * Forwards every click to the static MPA.cycleBackground with the activity captured at
 * construction; which view was clicked does not matter.
 */
package core;

import android.view.View;

import com.dalbeza.ganeshsongsangrah.MPA;

/**
 * A click on the background button steps MPA to its next background, clearing a flower shower.
 */
public final class ChantClickListener implements View.OnClickListener {
    public final MPA activity;

    public ChantClickListener(MPA activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MPA.cycleBackground(activity);
    }
}
