/*
 * Robolectric tests for the ringtone button on MPA. A tap shows an options dialog, and each option
 * leads to a confirm dialog. Confirming cuts the track's clip, writes it to an app folder and to
 * the media store, and then sets a system default, assigns it to a picked contact, or only saves
 * it. openPlayer sets up the permissions and the write-settings app-op first, and reset ties the
 * media-store row to a byte stream so the copy can be measured. Missing permissions lead to
 * requests, toasts, rationale dialogs and settings screens. After every path the track, the banner
 * ad and the progress handler must resume.
 */
package com.dalbeza.ganeshsongsangrah;

import static android.Manifest.permission.READ_CONTACTS;
import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.WRITE_CONTACTS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.AlarmClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {
    static final String[] PERMS = {WRITE_CONTACTS, READ_CONTACTS, READ_MEDIA_AUDIO};
    /**
     * Raw view ids for the options and confirm dialogs, used under the names given here.
     */
    static final int RINGTONE = 0x7f0a009a, ALARM = 0x7f0a008c, CONTACT = 0x7f0a008e, NOTIFY = 0x7f0a0094,
            SAVE = 0x7f0a009b, CANCEL = 0x7f0a008d, CONFIRM_CANCEL = 0x7f0a0093, OK = 0x7f0a009d;
    /** Each placeholder track is this long; row 2's clip is a quarter of it. */
    static final int RAW = 8340, ROW = 2;

    final Application app = RuntimeEnvironment.getApplication();
    /** The media store's row for the next saved clip, and what the app copies into it. */
    final Uri row = ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), 1);
    final ByteArrayOutputStream copied = new ByteArrayOutputStream();

    /** The contacts app: one picked contact, and the last update made to it. */
    static final class Contacts extends ContentProvider {
        Uri contact;
        ContentValues updated;

        @Override public boolean onCreate() { return true; }
        /**
         * One row is returned for any URI or projection. It has three values, so the screen's
         * projection must have exactly three columns or MatrixCursor rejects the row.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[]{"7", "Asha", 1});
            return c;
        }
        /**
         * Records the target URI and values of the last update and reports one row changed.
         */
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { contact = u; updated = v; return 1; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
    }

    @Before
    public void reset() {
        // The ad, dialog mode and tab statics outlive each screen; a tab picked in the save test
        // would otherwise carry into the next test.
        MA.interstitialShown = true;
        MA.adLoadCount = 0;
        MPA.dialogMode = 0;
        MPA.typeTabPosition = 0;
        MPA.lengthTabPosition = 0;
        // Whatever the app writes through the resolver to the row's URI lands in copied.
        shadowOf(app.getContentResolver()).registerOutputStream(row, copied);
    }

    MPA openPlayer(boolean granted, boolean canWrite) throws Exception {
        // Phone state is always granted, so opening the player makes no permission request of its
        // own. The save test relies on this when it expects no request at all.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        if (granted) {
            shadowOf(app).grantPermissions(PERMS);
        }
        // Sets whether the app-op for writing system settings is allowed for this app's uid, which
        // decides whether the write-settings screen is needed.
        shadowOf((AppOpsManager) app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), canWrite ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
        return Host.openPlayer(ROW);
    }

    /** Taps the ringtone button and then the option, a second apart; returns the dialog showing. */
    static Dialog option(MPA mpa, int id) {
        mpa.ringtoneButton.performClick();
        // The first wait lets the options dialog appear and clears the one-second guard; the
        // second lets the option's own handler open its dialog.
        Host.idle(1000);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        Host.idle(1000);
        return ShadowDialog.getLatestDialog();
    }

    /** The modes run on the UI thread, handed over from a thread of their own. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times, 20 ms apart, for about 2 s. Between polls it idles the main
        // looper so work posted from the background thread can run, and it fails if the condition
        // never holds.
        boolean ok = done.getAsBoolean();
        for (int i = 0; i < 100 && !ok; i++) {
            Thread.sleep(20);
            Host.idle(0);
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }

    static String question(Dialog d) {
        return ((TextView) d.findViewById(0x7f0a02aa)).getText().toString();
    }

    File saved(MPA mpa, String folder) {
        // Clips are named after the track title plus ".mp3", in the app's external files folder
        // for the given kind.
        return new File(mpa.getExternalFilesDir(folder), mpa.trackTitles[ROW] + ".mp3");
    }

    /** The clip of the track, saved in the folder and in the media store as the kind. */
    void assertClipSaved(MPA mpa, String folder, String kind) {
        // 8,340 / 4 is 2,085 bytes, which must appear both in the file and in the stream copied to
        // the media store.
        assertEquals(RAW / 4, saved(mpa, folder).length());
        assertEquals(RAW / 4, copied.size());
        // The first insert carries the display name, the folder as its relative path, and the kind
        // column set to true.
        ContentValues values = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(mpa.trackTitles[ROW] + ".mp3", values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals(folder, values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertTrue(values.getAsBoolean(kind));
    }

    /** Confirms modes 1, 2 and 4; the clip becomes the default sound of the given setting. */
    void setsDefault(MPA mpa, int id, String question, String setting, String folder, String kind, String toast) throws Exception {
        Dialog confirm = option(mpa, id);
        assertEquals(question, question(confirm));
        confirm.findViewById(OK).performClick();
        // Work finishes off the main thread, so the test waits for the toast, which is the prefix
        // followed by the track title.
        await(() -> (toast + mpa.trackTitles[ROW]).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(confirm.isShowing());
        assertClipSaved(mpa, folder, kind);
        // The setting then holds the media-store row's URI as a string.
        assertEquals(row.toString(), Settings.System.getString(app.getContentResolver(), setting));
    }

    @Test
    public void firstTapShowsTheInterstitialThenTheOptions() throws Exception {
        // With the flag cleared, the first tap must show the interstitial ad first. The options
        // dialog does not exist yet and the banner is paused until the ad is done.
        MA.interstitialShown = false;
        MPA mpa = openPlayer(false, false);
        assertTrue(mpa.interstitialAd.isReady());
        mpa.ringtoneButton.performClick();
        assertNull(mpa.exitDialog);
        assertTrue(mpa.bannerAd.paused);
        Host.idle(100);
        assertTrue(MA.interstitialShown);
        assertTrue(mpa.exitDialog.isShowing());
        assertFalse(mpa.interstitialAd.isReady());
    }

    @Test
    public void ringtoneSetsTheDefaultRingtone() throws Exception {
        MPA mpa = openPlayer(true, true);
        setsDefault(mpa, RINGTONE, "Set this song as your ringtone?", Settings.System.RINGTONE,
                Environment.DIRECTORY_RINGTONES, MediaStore.Audio.Media.IS_RINGTONE, "Set as ringtone: ");
    }

    @Test
    public void alarmSetsTheAlarmSoundAndOpensTheClock() throws Exception {
        MPA mpa = openPlayer(true, true);
        setsDefault(mpa, ALARM, "Set this song as your alarm sound?", Settings.System.ALARM_ALERT,
                Environment.DIRECTORY_ALARMS, MediaStore.Audio.Media.IS_ALARM, "Set as alarm sound: ");
        // The alarm path also starts the clock's set-alarm screen.
        assertEquals(AlarmClock.ACTION_SET_ALARM, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void notificationSetsTheNotificationSound() throws Exception {
        MPA mpa = openPlayer(true, true);
        setsDefault(mpa, NOTIFY, "Set this song as your notification sound?", Settings.System.NOTIFICATION_SOUND,
                Environment.DIRECTORY_NOTIFICATIONS, MediaStore.Audio.Media.IS_NOTIFICATION, "Set as notification sound: ");
    }

    @Test
    public void missingPermissionsAreAskedFor() throws Exception {
        MPA mpa = openPlayer(false, false);
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        option(mpa, RINGTONE);
        // Request code 1 asks for all three permissions in PERMS order; joining both lists
        // compares their order too.
        assertEquals(1, shadowOf(mpa).getLastRequestedPermission().requestCode);
        assertEquals(String.join(",", PERMS), String.join(",", shadowOf(mpa).getLastRequestedPermission().requestedPermissions));
        // A denial that may still be explained gets a toast.
        for (String p : PERMS) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        }
        mpa.onRequestPermissionsResult(1, PERMS, denied);
        assertEquals("Permission denied, Please accept all permission for use it!", ShadowToast.getTextOfLatestToast());
        // One that may not gets the rationale dialog: close closes it, settings opens the app's settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ_MEDIA_AUDIO, false);
        mpa.onRequestPermissionsResult(1, PERMS, denied);
        Dialog rationale = ShadowDialog.getLatestDialog();
        rationale.findViewById(0x7f0a0162).performClick();
        assertFalse(rationale.isShowing());
        mpa.onRequestPermissionsResult(1, PERMS, denied);
        rationale = ShadowDialog.getLatestDialog();
        rationale.findViewById(0x7f0a0089).performClick();
        assertFalse(rationale.isShowing());
        Intent settings = shadowOf(mpa).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // Once all are granted, the write-settings screen comes next.
        mpa.onRequestPermissionsResult(1, PERMS, new int[3]);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(mpa).getNextStartedActivity().getAction());
    }

    @Test
    public void writeSettingsScreenOpensAndItsResultIsTold() throws Exception {
        MPA mpa = openPlayer(true, false);
        option(mpa, ALARM);
        assertEquals("Please enable this permission for Ganesh Songs", ShadowToast.getTextOfLatestToast());
        Intent screen = shadowOf(mpa).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, screen.getAction());
        // The two results differ both in result code and in app-op mode, and each gets its own
        // toast.
        shadowOf(mpa).receiveResult(screen, Activity.RESULT_CANCELED, null);
        assertEquals("Please enable system settings for use it!", ShadowToast.getTextOfLatestToast());
        shadowOf((AppOpsManager) app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(mpa).receiveResult(screen, Activity.RESULT_OK, null);
        assertEquals("System settings changed, Please click again for use it!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactGetsTheClipAsItsRingtone() throws Exception {
        Contacts contacts = new Contacts();
        // Registering under the contacts authority routes the screen's contact query and update to
        // the provider above.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, contacts);
        MPA mpa = openPlayer(true, true);
        Dialog confirm = option(mpa, CONTACT);
        assertEquals("Assign this song to a contact?", question(confirm));
        confirm.findViewById(OK).performClick();
        // The array lets the lambda keep the intent it read. The pick is started from background
        // work, so the test polls until an ACTION_PICK shows up.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(mpa).getNextStartedActivity()) != null && Intent.ACTION_PICK.equals(started[0].getAction()));
        Intent pick = started[0];
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.getData());
        // A picker closed without a contact leaves the dialog open and assigns nothing.
        shadowOf(mpa).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(confirm.isShowing());
        assertNull(contacts.updated);
        // Picking contact 7 updates that contact's CUSTOM_RINGTONE to the media-store row and
        // saves the clip as a ringtone.
        shadowOf(mpa).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("Ringtone assigned to: Asha", ShadowToast.getTextOfLatestToast());
        assertEquals(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7"), contacts.contact);
        assertEquals(row.toString(), contacts.updated.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        assertClipSaved(mpa, Environment.DIRECTORY_RINGTONES, MediaStore.Audio.Media.IS_RINGTONE);
        assertResumed(mpa, confirm);
    }

    @Test
    public void saveStoresThePickedKindWithoutTouchingSettings() throws Exception {
        // Saving needs neither permissions nor the app-op: no request is made and no system
        // setting changes.
        MPA mpa = openPlayer(false, false);
        Dialog confirm = option(mpa, SAVE);
        assertEquals("Save this song to your device?", question(confirm));
        assertEquals(View.VISIBLE, confirm.findViewById(0x7f0a021e).getVisibility());
        assertEquals(View.VISIBLE, confirm.findViewById(0x7f0a021d).getVisibility());
        TabLayout kinds = confirm.findViewById(0x7f0a0271), lengths = confirm.findViewById(0x7f0a0270);
        // The second kind tab picks notification, and the second length tab saves the whole track,
        // 8,340 bytes, instead of a quarter.
        kinds.getTabAt(1).select();
        lengths.getTabAt(1).select();
        confirm.findViewById(OK).performClick();
        await(() -> ("Saved as notification sound: " + mpa.trackTitles[ROW]).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(RAW, saved(mpa, Environment.DIRECTORY_NOTIFICATIONS).length());
        assertEquals(RAW, copied.size());
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues()
                .getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));
        assertNull(shadowOf(mpa).getLastRequestedPermission());
        assertNull(Settings.System.getString(app.getContentResolver(), Settings.System.NOTIFICATION_SOUND));
        assertResumed(mpa, confirm);
    }

    @Test
    public void cancelClosesAndResumesAndQuickTapsAreIgnored() throws Exception {
        MPA mpa = openPlayer(false, false);
        mpa.ringtoneButton.performClick();
        Host.idle(1000);
        ShadowDialog.getLatestDialog().findViewById(CANCEL).performClick();
        // Cancel on the options dialog and cancel on the confirm dialog must both resume playback
        // and the banner.
        assertResumed(mpa, mpa.exitDialog);
        Host.idle(1000);
        Dialog confirm = option(mpa, SAVE);
        confirm.findViewById(CONFIRM_CANCEL).performClick();
        assertResumed(mpa, confirm);
        Host.idle(1000);
        // A tap within a second of the last one is dropped.
        mpa.ringtoneButton.performClick();
        Host.idle(1000);
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(CANCEL).performClick();
        // A tap 500 ms after the cancel must not open a new dialog, so the latest dialog is still
        // the options one.
        Host.idle(500);
        mpa.ringtoneButton.performClick();
        assertEquals(options, ShadowDialog.getLatestDialog());
    }

    /**
     * A closed dialog must leave the banner resumed, the main track playing and the progress task
     * queued again.
     */
    static void assertResumed(MPA mpa, Dialog closed) {
        assertFalse(closed.isShowing());
        assertFalse(mpa.bannerAd.paused);
        assertTrue(mpa.mainPlayer.isPlaying());
        assertTrue(mpa.progressHandler.hasCallbacks(mpa.progressTask));
    }
}
