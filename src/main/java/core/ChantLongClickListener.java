/*
 * Gives each flower button its own looping fall, staggered by index, and raises MPA.isPulsing once
 * all have started.
 */
package core;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.dalbeza.ganeshsongsangrah.MPA;

/**
 * A long press on the background button starts the flower shower: each of the 51 flower buttons
 * falls from above the screen to below it, on its own speed and delay, until the next click on the
 * button (MPA.cycleBackground) clears them.
 */
public final class ChantLongClickListener implements View.OnLongClickListener {
    public final MPA activity;

    public ChantLongClickListener(MPA activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        MPA mPA = activity;
        try {
            // The whole display's height, so each flower starts one screen above its laid-out
            // place and ends one screen below it.
            float height = Resources.getSystem().getDisplayMetrics().heightPixels;
            for (int i = 0; i < mPA.buttons.length; i++) {
                mPA.animations[i] = new TranslateAnimation(0, 0, -height, height);
                // Index picks speed and delay: button 7 falls in 3,000 + 2 × 500 = 4,000 ms after
                // a 1,400 ms offset; five speeds and ten offsets repeat across the buttons.
                mPA.animations[i].setDuration(3000L + (i % 5) * 500L);
                mPA.animations[i].setStartOffset((i % 10) * 200L);
                mPA.animations[i].setRepeatCount(Animation.INFINITE);
                mPA.buttons[i].setVisibility(View.VISIBLE);
                mPA.buttons[i].startAnimation(mPA.animations[i]);
            }
            mPA.isPulsing = true;
        } catch (Exception e) {
            Log.e("MPA", String.valueOf(e));
        }
        // True consumes the long press, so no click follows it and the background does not change.
        return true;
    }
}
