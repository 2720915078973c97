/*
 * Switches MPA between two modes on each click. Turning the mode on builds a CircularMoveAnimation
 * over listLayout, stores it in mpa.menuHelper, shows the favourite and list buttons and schedules
 * introTask. Turning it off clears the animation, hides those buttons, shows shareButton and
 * schedules hideTask. Each branch first removes the other branch's pending task, so alternating
 * clicks leave at most one of the two tasks queued.
 */
package app.core;

import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.dalbeza.ganeshsongsangrah.MPA;
import com.dalbeza.ganeshsongsangrah.R;

/**
 * Toggles the list between a circling animation and a still state; isCircling records which state is
 * showing.
 */
public final class ToggleAnimationClickListener implements View.OnClickListener {
    public final MPA mpa;
    public final float width;

    public ToggleAnimationClickListener(MPA mPA) {
        this.mpa = mPA;
        // The width is read once here, so later animations keep this radius basis even if the
        // display width changes.
        this.width = Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public final void onClick(View view) {
        // Only messages posted with this token are removed, not every pending message
        Integer token = 0;
        PlayerTask playerTask;
        PlayerTask playerTask2;
        Handler handler;
        Handler handler2;
        playerTask = this.mpa.introTask;
        playerTask2 = this.mpa.hideTask;
        handler = this.mpa.introHandler;
        handler2 = this.mpa.hideHandler;
        try {
            if (this.mpa.isCircling) {
                this.mpa.listLayout.clearAnimation();
                handler.removeCallbacks(playerTask);
                handler.removeCallbacksAndMessages(token);
                this.mpa.favButton.setVisibility(4);
                this.mpa.listButton.setVisibility(4);
                this.mpa.aartiButton.setBackgroundResource(R.drawable.aarti_off);
                this.mpa.shareButton.setVisibility(0);
                // hideTask runs 100 ms later, after introTask has been removed from the other
                // handler.
                handler2.postDelayed(playerTask2, 100L);
                this.mpa.isCircling = false;
            } else {
                this.mpa.aartiButton.setBackgroundResource(R.drawable.aarti_on);
                this.mpa.shareButton.setVisibility(4);
                handler2.removeCallbacks(playerTask2);
                handler2.removeCallbacksAndMessages(token);
                LinearLayout linearLayout = this.mpa.listLayout;
                float f = this.width;
                // The radius is 30 percent of the screen width, for example 324 px on a 1080 px
                // wide display.
                float f2 = (float) (f * 0.3d);
                CircularMoveAnimation circularMoveAnimation = new CircularMoveAnimation();
                circularMoveAnimation.targetView = linearLayout;
                circularMoveAnimation.radius = f2;
                // The animation is kept in mpa.menuHelper, and the settings that follow are
                // applied through that field.
                this.mpa.menuHelper = circularMoveAnimation;
                CircleAnimationListener animationListener = new CircleAnimationListener();
                circularMoveAnimation.setAnimationListener(animationListener);
                // One full turn takes 6000 ms, and the negative repeat count keeps it turning
                // until the other branch calls clearAnimation.
                this.mpa.menuHelper.setDuration(6000L);
                this.mpa.menuHelper.setStartOffset(-10L);
                this.mpa.menuHelper.setFillAfter(true);
                this.mpa.menuHelper.setFillEnabled(true);
                this.mpa.menuHelper.setRepeatCount(-1);
                this.mpa.menuHelper.setRepeatMode(-1);
                this.mpa.menuHelper.setInterpolator(new LinearInterpolator());
                this.mpa.favButton.setVisibility(0);
                this.mpa.listButton.setVisibility(0);
                this.mpa.listLayout.setAnimation(this.mpa.menuHelper);
                this.mpa.listLayout.startAnimation(this.mpa.menuHelper);
                handler.postDelayed(playerTask, 100L);
                this.mpa.isCircling = true;
            }
        } catch (Exception exception) {
            Log.e("MPA", String.valueOf(exception));
        }
    }
}
