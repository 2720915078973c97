/*
 * Runs one job picked by the action code, casting the untyped target to what that job needs: a
 * Context for 6, the activity for 0, a UiThreadDelay for the rest. Codes 1, 2, 4 and 5 share one
 * path that saves the current track through saveTrack and reports it in a toast, while 3 only
 * starts a contact picker. The four static arrays are parallel tables read with one kind index.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.dalbeza.ganeshsongsangrah.MA;
import com.dalbeza.ganeshsongsangrah.MPA;
import com.google.android.gms.ads.MobileAds;

/**
 * One Runnable class for several jobs, chosen by the action code. 6 starts the ad SDK for MyApp, 0
 * hides MA's progress bar, and 1 to 5 are the ringtone dialog's modes, run on MPA's UI thread by
 * UiThreadDelay: 1 ringtone, 2 alarm, 4 notification sound, 3 a contact's ringtone, 5 save only.
 */
public final class DispatchRunnable implements Runnable {
    /** Per kind (0 ringtone, 1 notification, 2 alarm): folder, media column, setting and name. */
    public static final String[] folders = {Environment.DIRECTORY_RINGTONES, Environment.DIRECTORY_NOTIFICATIONS, Environment.DIRECTORY_ALARMS};
    /**
     * Must stay parallel to folders: one kind index reads all four arrays, so reordering one of
     * them mislabels the saved sound.
     */
    public static final String[] columns = {MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_ALARM};
    public static final int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
    public static final String[] names = {"ringtone", "notification sound", "alarm sound"};

    public final int action;
    public final Object target;

    public DispatchRunnable(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        // A target of the wrong type makes the cast throw; only the default path catches
        // exceptions.
        switch (action) {
            case 6:
                // Initialize the Mobile Ads SDK
                MobileAds.initialize((Context) target, new EmptyAdInitListener());
                break;
            case 0:
                // The list is up by now, so the progress bar goes
                ((MA) target).progressBar.setVisibility(View.GONE);
                break;
            case 3: {
                // Pick a contact; MPA.onActivityResult saves the clip and assigns it (request 3)
                MPA activity = ((UiThreadDelay) target).listener.activity;
                activity.startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 3);
                break;
            }
            // Any code other than 6, 0 and 3 lands here.
            default: {
                MPA activity = ((UiThreadDelay) target).listener.activity;
                try {
                    String title = activity.trackTitles[activity.currentTrack];
                    // Mode 5 saves the kind picked on the first tab row, whole or clipped as the
                    // second row says; 1, 2 and 4 save the clip and make it the default sound.
                    int kind = action == 5 ? MPA.typeTabPosition : action == 1 ? 0 : action == 4 ? 1 : 2;
                    // The first argument is true only for mode 5 with the second row at position
                    // 1; modes 1, 2 and 4 always pass false.
                    Uri uri = activity.saveTrack(action == 5 && MPA.lengthTabPosition == 1, folders[kind], columns[kind]);
                    if (action == 5) {
                        Toast.makeText(activity, "Saved as " + names[kind] + ": " + title, Toast.LENGTH_LONG).show();
                    } else {
                        RingtoneManager.setActualDefaultRingtoneUri(activity, types[kind], uri);
                        Toast.makeText(activity, "Set as " + names[kind] + ": " + title, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // A failure in reading the title, saving or setting the default is logged
                    // under "MPA", and no toast appears.
                    Log.e("MPA", String.valueOf(e));
                }
            }
        }
    }
}
