/*
 * Puts the app into the state a device would give it: prepare patches the package manager and the
 * media player, and startList builds the first screen and waits for its loader threads before
 * moving it through start, resume and visible. The rest advance the main looper, drain started
 * intents and invoke back, and openPlayer chains them into one step.
 */
package com.dalbeza.ganeshsongsangrah;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The device's part for the app under Robolectric: the manifest's back-callback opt-ins, playable
 * media, the list screen started as the launcher does, and time passing on the main thread.
 */
final class Host {
    /** Length of every track and sound, as the media player reports it. */
    static int trackMs = 65_000;

    static void prepare() {
        // Robolectric's manifest parser drops the android:enableOnBackInvokedCallback that MPA, MnA
        // and AnA set; the flag is bit 4 of their ActivityInfo's private flags.
        Application app = RuntimeEnvironment.getApplication();
        for (Class<?> screen : new Class<?>[] {MPA.class, MnA.class, AnA.class}) {
            try {
                ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, screen), 0);
                // OR-ing the bit and re-registering give the same result each time, so prepare can
                // run before every startList.
                info.privateFlags |= 4;
                shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
            } catch (PackageManager.NameNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        // Every data source reports the same length and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(trackMs, 0));
    }

    /** Starts the launcher screen; its two loader threads finish before the window attaches. */
    static ActivityController<MA> startList() throws InterruptedException {
        // Runs before buildActivity so the patched activity info is in place for the screen being
        // built.
        prepare();
        ActivityController<MA> controller = Robolectric.buildActivity(MA.class).create();
        // join blocks the test thread until the thread ends, and returns at once for a thread that
        // was never started.
        controller.get().listLoader.join();
        controller.get().menuLoader.join();
        return controller.start().resume().visible();
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task due by then; idle(0) runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The next screen the app started from the given one; permission requests are the system's. */
    static Intent nextScreen(android.app.Activity from) {
        Intent intent;
        // Robolectric records requestPermissions as a started intent, so skipping those lets a
        // permission prompt come before a screen start. Each call consumes what it reads, so a
        // second call never returns the same intent.
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    /** Starts the next screen the app started from the given one. */
    static <T extends android.app.Activity> ActivityController<T> startNext(android.app.Activity from, Class<T> type) {
        Intent intent = nextScreen(from);
        // Example: expecting MPA when nothing started fails with "expected MPA to start, got
        // null".
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The system's back: the top OnBackInvokedCallback of the screen's window. */
    static void systemBack(android.app.Activity activity) {
        // Needs an attached window, as startList and startNext give; before attach getViewRootImpl
        // is null.
        activity.getWindow().getDecorView().getViewRootImpl().getOnBackInvokedDispatcher().getTopCallback().onBackInvoked();
        idle(0);
    }

    /** The list's row at the given position, scrolled into view. */
    static android.view.View row(MA ma, int position) {
        ma.recyclerView.scrollToPosition(position);
        idle(0);
        // Without the scroll and idle, a row outside the laid-out range has no view holder and
        // this line throws.
        return ma.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the player from the list on the given track, past its first 2.5 s. */
    static MPA openPlayer(int track) throws InterruptedException {
        MA ma = startList().get();
        idle(2000);
        row(ma, track).performClick();
        idle(100);
        MPA mpa = startNext(ma, MPA.class).get();
        idle(2500);
        return mpa;
    }
}
