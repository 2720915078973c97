/*
 * Covers app start and the first screen through Host: list contents and art, when interstitials
 * show and load, the back dialog, consent, online-only ads and the crash page. The session
 * counters are static, so every test starts by resetting them.
 */
package com.dalbeza.ganeshsongsangrah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void resetSession() {
        // Static fields outlive activities and tests in one JVM; without this, one test's taps
        // would shift the next test's ad schedule.
        MA.adLoadCount = 0;
        MA.interstitialShown = false;
    }

    @Test
    public void appStartSetsUpAdsAndSdks() throws Exception {
        // Cleared first so the assertion proves this onCreate did the initializing.
        MobileAds.initialized = false;
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        app.onCreate();
        // Initialization is not finished when onCreate returns, so the loop polls up to 100 times
        // 10 ms, running posted main looper work between sleeps.
        for (int i = 0; i < 100 && !MobileAds.initialized; i++) {
            Thread.sleep(10);
            Host.idle(0);
        }
        assertTrue(MobileAds.initialized);
        assertEquals("true", MyApp.adExtras.getString("disable_in_app_experience_ads"));
        assertEquals("true", MyApp.adExtras.getString("disable_immersive_ads"));
        AppLovinSdk appLovin = AppLovinSdk.getInstance(app);
        assertTrue(appLovin.initialized);
        assertEquals(app.getString(R.string.applovinSDK), appLovin.initializationConfiguration.sdkKey);
    }

    /**
     * NATIVE graphics gives bitmaps real pixels, which the thumbnail checks below compare.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launcherListsTheSongsWithTheirArt() throws Exception {
        MA ma = Host.startList().get();
        assertEquals(View.VISIBLE, ma.progressBar.getVisibility());
        Host.idle(2000);
        assertEquals(View.GONE, ma.progressBar.getVisibility());
        String[] titles = ma.getResources().getStringArray(R.array.song_titles);
        assertEquals(22, titles.length);
        assertEquals(22, ma.recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < 22; i++) {
            View row = Host.row(ma, i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.songRowTitle)).getText().toString());
            // Each thumbnail must have the row dimension's width and carry the track's own art:
            // its pixel at (5, 5) must equal the art's pixel at (0, 0).
            Bitmap thumbnail = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.songRowImage)).getDrawable()).getBitmap();
            Bitmap art = BitmapFactory.decodeResource(ma.getResources(), (Integer) ma.imageIds.get(i));
            assertEquals((int) ma.getResources().getDimension(R.dimen.row_thumb_width), thumbnail.getWidth());
            assertEquals(art.getPixel(0, 0), thumbnail.getPixel(5, 5));
        }
    }

    @Test
    public void tappedSongOpensAfterTheInterstitial() throws Exception {
        MA ma = Host.startList().get();
        Host.idle(2000);
        assertNotNull(ma.interstitialAd);
        Host.row(ma, 5).performClick();
        // Right after the tap no screen has started; the player's intent appears within 100 ms, by
        // which time the ad field is null.
        assertNull(Host.nextScreen(ma));
        Host.idle(100);
        assertNull(ma.interstitialAd);
        MPA mpa = Host.startNext(ma, MPA.class).get();
        Host.idle(500);
        assertEquals(5, mpa.currentTrack);
        assertEquals(mpa.trackTitles[5], mpa.songTitleText.getText().toString());
        // The opened player shows the title and art at index 5 of its own tables.
        assertEquals(mpa.artResIds[5], shadowOf(mpa.artImage.getBackground()).getCreatedFromResId());
        // An interstitial that fails to show is dropped, and the song opens all the same.
        ma.loadInterstitialAd();
        Host.idle(0);
        InterstitialAd failing = ma.interstitialAd;
        failing.shown = true;
        Host.row(ma, 6).performClick();
        Host.idle(100);
        // After the failing tap the field holds a different object from the failing ad.
        assertNotSame(failing, ma.interstitialAd);
        assertEquals(6, Host.startNext(ma, MPA.class).get().currentTrack);
    }

    @Test
    public void secondAndFourthTapsAskForANewInterstitial() throws Exception {
        MA ma = Host.startList().get();
        Host.idle(2000);
        // Tap 1 shows the loaded ad; 2 opens at once and asks for one; 3 shows it; 4 like 2;
        // 5 shows it; 6 opens at once and asks for none.
        boolean[] adShown = {true, false, true, false, true, false};
        for (int tap = 1; tap <= 6; tap++) {
            Host.row(ma, tap).performClick();
            Intent atOnce = Host.nextScreen(ma);
            assertEquals("tap " + tap, adShown[tap - 1], atOnce == null);
            Host.idle(100);
            if (adShown[tap - 1]) {
                // Drains the intent that appeared after the wait so the next tap's nextScreen does
                // not see it; at-once taps were already drained by nextScreen.
                Host.startNext(ma, MPA.class);
            }
            // Only after taps 2 and 4 is a new ad waiting, and sessionCount grows by one per tap
            // whether or not an ad showed.
            assertEquals("tap " + tap, tap == 2 || tap == 4, ma.interstitialAd != null);
            assertEquals(tap, MA.sessionCount);
        }
    }

    @Test
    public void menuIconOpensTheMenu() throws Exception {
        MA ma = Host.startList().get();
        ma.findViewById(R.id.ganesh).performClick();
        // The check is inside startNext: the first non-permission intent after clicking the ganesh
        // view must be for MnA.
        Host.startNext(ma, MnA.class);
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        MA ma = Host.startList().get();
        Host.idle(2000);
        Host.systemBack(ma);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(ma.dialog, dialog);
        // The first back shows the activity's newest dialog and pauses the banner; exitNo then
        // closes it, resumes the banner and keeps the activity open.
        assertTrue(dialog.isShowing() && ma.adView.paused);
        dialog.findViewById(R.id.exitNo).performClick();
        assertFalse(dialog.isShowing() || ma.adView.paused || ma.isFinishing());

        MA.adLoadCount = 3;
        MA.interstitialShown = true;
        Host.systemBack(ma);
        // Read through ma.dialog again, since each back press builds a new dialog.
        ma.dialog.findViewById(R.id.exitYes).performClick();
        assertFalse(ma.dialog.isShowing());
        // exitYes finishes the activity with the banner still paused and resets both static
        // counters set just above.
        assertTrue(ma.isFinishing() && ma.adView.paused);
        assertEquals(0, MA.adLoadCount);
        assertFalse(MA.interstitialShown);
    }

    @Test
    public void consentFormShowsUntilAnswered() throws Exception {
        ActivityController<MA> first = Host.startList();
        Host.idle(100);
        // Within 100 ms consent is obtained and its one form dialog has been shown and closed.
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, first.get().consentInformation.getConsentStatus());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        first.pause().stop().destroy();

        MA second = Host.startList().get();
        Host.idle(100);
        assertNotNull(second.consentForm);
        // The second start loads a form but shows none, since the count of shown dialogs stays at
        // 1 across both starts.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void bannerAndInterstitialLoadOnlyWhenOnline() throws Exception {
        MA online = Host.startList().get();
        Host.idle(100);
        assertSame(online.adView, online.adContainer.getChildAt(0));
        // Online, the banner sits first in the container with one child, an interstitial is loaded
        // and POST_NOTIFICATIONS is requested.
        assertEquals(1, online.adView.getChildCount());
        assertNotNull(online.interstitialAd);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(online).getLastRequestedPermission().requestedPermissions[0]);

        // With no active network and the permission granted, the second start keeps the banner
        // empty, loads no interstitial and asks for nothing.
        shadowOf((ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MA offline = Host.startList().get();
        Host.idle(100);
        assertSame(offline.adView, offline.adContainer.getChildAt(0));
        assertEquals(0, offline.adView.getChildCount());
        assertNull(offline.interstitialAd);
        assertNull(shadowOf(offline).getLastRequestedPermission());
    }

    @Test
    @SuppressWarnings("removal")
    public void crashOpensTheErrorPage() throws Exception {
        MA ma = Host.startList().get();
        SecurityManager previous = System.getSecurityManager();
        // Turns exit into an exception so the JVM survives the handler and the status can be
        // checked; every other permission check passes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Calls the app's default uncaught handler directly on the test thread; if it returns
            // without exiting, the test fails.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            fail("the process should end");
        } catch (SecurityException exit) {
            assertEquals("exit 10", exit.getMessage());
        } finally {
            // Restored even on failure, so later tests run under the previous manager.
            System.setSecurityManager(previous);
        }
        // The handler also finished the activity, killed its own process and started AnA.
        assertTrue(ma.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
        AnA page = Host.startNext(ma, AnA.class).get();
        String report = ((TextView) page.findViewById(R.id.errMessage)).getText().toString();
        // The report opens with the cause header and the exception's string form, and holds a
        // device section.
        assertTrue(report.startsWith("************ CAUSE OF ERROR ************\n\njava.lang.IllegalStateException: boom"));
        assertTrue(report.contains("************ DEVICE INFORMATION ***********"));
        Host.systemBack(page);
        assertTrue(page.isFinishing());
    }
}
