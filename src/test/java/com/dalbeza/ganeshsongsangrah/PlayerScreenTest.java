/*
 * Robolectric tests for the player screen MPA. Host.openPlayer starts the screen on a given track,
 * and Host.idle advances the main looper clock so timed handlers, track completions and animations
 * run. Host.trackMs sets how long every track reports itself to be. MPA keeps session state in
 * static fields (repeat count, current segment, art interval, never-ask flag) and MA keeps ad
 * state. Those fields outlive each screen, so resetSession restores them before every test. The
 * tests cover playback controls, repeat and art-colour cycles, the decorative buttons, pausing
 * during phone calls, permission dialogs, and how back tears everything down.
 */
package com.dalbeza.ganeshsongsangrah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.SeekBar;

import androidx.test.platform.app.InstrumentationRegistry;

import app.core.CircularMoveAnimation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {
    static final int PAUSE_ART = R.drawable.btn_pause;
    static final int PLAY_ART = R.drawable.btn_play;

    @Before
    public void resetSession() {
        // One test's clicks would otherwise leak into the next, for example a segmentCount of 11.
        // backStopsEverythingAndCloses calls this again in the middle of the test for the same
        // reason.
        MA.adLoadCount = 0;
        MA.interstitialShown = true;
        MPA.segmentCount = 1;
        MPA.resetPlaybackState();
        MPA.progressIntervalMs = 5000L;
        MPA.playlistFinished = false;
        MPA.neverAskAgain = true;
        // At 65,000 ms every track's total time reads "1:05".
        Host.trackMs = 65_000;
    }

    static int art(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void playPauseSeekAndTimes() throws Exception {
        MPA mpa = Host.openPlayer(3);
        assertTrue(mpa.mainPlayer.isPlaying() && mpa.isMainPlaying);
        assertEquals(PAUSE_ART, art(mpa.playButton));
        // After 30 s the position is about 30,000 ms, so elapsed reads "0:30". That format only
        // holds while the position is under a minute.
        Host.idle(30_000);
        int position = mpa.mainPlayer.getCurrentPosition();
        assertEquals(mpa.trackTitles[3], mpa.songTitleText.getText().toString());
        assertEquals("0:" + (position / 1000), mpa.elapsedTimeText.getText().toString());
        assertEquals("1:05", mpa.totalTimeText.getText().toString());
        // Progress is whole seconds over 65 as a percentage: 30 / 65 × 100 = 46.15, truncated to
        // 46.
        assertEquals((int) (position / 1000 / 65.0 * 100), mpa.seekBar.getProgress());

        mpa.playButton.performClick();
        assertFalse(mpa.mainPlayer.isPlaying() || mpa.isMainPlaying);
        assertEquals(PLAY_ART, art(mpa.playButton));
        mpa.playButton.performClick();
        assertTrue(mpa.mainPlayer.isPlaying() && mpa.isMainPlaying);
        assertEquals(PAUSE_ART, art(mpa.playButton));

        // The drag is replayed by calling the captured listener directly, in the order start, set
        // progress, stop, because the seek happens on stop.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(mpa.seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(mpa.seekBar);
        mpa.seekBar.setProgress(50);
        drag.onStopTrackingTouch(mpa.seekBar);
        Host.idle(0);
        // 50% of 65,000 ms is 32,500, yet the player lands on 32,000, so the seek target is
        // truncated to whole seconds.
        assertEquals(32_000, mpa.mainPlayer.getCurrentPosition());
        Host.idle(1500);
        // 32 s plus the 1.5 s that passed is 33.5 s, shown truncated as "0:33".
        assertEquals("0:33", mpa.elapsedTimeText.getText().toString());
    }

    @Test
    public void previousAndNextWrapAround() throws Exception {
        MPA mpa = Host.openPlayer(21);
        // Next from track 21 gives 0, and two previous steps from 0 give 21 and then 20, so 21 is
        // the last index and the list wraps both ways.
        mpa.nextButton.performClick();
        Host.idle(200);
        assertEquals(0, mpa.currentTrack);
        assertEquals(mpa.trackTitles[0], mpa.songTitleText.getText().toString());
        assertTrue(mpa.mainPlayer.isPlaying());
        mpa.prevButton.performClick();
        mpa.prevButton.performClick();
        Host.idle(200);
        assertEquals(20, mpa.currentTrack);
        assertEquals(mpa.trackTitles[20], mpa.songTitleText.getText().toString());
        assertTrue(mpa.mainPlayer.isPlaying() && mpa.isMainPlaying);
    }

    @Test
    public void stopResetsToTheFirstTrack() throws Exception {
        MPA mpa = Host.openPlayer(7);
        // The first tap on the repeat panel raises segmentCount from 1 to 11; stop must set it
        // back to 1 along with the rest.
        mpa.bottomLayout.performClick();
        assertEquals(11, MPA.segmentCount);
        mpa.stopButton.performClick();
        assertFalse(mpa.mainPlayer.isPlaying() || mpa.isMainPlaying);
        assertEquals(PLAY_ART, art(mpa.playButton));
        assertEquals(View.INVISIBLE, mpa.bottomLayout.getVisibility());
        assertEquals(View.INVISIBLE, mpa.stopButton.getVisibility());
        assertEquals(0, mpa.currentTrack);
        assertEquals(mpa.trackTitles[0], mpa.songTitleText.getText().toString());
        assertEquals("0:00", mpa.elapsedTimeText.getText().toString());
        assertEquals("0:00", mpa.totalTimeText.getText().toString());
        assertEquals(0, mpa.seekBar.getProgress());
        assertEquals(1, MPA.segmentCount);

        // Playing again shows the repeat panel at "1", and one tap gives "11" again, so the cycle
        // restarted from its start.
        mpa.playButton.performClick();
        Host.idle(200);
        assertTrue(mpa.mainPlayer.isPlaying());
        assertEquals("1", mpa.repeatCountText.getText().toString());
        assertEquals(View.VISIBLE, mpa.bottomLayout.getVisibility());
        mpa.bottomLayout.performClick();
        assertEquals("11", mpa.repeatCountText.getText().toString());
    }

    @Test
    public void completionPlaysTheNextTrackOrRepeats() throws Exception {
        Host.trackMs = 5_000;
        // With 5 s tracks, 3 s of idling after opening is enough for track 2 to finish and
        // playback to move on to 3, with its art.
        MPA mpa = Host.openPlayer(2);
        Host.idle(3000);
        assertEquals(3, mpa.currentTrack);
        assertEquals(mpa.artResIds[3], art(mpa.artImage));
        assertTrue(mpa.mainPlayer.isPlaying());

        // Repeat counts cycle 11, 21, 28, 51, 108 and then wrap to 1 and 11; the label and the
        // static field must agree at each step.
        String[] counts = {"11", "21", "28", "51", "108", "1", "11"};
        int[] values = {11, 21, 28, 51, 108, 1, 11};
        for (int i = 0; i < counts.length; i++) {
            mpa.bottomLayout.performClick();
            assertEquals(counts[i], mpa.repeatCountText.getText().toString());
            assertEquals(values[i], MPA.segmentCount);
        }
        // With a count of 11, completion replays the same track instead of advancing, and the
        // elapsed field shows the segment as "2 / 11".
        Host.idle(5000);
        assertEquals(3, mpa.currentTrack);
        assertEquals("2 / 11", mpa.elapsedTimeText.getText().toString());
        // 5,000 + 50,000 ms is eleven plays of 5 s. After the eleventh, playback stops on the same
        // track, and the segment counter returns to 1.
        Host.idle(50_000);
        assertEquals(3, mpa.currentTrack);
        assertFalse(mpa.mainPlayer.isPlaying() || mpa.isMainPlaying);
        assertEquals(PLAY_ART, art(mpa.playButton));
        assertEquals("0:00", mpa.elapsedTimeText.getText().toString());
        assertEquals(1, MPA.currentSegment);
    }

    @Test
    public void rightPanelSetsTheArtColourInterval() throws Exception {
        MPA mpa = Host.openPlayer(0);
        // The panel cycles by its own step, not by the interval already set, so it starts at "1"
        // even though the interval began at 5000. At "||" the interval stays at 20,000.
        String[] labels = {"1", "3", "5", "10", "20", "||"};
        long[] intervals = {1000, 3000, 5000, 10_000, 20_000, 20_000};
        for (int i = 0; i < labels.length; i++) {
            mpa.rightLayout.performClick();
            assertEquals(labels[i], mpa.loopText.getText().toString());
            assertEquals(intervals[i], MPA.progressIntervalMs);
        }
        int order = mpa.artColorOrder;
        // The "||" step stops the art cycle altogether: 30 s passes with the colour order
        // unchanged.
        Host.idle(30_000);
        assertEquals(order, mpa.artColorOrder);

        mpa.rightLayout.performClick();
        assertEquals("1", mpa.loopText.getText().toString());
        // Back at "1", the colour order moves on by one each second and the art follows artResIds
        // at the new index.
        Host.idle(1000);
        assertEquals(order + 1, mpa.artColorOrder);
        assertEquals(mpa.artResIds[order + 1], art(mpa.artImage));
        Host.idle(1000);
        assertEquals(order + 2, mpa.artColorOrder);
    }

    @Test
    public void chantOverlayTogglesAndLoops() throws Exception {
        MPA mpa = Host.openPlayer(0);
        mpa.chantButton.performClick();
        assertEquals(View.VISIBLE, mpa.animImage.getVisibility());
        assertTrue(mpa.animImage.getAnimation() != null && mpa.chantPlayer.isPlaying() && mpa.isChantPlaying);
        assertEquals(R.drawable.chant_on, art(mpa.chantButton));
        // The chant is idled past one full trackMs and must still be playing, so it loops rather
        // than stopping.
        Host.idle(Host.trackMs + 1000);
        assertTrue(mpa.chantPlayer.isPlaying());

        mpa.chantButton.performClick();
        assertEquals(View.INVISIBLE, mpa.animImage.getVisibility());
        assertFalse(mpa.chantPlayer.isPlaying() || mpa.isChantPlaying);
        assertNull(mpa.animImage.getAnimation());
        assertEquals(R.drawable.chant_off, art(mpa.chantButton));
    }

    @Test
    public void sideButtonsSlideInAfterTwoSeconds() throws Exception {
        MA ma = Host.startList().get();
        Host.idle(2000);
        // The player is opened from a list row, not through openPlayer, so the time of opening can
        // be taken right after the click.
        Host.row(ma, 0).performClick();
        Host.idle(100);
        long opened = SystemClock.uptimeMillis();
        MPA mpa = Host.startNext(ma, MPA.class).get();
        View[] sides = {mpa.leftBellButton, mpa.rightBellButton, mpa.centerLayout, mpa.rightLayout, mpa.conchButton, mpa.animatedButton};
        // The wait is measured from the moment of opening, after subtracting the time that
        // starting the screen took. At 1,900 ms all six must still be hidden, and at 2,000 ms all
        // must be shown and animating.
        Host.idle(opened + 1900 - SystemClock.uptimeMillis());
        for (View side : sides) {
            assertEquals(View.INVISIBLE, side.getVisibility());
        }
        Host.idle(100);
        for (View side : sides) {
            assertEquals(View.VISIBLE, side.getVisibility());
            assertTrue(side.getAnimation() != null);
        }
    }

    @Test
    public void bellsAndConchPlayWithTheirAnimation() throws Exception {
        MPA mpa = Host.openPlayer(0);
        // Each decorative button plays its own MediaPlayer and runs one specific animation field;
        // assertSame checks that exact instance.
        mpa.leftBellButton.performClick();
        assertTrue(mpa.clickSoundA.isPlaying());
        assertSame(mpa.buttonPulseAnimation, mpa.leftBellButton.getAnimation());
        mpa.rightBellButton.performClick();
        assertTrue(mpa.clickSoundB.isPlaying());
        assertSame(mpa.secondPulseAnimation, mpa.rightBellButton.getAnimation());
        mpa.conchButton.performClick();
        assertTrue(mpa.startupSound.isPlaying());
        assertSame(mpa.slideOutAnimation, mpa.conchButton.getAnimation());
    }

    @Test
    public void backgroundCyclesAndFlowersShower() throws Exception {
        MPA mpa = Host.openPlayer(0);
        // Seven taps step the button art from bg_2 to bg_6, wrap to bg_1 and reach bg_2 again,
        // each time with spinAnimation.
        int[] backgrounds = {R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4, R.drawable.bg_5, R.drawable.bg_6, R.drawable.bg_1, R.drawable.bg_2};
        for (int background : backgrounds) {
            mpa.animatedButton.performClick();
            assertEquals(background, art(mpa.animatedButton));
            assertSame(mpa.spinAnimation, mpa.animatedButton.getAnimation());
        }
        // A long click starts the shower: all 51 buttons are shown, each with its own animation
        // from the animations array.
        assertTrue(mpa.animatedButton.performLongClick());
        assertTrue(mpa.isPulsing);
        for (int i = 0; i < 51; i++) {
            assertEquals(View.VISIBLE, mpa.buttons[i].getVisibility());
            assertSame(mpa.animations[i], mpa.buttons[i].getAnimation());
        }
        // A plain tap stops the shower, hides and clears all 51 buttons, and still advances the
        // art by one, to bg_3.
        mpa.animatedButton.performClick();
        assertFalse(mpa.isPulsing);
        assertEquals(R.drawable.bg_3, art(mpa.animatedButton));
        for (int i = 0; i < 51; i++) {
            assertEquals(View.INVISIBLE, mpa.buttons[i].getVisibility());
            assertNull(mpa.buttons[i].getAnimation());
        }
    }

    @Test
    public void aartiCirclesAndStops() throws Exception {
        MPA mpa = Host.openPlayer(0);
        // While circling, listLayout runs a CircularMoveAnimation, and fav and list are shown in
        // place of share.
        mpa.aartiButton.performClick();
        assertTrue(mpa.isCircling);
        assertTrue(mpa.listLayout.getAnimation() instanceof CircularMoveAnimation);
        assertEquals(R.drawable.aarti_on, art(mpa.aartiButton));
        assertEquals(View.VISIBLE, mpa.favButton.getVisibility());
        assertEquals(View.VISIBLE, mpa.listButton.getVisibility());
        assertEquals(View.INVISIBLE, mpa.shareButton.getVisibility());
        int colour = art(mpa.listButton);
        // The list button's colour changes within 100 ms while circling.
        Host.idle(100);
        assertNotEquals(colour, art(mpa.listButton));

        // Switching off reverses this: the list button's colour freezes while the share button's
        // colour keeps changing.
        mpa.aartiButton.performClick();
        assertFalse(mpa.isCircling);
        assertNull(mpa.listLayout.getAnimation());
        assertEquals(R.drawable.aarti_off, art(mpa.aartiButton));
        assertEquals(View.INVISIBLE, mpa.favButton.getVisibility());
        assertEquals(View.INVISIBLE, mpa.listButton.getVisibility());
        assertEquals(View.VISIBLE, mpa.shareButton.getVisibility());
        colour = art(mpa.listButton);
        int shareColour = art(mpa.shareButton);
        Host.idle(200);
        assertEquals(colour, art(mpa.listButton));
        assertNotEquals(shareColour, art(mpa.shareButton));
    }

    static void phone(String state) {
        // The broadcast stands for a phone-state change, and idle(0) delivers it to the screen's
        // receiver.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        Host.idle(0);
    }

    @Test
    public void callsPauseAndResumePlayback() throws Exception {
        MPA mpa = Host.openPlayer(0);
        mpa.chantButton.performClick();
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        assertFalse(mpa.mainPlayer.isPlaying() || mpa.chantPlayer.isPlaying());
        phone(TelephonyManager.EXTRA_STATE_IDLE);
        assertTrue(mpa.mainPlayer.isPlaying() && mpa.chantPlayer.isPlaying());
        // After the user pauses the main track, a call followed by idle resumes only the chant.
        // Resuming therefore restores what was playing before the call, not everything.
        mpa.playButton.performClick();
        phone(TelephonyManager.EXTRA_STATE_OFFHOOK);
        assertFalse(mpa.chantPlayer.isPlaying());
        phone(TelephonyManager.EXTRA_STATE_IDLE);
        assertTrue(mpa.chantPlayer.isPlaying());
        assertFalse(mpa.mainPlayer.isPlaying());
    }

    @Test
    public void phonePermissionResults() throws Exception {
        MPA mpa = Host.openPlayer(0);
        String[] phone = {Manifest.permission.READ_PHONE_STATE};
        // Opening the screen asks for READ_PHONE_STATE; its results come back under request code
        // 4.
        assertEquals(phone[0], shadowOf(mpa).getLastRequestedPermission().requestedPermissions[0]);
        mpa.onRequestPermissionsResult(4, phone, new int[] {PackageManager.PERMISSION_GRANTED});
        Dialog note = ShadowDialog.getLatestDialog();
        // A grant shows permissionDialog once; a second grant after OK creates no new dialog.
        assertSame(mpa.permissionDialog, note);
        note.findViewById(R.id.permissionOkButton).performClick();
        assertFalse(note.isShowing());
        mpa.onRequestPermissionsResult(4, phone, new int[] {PackageManager.PERMISSION_GRANTED});
        assertSame(note, ShadowDialog.getLatestDialog());

        int[] denied = {PackageManager.PERMISSION_DENIED};
        int[] buttons = {R.id.dialogCloseButton, R.id.neverAskButton, R.id.openSettingsButton};
        // A denial without rationale shows rationaleDialog, and each of its three buttons closes
        // it. After the three, neverAskAgain, which resetSession set to true, is false, and the
        // app's settings page has been started.
        for (int button : buttons) {
            mpa.onRequestPermissionsResult(4, phone, denied);
            Dialog neverAsk = ShadowDialog.getLatestDialog();
            assertSame(mpa.rationaleDialog, neverAsk);
            neverAsk.findViewById(button).performClick();
            assertFalse(neverAsk.isShowing());
        }
        assertFalse(MPA.neverAskAgain);
        Intent settings = Host.nextScreen(mpa);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + mpa.getPackageName(), settings.getDataString());
        // Even then, a further denial shows the same rationaleDialog again.
        mpa.onRequestPermissionsResult(4, phone, denied);
        assertSame(mpa.rationaleDialog, ShadowDialog.getLatestDialog());

        shadowOf(mpa.getPackageManager()).setShouldShowRequestPermissionRationale(phone[0], true);
        // When a rationale may still be shown, a denial gets a toast instead of the dialog.
        mpa.onRequestPermissionsResult(4, phone, denied);
        assertEquals("Please allow permission if you want to pause music during phone call!", ShadowToast.getTextOfLatestToast());
        // An interrupted request comes back empty and changes nothing.
        mpa.onRequestPermissionsResult(4, new String[0], new int[0]);
        assertSame(mpa.rationaleDialog, ShadowDialog.getLatestDialog());
    }

    /**
     * A closed player has released its main player, stopped the chant, reset both segment statics,
     * and left none of its four tasks queued on their handlers. It has also unregistered the
     * phone-state receiver, so no receiver remains for that action.
     */
    static void assertClosed(MPA mpa) {
        assertTrue(mpa.isFinishing());
        assertNull(mpa.mainPlayer);
        assertFalse(mpa.chantPlayer.isPlaying() || mpa.isChantPlaying);
        assertEquals(1, MPA.segmentCount);
        assertEquals(1, MPA.currentSegment);
        assertFalse(mpa.uiHandler.hasCallbacks(mpa.seekUpdateTask) || mpa.progressHandler.hasCallbacks(mpa.progressTask));
        assertFalse(mpa.introHandler.hasCallbacks(mpa.introTask) || mpa.hideHandler.hasCallbacks(mpa.hideTask));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
                new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)).isEmpty());
    }

    @Test
    public void backStopsEverythingAndCloses() throws Exception {
        MPA mpa = Host.openPlayer(0);
        mpa.chantButton.performClick();
        mpa.bottomLayout.performClick();
        Host.idle(Host.trackMs);
        // One track length with the repeat count at 11 leaves the player on segment 2, so closing
        // has a repeat in progress to reset.
        assertEquals(2, MPA.currentSegment);
        Host.systemBack(mpa);
        assertClosed(mpa);

        resetSession();
        MPA legacy = Host.openPlayer(1);
        legacy.bottomLayout.performClick();
        // The legacy onBackPressed path is run at 34; the finally restores 35 even if back throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 34);
        try {
            legacy.onBackPressed();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        assertClosed(legacy);
        // Once the screen is gone, its sounds are released.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(legacy);
        for (MediaPlayer sound : new MediaPlayer[] {legacy.startupSound, legacy.clickSoundA, legacy.clickSoundB, legacy.chantPlayer}) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        }
    }
}
