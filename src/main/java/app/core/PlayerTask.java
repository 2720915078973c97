/*
 * A Runnable posted on the activity's handlers whose action code picks one job. The default job
 * refreshes the song title, time labels and seek bar from mainPlayer and posts itself again on
 * uiHandler every 100 ms. Codes 0 and 1 step the list and share button colors through a
 * seven-entry cycle and post their task again after 100 ms. Code 2 steps the art color and waits
 * MPA.progressIntervalMs, which PlayerClickListener case 5 sets. Code 3 runs the entry slide
 * animations, and code 4 pauses the banner and the idle check. The loops stop only when their
 * callbacks are removed, as PlayerClickListener case 4 does for uiHandler.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import com.dalbeza.ganeshsongsangrah.MPA;
import com.dalbeza.ganeshsongsangrah.R;

public final class PlayerTask implements Runnable {
    /**
     * Chooses the branch in run. Codes 0 to 4 have cases, and any other value runs the progress
     * refresh.
     */
    public final int action;
    public final MPA activity;

    public PlayerTask(MPA main, int action) {
        this.action = action;
        this.activity = main;
    }

    public final void run() {
        int currentAction = this.action;
        MPA mainActivity = this.activity;
        switch (currentAction) {
            // Progress refresh. totalDuration is segmentCount plays of the track, and
            // segmentPosition adds segmentOffset to the current position. With duration 180000 and
            // segmentCount 11, segmentOffset 360000 and position 60000 give 420000 of 1980000. The
            // seek bar percent uses whole seconds: position 61500 of 180000 gives 61/180 × 100,
            // truncated to 33.
            default:

                String songName = mainActivity.trackTitles[mainActivity.currentTrack];

                // Display Song Name
                mainActivity.songTitleText.setText(songName);

                // Get Duration
                long duration = mainActivity.mainPlayer.getDuration();

                // Get Current Postion
                long position = mainActivity.mainPlayer.getCurrentPosition();

                // Get TotalDuration
                long totalDuration = (MPA.segmentCount * duration);

                // Store Current Position
                MPA.segmentLength = position;

                // Get Segment Position
                MPA.segmentPosition = position + MPA.segmentOffset;

                // With a single repeat the labels show plain elapsed and total times. With more
                // repeats the elapsed label shows the segment counter and the total label shows
                // the combined position and combined length.
                if (MPA.segmentCount == 1) {

                    // Set Duration and Elapse Time
                    mainActivity.elapsedTimeText.setText(mainActivity.seekTask.formatTime(position) + "");
                    mainActivity.totalTimeText.setText(mainActivity.seekTask.formatTime(duration) + "");

                } else {

                    // Set Segment / Repeats
                    mainActivity.elapsedTimeText.setText(MPA.currentSegment + " / " + MPA.segmentCount);
                    mainActivity.totalTimeText.setText(mainActivity.seekTask.formatTime(MPA.segmentPosition) + " / " + mainActivity.seekTask.formatTime(totalDuration));

                }

                // Calculate percentage
                int percentage = (int) (((double) (((int) (position / 1000)))
                        / ((int) (duration / 1000))) * 100);

                // Set progress
                mainActivity.seekBar.setProgress((int) percentage);

                // Start Play Handler
                mainActivity.uiHandler.postDelayed(this, 100);


                break;

            // Pauses the banner when one exists and cancels the idle check. No repost happens
            // here.
            case 4:

                // Pause Ad
                if (mainActivity.bannerAd != null) {

                    mainActivity.bannerAd.pause();

                }

                // Stop Idle Handler
                mainActivity.cancelIdleCheck();

                break;
            // Entry animation. Each view starts offset by a dimension resource and slides to its
            // laid-out place in 500 ms. A negative offset starts it to the left, as for the left
            // bell, the center layout and the conch. A positive offset starts it to the right, as
            // for the right bell, the right layout and the animated button. fillAfter keeps the
            // end transform, which is zero offset.
            case 3:
                TranslateAnimation slideInAnimation = new TranslateAnimation(-(mainActivity.getResources().getDimension(R.dimen.slide_offset)), 0, 0, 0);

                // The two bell animations are stored on the activity and replace any it held
                // before. The other four stay local.
                mainActivity.slideInAnimation = slideInAnimation;

                mainActivity.slideInAnimation.setDuration(500);

                mainActivity.slideInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

                mainActivity.leftBellButton.startAnimation(mainActivity.slideInAnimation);

                mainActivity.slideInAnimation.setFillEnabled(true);

                mainActivity.slideInAnimation.setFillAfter(true);

                TranslateAnimation slideOutAnimation = new TranslateAnimation((mainActivity.getResources().getDimension(R.dimen.slide_offset)),
                        0, 0, 0);

                mainActivity.slideBackAnimation = slideOutAnimation;

                mainActivity.slideBackAnimation.setDuration(500);

                mainActivity.slideBackAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

                mainActivity.rightBellButton.startAnimation(mainActivity.slideBackAnimation);

                mainActivity.slideBackAnimation.setFillEnabled(true);

                mainActivity.slideBackAnimation.setFillAfter(true);

                TranslateAnimation slideLeftAnimationLL = new TranslateAnimation(-(mainActivity.getResources().getDimension(R.dimen.slide_offset_side)), 0, 0, 0);

                slideLeftAnimationLL.setDuration(500); // Animation duration in milliseconds

                slideLeftAnimationLL.setInterpolator(new AccelerateDecelerateInterpolator()); // Set interpolator

                mainActivity.centerLayout.startAnimation(slideLeftAnimationLL);

                slideLeftAnimationLL.setFillEnabled(true);

                slideLeftAnimationLL.setFillAfter(true);

                TranslateAnimation slideLeftAnimationLR = new TranslateAnimation((mainActivity.getResources().getDimension(R.dimen.slide_offset_side)), 0, 0, 0);

                slideLeftAnimationLR.setDuration(500); // Animation duration in milliseconds

                slideLeftAnimationLR.setInterpolator(new AccelerateDecelerateInterpolator()); // Set interpolator

                mainActivity.rightLayout.startAnimation(slideLeftAnimationLR);

                slideLeftAnimationLR.setFillEnabled(true);

                slideLeftAnimationLR.setFillAfter(true);

                TranslateAnimation slideLeftAnimationB = new TranslateAnimation(-(mainActivity.getResources().getDimension(R.dimen.slide_offset_bottom)), 0, 0, 0);
                slideLeftAnimationB.setDuration(500); // Animation duration in milliseconds
                slideLeftAnimationB.setInterpolator(new AccelerateDecelerateInterpolator()); // Set interpolator
                mainActivity.conchButton.startAnimation(slideLeftAnimationB);
                slideLeftAnimationB.setFillEnabled(true);
                slideLeftAnimationB.setFillAfter(true);

                TranslateAnimation slideLeftAnimationT = new TranslateAnimation((mainActivity.getResources().getDimension(R.dimen.slide_offset)), 0, 0, 0);
                slideLeftAnimationT.setDuration(500); // Animation duration in milliseconds
                slideLeftAnimationT.setInterpolator(new AccelerateDecelerateInterpolator()); // Set interpolator
                mainActivity.animatedButton.startAnimation(slideLeftAnimationT);
                slideLeftAnimationT.setFillEnabled(true);
                slideLeftAnimationT.setFillAfter(true);

                // The views are made visible after their animations start, so they first appear at
                // their offset start positions.
                mainActivity.leftBellButton.setVisibility(View.VISIBLE);
                mainActivity.rightBellButton.setVisibility(View.VISIBLE);
                mainActivity.centerLayout.setVisibility(View.VISIBLE);
                mainActivity.rightLayout.setVisibility(View.VISIBLE);
                mainActivity.conchButton.setVisibility(View.VISIBLE);
                mainActivity.animatedButton.setVisibility(View.VISIBLE);

                break;
            // Art color step. An index below 22 is incremented and wraps at 22 to 0, so 21 goes to
            // 0 and 22 entries of artResIds cycle. At 22 or above the color is left alone, but
            // progressTask is still posted again after progressIntervalMs.
            case 2:

                try {

                    // Squence Color Change
                    if (mainActivity.artColorOrder < 22) {

                        mainActivity.artColorOrder++;

                        if (mainActivity.artColorOrder == 22) {

                            mainActivity.artColorOrder = 0;

                        }

                        // Change Art Color
                        mainActivity.artImage.setBackgroundResource(mainActivity.artResIds[mainActivity.artColorOrder]);

                    }

                    // Start Handler
                    mainActivity.progressHandler.postDelayed(mainActivity.progressTask, MPA.progressIntervalMs);

                    // Exception Handling
                } catch (Exception e) {

                    Log.e("MPA", String.valueOf(e));

                }
                break;
            // Share button color step. An index below 7 is incremented and wraps at 7 to 0, so 6
            // goes to 0 across seven buttonColors entries. Then hideTask is posted again after 100
            // ms.
            case 1:

                try {

                    // Update Share Button Color
                    if (mainActivity.buttonColorOrder < 7) {

                        mainActivity.buttonColorOrder++;

                        if (mainActivity.buttonColorOrder == 7) {

                            mainActivity.buttonColorOrder = 0;

                        }

                        // Share Button Color
                        mainActivity.shareButton.setBackgroundResource(mainActivity.buttonColors[mainActivity.buttonColorOrder]);

                    }

                    // Schedule Next Color Change
                    mainActivity.hideHandler.postDelayed(mainActivity.hideTask, 100);

                    // Exception Handling
                } catch (Exception e) {

                    Log.e("MPA", String.valueOf(e));

                }

                break;
            // List button color step, the same cycle as case 1, then introTask is posted again on
            // introHandler after 100 ms.
            case 0:

                try {

                    // Update List Button Color
                    if (mainActivity.buttonColorOrder < 7) {

                        mainActivity.buttonColorOrder++;

                        if (mainActivity.buttonColorOrder == 7) {

                            mainActivity.buttonColorOrder = 0;

                        }

                        // List Button Color
                        mainActivity.listButton.setBackgroundResource(mainActivity.buttonColors[mainActivity.buttonColorOrder]);

                    }

                    // Schedule Next Color Change
                    mainActivity.introHandler.postDelayed(mainActivity.introTask, 100);

                    // Exception Handling
                } catch (Exception e) {

                    Log.e("MPA", String.valueOf(e));

                }
                break;
        }
    }
}
