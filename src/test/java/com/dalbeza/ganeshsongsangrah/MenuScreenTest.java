/*
 * Robolectric tests for the menu screen MnA and the error screen AnA. openMenu reaches the menu
 * the way a user does, through the list screen. pressAndRelease then drives one row through a full
 * touch, checks the row's look while held and after release, and returns whatever the release
 * started. assertClosed and backOn check that the system back and the back button finish a screen
 * with its close transition. They cover API levels 35, 34 and 33, so both transition branches are
 * used. backOn always sets SDK_INT back to 35, the level the rest of the class assumes.
 */
package com.dalbeza.ganeshsongsangrah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest {
    /**
     * The rating row's No choice must open exactly this link; the share text only has to end with
     * it.
     */
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.dalbeza.ganeshsongsangrah";

    /**
     * The list screen must be up before its row is clicked, and startNext then picks up the screen
     * that the click started.
     */
    static MnA openMenu() throws Exception {
        MA ma = Host.startList().get();
        ma.findViewById(R.id.ganesh).performClick();
        return Host.startNext(ma, MnA.class).get();
    }

    /**
     * A MotionEvent with zero times and coordinates is enough to reach the row's touch listener;
     * the assert fails if nothing consumes the event.
     */
    static void touch(View view, int action) {
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0)));
    }

    /**
     * Backgrounds are compared by the resource they were created from, not by pixels, so two
     * drawables from one resource count as equal.
     */
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Presses and releases a row, checking its pressed and normal look; returns what it started. */
    static Intent pressAndRelease(MnA mna, LinearLayout row, ImageView icon, TextView title) {
        // The title size is read before the press, so the release can be checked against the
        // layout's own size whatever it is.
        float normalText = title.getTextSize();
        touch(row, MotionEvent.ACTION_DOWN);
        // While held, the icon takes AppIconSize2 and the title SubTitleTextSize; the 0.5f
        // tolerance absorbs rounding from dimension to pixels.
        assertEquals((int) mna.getResources().getDimension(R.dimen.AppIconSize2), icon.getLayoutParams().width);
        assertEquals(mna.getResources().getDimension(R.dimen.SubTitleTextSize), title.getTextSize(), 0.5f);
        assertEquals(0x7f0800c2, background(row));
        // The down event alone must start nothing; the row acts only on release.
        assertNull(Host.nextScreen(mna));
        touch(row, MotionEvent.ACTION_UP);
        assertEquals((int) mna.getResources().getDimension(R.dimen.AppIconSize), icon.getLayoutParams().width);
        assertEquals(normalText, title.getTextSize(), 0.5f);
        assertEquals(0x7f0800c3, background(row));
        // Null means the release opened no screen, as for the rating row, which shows a dialog
        // instead.
        return Host.nextScreen(mna);
    }

    static void assertOpens(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void ratingRowShowsTheRatingDialog() throws Exception {
        MnA mna = openMenu();
        // The rating row starts nothing itself; its dialog is the screen's exitDialog field, and
        // Yes only dismisses it.
        assertNull(pressAndRelease(mna, mna.option1Layout, mna.option1Icon, mna.option1Title));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(mna.exitDialog, dialog);
        dialog.findViewById(R.id.dialogYes).performClick();
        assertFalse(dialog.isShowing());
        assertNull(Host.nextScreen(mna));

        // A second press shows the dialog again, so it can be reopened after dismissal; choosing
        // No dismisses it and opens the store page.
        pressAndRelease(mna, mna.option1Layout, mna.option1Icon, mna.option1Title);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogNo).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertOpens(STORE_PAGE, Host.nextScreen(mna));
    }

    @Test
    public void shareRowSharesTheStoreLink() throws Exception {
        MnA mna = openMenu();
        Intent chooser = pressAndRelease(mna, mna.option2Layout, mna.option2Icon, mna.option2Title);
        // Sharing goes through a chooser wrapping an ACTION_SEND, so the real intent is read from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_PAGE));
    }

    @Test
    public void feedbackRowOpensTheEmailChooserOrSaysThereIsNone() throws Exception {
        MnA mna = openMenu();
        Intent chooser = pressAndRelease(mna, mna.option3Layout, mna.option3Icon, mna.option3Title);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Feedback from Ganesh Songs App", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // With an email app resolvable, the chooser starts and no toast appears.
        assertNull(ShadowToast.getLatestToast());

        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException; the screen must answer with the toast instead.
        shadowOf(mna.getApplication()).checkActivities(true);
        pressAndRelease(mna, mna.option3Layout, mna.option3Icon, mna.option3Title);
        assertEquals("There are no Email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageRowsOpenThePublisherPrivacyAndSettingsPages() throws Exception {
        MnA mna = openMenu();
        assertOpens("https://play.google.com/store/apps/developer?id=Sample+Publisher",
                pressAndRelease(mna, mna.option4Layout, mna.option4Icon, mna.option4Title));
        assertOpens("https://publisher.example/p/privacy-policy.html",
                pressAndRelease(mna, mna.option5Layout, mna.option5Icon, mna.option5Title));
        // The settings row targets this app's own details page, named by a package: URI.
        Intent settings = pressAndRelease(mna, mna.option6Layout, mna.option6Icon, mna.option6Title);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + mna.getPackageName(), settings.getDataString());
    }

    /** Closed, with the close transition: from API 34 the overridden one, below it the pending one. */
    static void assertClosed(Activity activity, int sdk) {
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        if (sdk >= 34) {
            ShadowActivity.OverriddenActivityTransition close = shadow.getOverriddenActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE);
            assertEquals(0x7f010034, close.enterAnim);
            assertEquals(0x7f010037, close.exitAnim);
        } else {
            assertEquals(0x7f010034, shadow.getPendingTransitionEnterAnimationResourceId());
            assertEquals(0x7f010037, shadow.getPendingTransitionExitAnimationResourceId());
        }
    }

    /** Runs the given back on a screen as if the device had the given API level. */
    static void backOn(int sdk, Runnable back) {
        // SDK_INT is a static final field, so only reflection can change it; the finally restores
        // 35 even when the back action throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        try {
            back.run();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void backButtonAndSystemBackCloseTheMenu() throws Exception {
        MnA mna = openMenu();
        // Host.systemBack covers the current level. The legacy onBackPressed call is then run at
        // 34 and 33 so each branch of assertClosed is reached once with each kind of back.
        Host.systemBack(mna);
        assertClosed(mna, 35);
        MnA button = openMenu();
        button.backButton.performClick();
        assertClosed(button, 35);
        for (int sdk : new int[] {34, 33}) {
            MnA legacy = openMenu();
            backOn(sdk, legacy::onBackPressed);
            assertClosed(legacy, sdk);
            MnA legacyButton = openMenu();
            backOn(sdk, () -> legacyButton.backButton.performClick());
            assertClosed(legacyButton, sdk);
        }
    }

    static AnA errorPage(Intent intent) {
        // Host.prepare has to run before every build; setup takes the screen through create, start
        // and resume.
        Host.prepare();
        return Robolectric.buildActivity(AnA.class, intent).setup().get();
    }

    @Test
    public void errorPageShowsItsErrorAndBackClosesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnA.class);
        AnA empty = errorPage(intent);
        // Without an "error" extra the message view still exists and shows empty text.
        assertEquals("", ((TextView) empty.findViewById(R.id.errMessage)).getText().toString());
        Host.systemBack(empty);
        assertClosed(empty, 35);

        AnA page = errorPage(intent.putExtra("error", "boom"));
        assertEquals("boom", ((TextView) page.findViewById(R.id.errMessage)).getText().toString());
        // Run at 34, the screen's own onBackPressed must give the pending-transition close.
        backOn(34, page::onBackPressed);
        assertClosed(page, 34);
    }
}
