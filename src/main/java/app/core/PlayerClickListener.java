/*
 * Handles taps on the player screen, choosing one of many actions by the integer code fixed when
 * the listener is built, so one class serves every button. Each branch reads and writes fields on
 * the MPA activity it holds: players, views, dialogs, counters and static mode values. An
 * Exception thrown inside a branch is logged under the tag MPA instead of propagating. Many
 * branches share a one-second debounce through the activity's lastTapTime. The ringtone buttons
 * store MPA.dialogMode before the ringtone dialog opens, and the confirm branch later reads that
 * mode to pick which UiThreadDelay code to start.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import permissions.PermissionHelper;
import com.dalbeza.ganeshsongsangrah.MPA;
import com.dalbeza.ganeshsongsangrah.R;

/**
 * Keeps no mutable state of its own. The counters and flags it changes live on MPA, so listeners
 * built for different buttons act on the same shared values.
 */
public final class PlayerClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Codes 0 to 23 each have a case, and any other value
     * falls to default, which toggles the chant overlay.
     */
    public final int action;
    /**
     * The activity whose views, players, dialogs and fields every branch works on.
     */
    public final MPA activity;

    public PlayerClickListener(MPA main, int action) {
        this.action = action;
        this.activity = main;
    }

    /**
     * The clicked View is never read; the branch depends only on the stored action code.
     */
    @Override
    public final void onClick(View view) {
        int actionPoint = this.action;
        MPA mainActivity = this.activity;
        switch (actionPoint) {
            // Chant toggle, driven by isChantPlaying. Turning it on shows and animates animImage,
            // starts chantPlayer if there is one, and sets the chant_on background. Turning it off
            // reverses these steps. The flag is written last, so if an earlier step throws, the
            // flag is left as it was and the next tap tries the same direction again.
            default:

                try {

                    // Toggle Overlay
                    if (!mainActivity.isChantPlaying) {

                        mainActivity.animImage.setVisibility(View.VISIBLE);

                        Animation animation = AnimationUtils.loadAnimation(mainActivity, R.anim.chant_overlay);

                        mainActivity.animImage.startAnimation(animation);

                        MediaPlayer mediaPlayer = mainActivity.chantPlayer;

                        // With no chantPlayer the overlay and button still switch on, just without
                        // sound.
                        if (mediaPlayer != null) {

                            mediaPlayer.start();

                        }

                        mainActivity.chantButton.setBackgroundResource(R.drawable.chant_on);

                        mainActivity.isChantPlaying = true;

                    } else {

                        // The running overlay animation is cleared before the view is hidden, so
                        // it does not keep drawing transforms on animImage.
                        mainActivity.animImage.clearAnimation();

                        mainActivity.animImage.setVisibility(View.INVISIBLE);

                        MediaPlayer mediaPlayer = mainActivity.chantPlayer;

                        // pause is called only while the player reports isPlaying, so a player
                        // that was never started or is already paused is left untouched.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {

                            mainActivity.chantPlayer.pause();

                        }

                        mainActivity.chantButton.setBackgroundResource(R.drawable.chant_off);

                        mainActivity.isChantPlaying = false;

                    }

                    // Exception Handling
                } catch (Exception ex) {

                    Log.e("MPA", String.valueOf(ex));

                }
                break;
            // Conch button: plays its slide-out animation and starts startupSound when that player
            // exists.
            case 23:

                try {

                    // Button Start Animation
                    mainActivity.conchButton.startAnimation(mainActivity.slideOutAnimation);

                    MediaPlayer mediaPlayer = mainActivity.startupSound;

                    /* Start Music Now */
                    if (mediaPlayer != null) {

                        mediaPlayer.start();

                    }

                    // Exception Handling
                } catch (Exception ex) {

                    Log.e("MPA", String.valueOf(ex));

                }
                break;
            // Right bell: pulses with secondPulseAnimation and plays clickSoundB, the counterpart
            // of case 17 on the left bell.
            case 22:

                try {

                    // Button Start Animation
                    mainActivity.rightBellButton.startAnimation(mainActivity.secondPulseAnimation);

                    MediaPlayer mediaPlayer = mainActivity.clickSoundB;

                    /* Start Music Now */
                    if (mediaPlayer != null) {

                        mediaPlayer.start();

                    }

                    // Exception Handling
                } catch (Exception ex) {

                    Log.e("MPA", String.valueOf(ex));

                }
                break;
            // Opens the app's settings screen, then dismisses the rationale dialog. If
            // openAppSettings throws, the dismiss is skipped and the dialog stays up.
            case 21:


                try {

                    MPA.openAppSettings(mainActivity);

                    mainActivity.rationaleDialog.dismiss();

                    // Exception Handling
                } catch (Exception ex) {

                    Log.e("MPA", String.valueOf(ex));

                }
                break;
            // Clears the static neverAskAgain flag before the dismiss, so the flag is reset even
            // when the dismiss throws.
            case 20:

                try {

                    // Set Ask Permission Value (False)
                    MPA.neverAskAgain = false;

                    // Dissmiss Rationale Dialog
                    mainActivity.rationaleDialog.dismiss();

                    // Exception Handling
                } catch (Exception ex) {

                    Log.e("MPA", String.valueOf(ex));

                }
                break;
            // Closes the rationale dialog without changing any permission state.
            case 19:

                try {

                    // Dissmiss Rationale Dialog
                    mainActivity.rationaleDialog.dismiss();

                    // Exception Handling
                } catch (Exception ex) {

                    Log.e("MPA", String.valueOf(ex));
                }
                break;
            // Same steps as case 21: open app settings, then dismiss the rationale dialog.
            case 18:

                try {

                    MPA.openAppSettings(mainActivity);

                    mainActivity.rationaleDialog.dismiss();

                    // Exception Handling
                } catch (Exception ex) {

                    Log.e("MPA", String.valueOf(ex));
                }
                break;
            // Left bell: pulses with buttonPulseAnimation and plays clickSoundA.
            case 17:

                try {
                    // Button Start Animation
                    mainActivity.leftBellButton.startAnimation(mainActivity.buttonPulseAnimation);

                    MediaPlayer mediaPlayer = mainActivity.clickSoundA;

                    /* Start Music Now */
                    if (mediaPlayer != null) {

                        mediaPlayer.start();

                    }

                    // Exception Handling
                } catch (Exception ex) {

                    Log.e("MPA", String.valueOf(ex));

                }
                break;
            // Closes the rationale dialog only.
            case 16:

                try {

                    // Dissmiss Rationale Dialog
                    mainActivity.rationaleDialog.dismiss();

                    // Exception Handling
                } catch (Exception ex) {

                    Log.e("MPA", String.valueOf(ex));
                }
                break;
            // Closes the permission dialog only.
            case 15:

                try {

                    // Dissmiss Permission Dialog
                    mainActivity.permissionDialog.dismiss();

                    // Exception Handling
                } catch (Exception ex) {

                    Log.e("MPA", String.valueOf(ex));
                }

                break;
            // Confirm button of the ringtone dialog. It acts on the dialogMode stored by cases 6
            // to 10 and maps modes 1 to 5 onto UiThreadDelay codes 0 to 4. Modes 1, 4 and 5
            // dismiss the dialog, restart the idle check, resume the banner and resume the
            // players. Mode 2 dismisses and resumes the players, then opens the system alarm
            // screen. Mode 3 only starts its thread. Any other mode value does nothing beyond the
            // debounce stamp.
            case 14:

                try {

                    // Debounce
                    long currentTimeMillis = SystemClock.elapsedRealtime();

                    // Debounce on the monotonic elapsedRealtime clock. If the last accepted tap
                    // was at 5000 ms, a tap at 5800 ms (800 < 1000) is ignored and a tap at 6000
                    // ms is accepted. lastTapTime is shared by every debounced branch, so a tap on
                    // one button also blocks the others for that second.
                    if ((currentTimeMillis - mainActivity.lastTapTime) >= 1000) {

                        // The stamp is taken before any work, so the one-second window starts when
                        // the tap is accepted, even if a later step throws.
                        mainActivity.lastTapTime = SystemClock.elapsedRealtime();

                        // Check Ringtone Dialog Mode
                        if (MPA.dialogMode == 1) {

                            // Start Ringtone Setting Thread
                            new UiThreadDelay(this, 0).start();

                            // Dissmiss Ringtone Dialog
                            mainActivity.ringtoneDialog.dismiss();

                            // Start Handler
                            mainActivity.scheduleIdleCheck();

                            // Check Active Ad State
                            if (mainActivity.bannerAd != null) {

                                // Start Ad Action
                                mainActivity.bannerAd.resume();

                            }

                            // Start Players
                            mainActivity.resumePlayers();

                        } else if (MPA.dialogMode == 2) {

                            // Start Ringtone Setting Thread
                            new UiThreadDelay(this, 1).start();

                            // Dissmiss Ringtone Dialog
                            mainActivity.ringtoneDialog.dismiss();

                            // Start Players
                            mainActivity.resumePlayers();

                            // A local catch handles ActivityNotFoundException, which startActivity
                            // throws when no app handles the set-alarm action. The dialog has
                            // already been dismissed and the players resumed before this point.
                            try {

                                // Open Alarm Clock To Set New Alarm
                                Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);

                                // startActivity is called on the application context rather than
                                // an activity, and Android requires FLAG_ACTIVITY_NEW_TASK to
                                // launch from a non-activity context.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                mainActivity.getApplicationContext().startActivity(intent);

                            } catch (ActivityNotFoundException e) {

                                Log.e("MPA", String.valueOf(e));

                            }

                        } else if (MPA.dialogMode == 3) {

                            // Start Ringtone Setting Thread
                            new UiThreadDelay(this, 2).start();

                        } else if (MPA.dialogMode == 4) {

                            // Start Ringtone Setting Thread
                            new UiThreadDelay(this, 3).start();

                            // Dissmiss Ringtone Dialog
                            mainActivity.ringtoneDialog.dismiss();

                            // Start Handler
                            mainActivity.scheduleIdleCheck();

                            // Check Active Ad State
                            if (mainActivity.bannerAd != null) {

                                // Start Ad Action
                                mainActivity.bannerAd.resume();

                            }

                            // Start Players
                            mainActivity.resumePlayers();

                        } else if (MPA.dialogMode == 5) {

                            // Start Ringtone Setting Thread
                            new UiThreadDelay(this, 4).start();

                            // Dissmiss Ringtone Dialog
                            mainActivity.ringtoneDialog.dismiss();

                            // Start Handler
                            mainActivity.scheduleIdleCheck();

                            // Check Active Ad State
                            if (mainActivity.bannerAd != null) {

                                // Start Ad Action
                                mainActivity.bannerAd.resume();

                            }

                            // Start Players
                            mainActivity.resumePlayers();

                        }

                    }

                    // Exception Handling
                } catch (Exception e2) {

                    Log.e("MPA", String.valueOf(e2));

                }
                break;
            // Cancel button of the ringtone dialog. After the debounce it closes the dialog and
            // restores the idle check, the banner and the players, the same restore steps modes 1,
            // 4 and 5 take on confirm.
            case 13:

                try {

                    // Debounce
                    long currentTimeMillis = SystemClock.elapsedRealtime();

                    if ((currentTimeMillis - mainActivity.lastTapTime) >= 1000) {

                        mainActivity.lastTapTime = SystemClock.elapsedRealtime();

                        // Ringtone Dialog Cancel
                        mainActivity.ringtoneDialog.dismiss();

                        // Start Handler
                        mainActivity.scheduleIdleCheck();

                        // Check Active Ad State
                        if (mainActivity.bannerAd != null) {

                            // Start Ad Action
                            mainActivity.bannerAd.resume();

                        }

                        // Start Players
                        mainActivity.resumePlayers();

                    }

                    // Exception Handling
                } catch (Exception e2) {

                    Log.e("MPA", String.valueOf(e2));

                }
                break;
            // Cancel button of the exit dialog. It restores the idle check, the banner and the
            // players in the same way as case 13.
            case 12:

                try {

                    // Debounce
                    long currentTimeMillis = SystemClock.elapsedRealtime();

                    if ((currentTimeMillis - mainActivity.lastTapTime) >= 1000) {

                        mainActivity.lastTapTime = SystemClock.elapsedRealtime();

                        // Dialog Cancel
                        mainActivity.exitDialog.dismiss();

                        // Start Handler
                        mainActivity.scheduleIdleCheck();

                        // Check Active Ad State
                        if (mainActivity.bannerAd != null) {

                            // Start Ad Action
                            mainActivity.bannerAd.resume();

                        }

                        // Start Players
                        mainActivity.resumePlayers();

                    }

                    // Exception Handling
                } catch (Exception e2) {

                    Log.e("MPA", String.valueOf(e2));

                }
                break;
            // Debounced call to MPA.showAdOrFallback.
            case 11:

                try {

                    // Debounce
                    long currentTimeMillis = SystemClock.elapsedRealtime();

                    if ((currentTimeMillis - mainActivity.lastTapTime) >= 1000) {

                        mainActivity.lastTapTime = SystemClock.elapsedRealtime();

                        MPA.showAdOrFallback(mainActivity);

                    }

                    // Exception Handling
                } catch (Exception e2) {

                    Log.e("MPA", String.valueOf(e2));

                }
                break;
            // Stores dialogMode 5 and swaps the exit dialog for the ringtone dialog. Unlike cases
            // 6 to 9, it checks no permissions first.
            case 10:

                try {

                    // Debounce
                    long currentTimeMillis = SystemClock.elapsedRealtime();

                    if ((currentTimeMillis - mainActivity.lastTapTime) >= 1000) {

                        mainActivity.lastTapTime = SystemClock.elapsedRealtime();

                        // Set Ringtone Dialog Mode
                        MPA.dialogMode = 5;

                        // Dissmiss Dialog
                        mainActivity.exitDialog.dismiss();

                        // Show Ringtone Dialog
                        MPA.showRingtoneDialog(mainActivity);

                    }

                    // Exception Handling
                } catch (Exception e2) {

                    Log.e("MPA", String.valueOf(e2));

                }
                break;
            // Stores dialogMode 4, then goes through the same permission gate as case 6.
            case 9:

                try {

                    // Debounce
                    long currentTimeMillis = SystemClock.elapsedRealtime();

                    if ((currentTimeMillis - mainActivity.lastTapTime) >= 1000) {

                        mainActivity.lastTapTime = SystemClock.elapsedRealtime();

                        // Set Ringtone Dialog Mode
                        MPA.dialogMode = 4;

                        // Check Permissions
                        if (MPA.hasMissingPermissions(mainActivity, MPA.permissionsToRequest)) {

                            // Request Permissions
                            PermissionHelper.requestPermissions(mainActivity, MPA.permissionsToRequest, 1);

                        } else if (!Settings.System.canWrite(mainActivity)) {

                            // Settings.System.canWrite stays false until the user grants
                            // write-settings access in system settings. dialogMode is stored
                            // before this gate, so it holds the chosen mode when the ringtone
                            // dialog is reached after the user grants access.
                            mainActivity.requestWriteSettings();

                        } else {

                            // Dissmiss Dialog
                            mainActivity.exitDialog.dismiss();

                            // Show Ringtone Dialog
                            MPA.showRingtoneDialog(mainActivity);

                        }

                    }

                    // Exception Handling
                } catch (Exception e2) {

                    Log.e("MPA", String.valueOf(e2));

                }
                break;
            // Stores dialogMode 3, then goes through the same permission gate as case 6.
            case 8:

                try {

                    // Debounce
                    long currentTimeMillis = SystemClock.elapsedRealtime();

                    if ((currentTimeMillis - mainActivity.lastTapTime) >= 1000) {

                        mainActivity.lastTapTime = SystemClock.elapsedRealtime();

                        // Set Ringtone Dialog Mode
                        MPA.dialogMode = 3;

                        // Check Permissions
                        if (MPA.hasMissingPermissions(mainActivity, MPA.permissionsToRequest)) {

                            // Request Permissions
                            PermissionHelper.requestPermissions(mainActivity, MPA.permissionsToRequest, 1);

                        } else if (!Settings.System.canWrite(mainActivity)) {

                            mainActivity.requestWriteSettings();

                        } else {

                            // Dissmiss Dialog
                            mainActivity.exitDialog.dismiss();

                            // Show Ringtone Dialog
                            MPA.showRingtoneDialog(mainActivity);

                        }

                    }

                    // Exception Handling
                } catch (Exception e) {

                    Log.e("MPA", String.valueOf(e));

                }
                break;
            // Stores dialogMode 2, then goes through the same permission gate as case 6.
            case 7:

                try {

                    // Debounce
                    long currentTimeMillis = SystemClock.elapsedRealtime();

                    if ((currentTimeMillis - mainActivity.lastTapTime) >= 1000) {

                        mainActivity.lastTapTime = SystemClock.elapsedRealtime();

                        // Set Ringtone Dialog Mode
                        MPA.dialogMode = 2;

                        // Check Permissions
                        if (MPA.hasMissingPermissions(mainActivity, MPA.permissionsToRequest)) {

                            // Request Permissions
                            PermissionHelper.requestPermissions(mainActivity, MPA.permissionsToRequest, 1);

                        } else if (!Settings.System.canWrite(mainActivity)) {

                            mainActivity.requestWriteSettings();

                        } else {

                            // Dissmiss Dialog
                            mainActivity.exitDialog.dismiss();

                            // Show Ringtone Dialog
                            MPA.showRingtoneDialog(mainActivity);

                        }

                    }

                    // Exception Handling
                } catch (Exception e2) {

                    Log.e("MPA", String.valueOf(e2));

                }
                break;
            // Stores dialogMode 1. Runtime permissions are checked first with request code 1, then
            // write-settings access. The exit dialog is replaced by the ringtone dialog only when
            // both pass.
            case 6:

                try {

                    // Debounce
                    long currentTimeMillis = SystemClock.elapsedRealtime();

                    if ((currentTimeMillis - mainActivity.lastTapTime) >= 1000) {

                        mainActivity.lastTapTime = SystemClock.elapsedRealtime();

                        // Set Ringtone Dialog Mode
                        MPA.dialogMode = 1;

                        // Check Permissions
                        if (MPA.hasMissingPermissions(mainActivity, MPA.permissionsToRequest)) {

                            // Request Permissions
                            PermissionHelper.requestPermissions(mainActivity, MPA.permissionsToRequest, 1);

                        } else if (!Settings.System.canWrite(mainActivity)) {

                            mainActivity.requestWriteSettings();

                        } else {

                            // Dissmiss Dialog
                            mainActivity.exitDialog.dismiss();

                            // Show Ringtone Dialog
                            MPA.showRingtoneDialog(mainActivity);

                        }

                    }

                    // Exception Handling
                } catch (Exception e2) {

                    Log.e("MPA", String.valueOf(e2));

                }
                break;
            // Steps the progress interval on each tap. After the increment, loopCount 1 to 5 picks
            // 1000, 3000, 5000, 10000 and 20000 ms, and the label shows the same value in seconds.
            // PlayerTask case 2 reads progressIntervalMs as its delay before posting progressTask
            // again.
            case 5:

                try {

                    // Loop Text Animation
                    mainActivity.loopText.startAnimation(mainActivity.fadeInAnimation);

                    mainActivity.loopCount++;

                    // The idle check is cancelled before each new interval is set and then
                    // scheduled again, so the next check is posted after the new setting is in
                    // place.
                    if (mainActivity.loopCount == 1) {

                        // Stop Idle Handler
                        mainActivity.cancelIdleCheck();

                        MPA.progressIntervalMs = 1000L;

                        mainActivity.loopText.setText("1");

                        // Start Idle Countdown
                        mainActivity.scheduleIdleCheck();

                    } else if (mainActivity.loopCount == 2) {

                        // Stop Idle Handler
                        mainActivity.cancelIdleCheck();

                        MPA.progressIntervalMs = 3000L;

                        mainActivity.loopText.setText("3");

                        // Start Idle Countdown
                        mainActivity.scheduleIdleCheck();

                    } else if (mainActivity.loopCount == 3) {

                        // Stop Idle Handler
                        mainActivity.cancelIdleCheck();

                        MPA.progressIntervalMs = 5000L;

                        mainActivity.loopText.setText("5");

                        // Start Idle Countdown
                        mainActivity.scheduleIdleCheck();

                    } else if (mainActivity.loopCount == 4) {

                        // Stop Idle Handler
                        mainActivity.cancelIdleCheck();

                        MPA.progressIntervalMs = 10000L;

                        mainActivity.loopText.setText("10");

                        // Start Idle Countdown
                        mainActivity.scheduleIdleCheck();

                    } else if (mainActivity.loopCount == 5) {

                        // Stop Idle Handler
                        mainActivity.cancelIdleCheck();

                        MPA.progressIntervalMs = 20000L;

                        mainActivity.loopText.setText("20");

                        // Start Idle Countdown
                        mainActivity.scheduleIdleCheck();

                    } else if (mainActivity.loopCount == 6) {

                        // Stop Idle Handler
                        mainActivity.cancelIdleCheck();

                        // At loopCount 6 the idle check is cancelled and not rescheduled, and the
                        // label shows a pause mark.
                        mainActivity.loopText.setText("||");

                        // Resetting to 0 makes the next tap increment to 1 and restart the cycle
                        // at 1000 ms.
                        mainActivity.loopCount = 0;

                    }

                    // Exception Handling
                } catch (Exception e) {

                    Log.e("MPA", String.valueOf(e));

                }
                break;
            // Stop button. Clearing introShown makes the next play tap (case 1) prepare track 0
            // from scratch instead of calling start on a player that was stopped.
            case 4:

                try {

                    mainActivity.introShown = false;

                    // A paused player is not stopped here, but because introShown is false the
                    // next play still prepares track 0 again.
                    if ((mainActivity.mainPlayer != null) && (mainActivity.mainPlayer.isPlaying())) {

                        mainActivity.mainPlayer.stop();

                        mainActivity.playButton.setBackgroundResource(R.drawable.btn_play);

                    }

                    mainActivity.isMainPlaying = false;

                    mainActivity.currentTrack = 0;

                    mainActivity.bottomLayout.startAnimation(mainActivity.scaleAnimation);
                    mainActivity.stopButton.startAnimation(mainActivity.scaleAnimation);

                    mainActivity.bottomLayout.setVisibility(View.INVISIBLE);
                    mainActivity.stopButton.setVisibility(View.INVISIBLE);

                    // Removes seekUpdateTask, the runnable PreparedListener posts on uiHandler,
                    // then clears every other pending callback and message on that handler.
                    mainActivity.uiHandler.removeCallbacks(mainActivity.seekUpdateTask);

                    mainActivity.uiHandler.removeCallbacksAndMessages(null);

                    // Shows the first title, matching currentTrack set to 0 above.
                    mainActivity.songTitleText.setText(mainActivity.trackTitles[0]);

                    mainActivity.seekBar.setProgress(0);

                    mainActivity.totalTimeText.setText(mainActivity.getResources().getString(R.string.zero_time));

                    mainActivity.elapsedTimeText.setText(mainActivity.getResources().getString(R.string.zero_time));

                    // Returns the repeat state to its first step, so the next tap on the repeat
                    // button raises repeatLimit to 2 and selects 11 repeats.
                    mainActivity.repeatLimit = 1;

                    MPA.segmentCount = 1;

                    MPA.resetPlaybackState();

                } catch (Exception e) {

                    Log.e("MPA", String.valueOf(e));

                }
                break;
            // Cycles the repeat count on each tap. After the increment, repeatLimit 1 to 6 picks
            // segmentCount 1, 11, 21, 28, 51 and 108. The single-repeat step calls
            // resetPlaybackState, and the others call checkSegmentReset.
            case 3:

                try {

                    mainActivity.repeatCountText.startAnimation(mainActivity.spinAnimation);

                    mainActivity.repeatLimit++;

                    if (mainActivity.repeatLimit == 1) {

                        MPA.segmentCount = 1;

                        mainActivity.repeatCountText.setText("1");

                        // Reset Top Progress Bar
                        MPA.resetPlaybackState();

                    } else if (mainActivity.repeatLimit == 2) {

                        MPA.segmentCount = 11;

                        mainActivity.repeatCountText.setText("11");

                        // Reset Top Progress Bar
                        MPA.checkSegmentReset(mainActivity);

                    } else if (mainActivity.repeatLimit == 3) {

                        MPA.segmentCount = 21;

                        mainActivity.repeatCountText.setText("21");

                        // Reset Top Progress Bar
                        MPA.checkSegmentReset(mainActivity);

                    } else if (mainActivity.repeatLimit == 4) {

                        MPA.segmentCount = 28;

                        mainActivity.repeatCountText.setText("28");

                        // Reset Top Progress Bar
                        MPA.checkSegmentReset(mainActivity);

                    } else if (mainActivity.repeatLimit == 5) {

                        MPA.segmentCount = 51;

                        mainActivity.repeatCountText.setText("51");

                        // Reset Top Progress Bar
                        MPA.checkSegmentReset(mainActivity);

                    } else if (mainActivity.repeatLimit == 6) {

                        MPA.segmentCount = 108;

                        mainActivity.repeatCountText.setText("108");

                        // Reset Top Progress Bar
                        MPA.checkSegmentReset(mainActivity);

                        // Going back to 0 after 108 makes the next tap increment to 1 and select a
                        // single repeat.
                        mainActivity.repeatLimit = 0;

                    }

                    // Exception Handling
                } catch (Exception e) {

                    try {

                        Log.e("MPA", String.valueOf(e));

                        // Exception Handling
                    } catch (Exception ex) {

                        Log.e("MPA", String.valueOf(ex));

                    }

                }
                break;
            // Next-track button, wrapping at the end of the list. With 5 tracks, track 3 prepares
            // 4, and track 4 prepares 0. currentTrack changes only after prepareTrack returns, so
            // if preparing throws, the index stays where it was.
            case 2:

                try {

                    // Step To Next Track, Wrapping To The First One
                    int track = mainActivity.currentTrack;

                    if (track < mainActivity.trackRawIds.length - 1) {

                        // Start Player
                        mainActivity.prepareTrack(track + 1);

                        mainActivity.currentTrack++;

                    } else {

                        // Start Player
                        mainActivity.prepareTrack(0);

                        mainActivity.currentTrack = 0;

                    }

                    mainActivity.isMainPlaying = true;

                    // The first track change before any play reveals the bottom controls and the
                    // stop button. Setting introShown also tells case 1 that a track has already
                    // been prepared.
                    if (!mainActivity.introShown) {

                        mainActivity.bottomLayout.setVisibility(View.VISIBLE);

                        mainActivity.stopButton.setVisibility(View.VISIBLE);

                        mainActivity.bottomLayout.startAnimation(mainActivity.fadeOutAnimation);
                        mainActivity.stopButton.startAnimation(mainActivity.fadeOutAnimation);

                        mainActivity.introShown = true;

                    }

                    // Reset Top Progress Bar
                    MPA.resetPlaybackState();

                    // Exception Handling
                } catch (Exception e) {

                    Log.e("MPA", String.valueOf(e));

                }

                break;
            // Play/pause button. A playing player is paused. Otherwise there are three paths: if
            // nothing has been prepared yet, it prepares track 0 and reveals the controls; if the
            // playlist has finished, it prepares currentTrack again; if not, it resumes the
            // existing player. The two prepare paths do not set the pause icon here;
            // PreparedListener.onPrepared sets it once a player is ready.
            case 1:

                try {

                    if ((mainActivity.mainPlayer != null) && (mainActivity.mainPlayer.isPlaying())) {

                        // Pause Player
                        mainActivity.mainPlayer.pause();

                        mainActivity.isMainPlaying = false;

                        // Change Button Icon
                        mainActivity.playButton.setBackgroundResource(R.drawable.btn_play);

                    } else {

                        if (!mainActivity.introShown) {

                            mainActivity.prepareTrack(0);

                            mainActivity.bottomLayout.setVisibility(View.VISIBLE);

                            // The repeat label starts at 1, matching a segmentCount of 1.
                            mainActivity.repeatCountText.setText("1");

                            mainActivity.stopButton.setVisibility(View.VISIBLE);

                            mainActivity.bottomLayout.startAnimation(mainActivity.fadeOutAnimation);
                            mainActivity.stopButton.startAnimation(mainActivity.fadeOutAnimation);

                            mainActivity.introShown = true;

                        } else if (MPA.playlistFinished) {

                            // Start Main Song
                            mainActivity.prepareTrack(mainActivity.currentTrack);

                        } else {

                            // Start Player
                            if (mainActivity.mainPlayer != null) {

                                mainActivity.mainPlayer.start();

                                // Change Button Icon
                                mainActivity.playButton.setBackgroundResource(R.drawable.btn_pause);

                            }
                            mainActivity.isMainPlaying = true;

                        }

                    }

                    // Exception Handling
                } catch (Exception e) {
                    Log.e("MPA", String.valueOf(e));

                }
                break;

            // Previous-track button, wrapping to the end. With 5 tracks, track 0 prepares 4 and
            // sets currentTrack to 4, and track 2 prepares 1.
            case 0:

                try {
                    // Step Back To Previous Track, Wrapping To The Last One
                    int track = mainActivity.currentTrack;

                    if (track > 0) {

                        // Start Player
                        mainActivity.prepareTrack(track - 1);

                        mainActivity.currentTrack--;

                    } else {

                        // Start Player
                        mainActivity.prepareTrack(mainActivity.trackRawIds.length - 1);

                        mainActivity.currentTrack = mainActivity.trackRawIds.length - 1;

                    }

                    mainActivity.isMainPlaying = true;

                    // Same first-use reveal of the controls as the next-track branch.
                    if (!mainActivity.introShown) {

                        mainActivity.bottomLayout.setVisibility(View.VISIBLE);

                        mainActivity.stopButton.setVisibility(View.VISIBLE);

                        mainActivity.bottomLayout.startAnimation(mainActivity.fadeOutAnimation);
                        mainActivity.stopButton.startAnimation(mainActivity.fadeOutAnimation);

                        mainActivity.introShown = true;

                    }

                    // Reset Top Progress Bar
                    MPA.resetPlaybackState();

                    // Exception Handling
                } catch (Exception e) {

                    Log.e("MPA", String.valueOf(e));

                }
                break;
        }
    }
}
