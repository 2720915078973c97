/*
 * Supplies a listener whose start, end and repeat callbacks are all empty; it keeps no state, so
 * attaching it changes nothing about how the animation runs.
 */
package app.core;

import android.view.animation.Animation;

/**
 * Listener of the aarti circle's animation. The circle runs until ToggleAnimationClickListener
 * clears it, so none of its events needs handling.
 */
public final class CircleAnimationListener implements Animation.AnimationListener {
    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
