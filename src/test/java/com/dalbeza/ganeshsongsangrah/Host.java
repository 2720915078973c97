package com.dalbeza.ganeshsongsangrah;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The device's part for the app under Robolectric: the manifest's back-callback opt-in, playable
 * media, the list screen started as the launcher does, and time passing on the main thread.
 */
final class Host {
    /** Length of every track and sound, as the media player reports it. */
    static final int TRACK_MS = 65_000;

    static void prepare() {
        // Robolectric's manifest parser drops android:enableOnBackInvokedCallback; apply it.
        ShadowApplication.setEnableOnBackInvokedCallback(true);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
    }

    /** Starts the launcher screen; its two loader threads finish before the window attaches. */
    static ActivityController<MA> startList() throws InterruptedException {
        prepare();
        ActivityController<MA> controller = Robolectric.buildActivity(MA.class).create();
        controller.get().imageLoader.join();
        controller.get().dataLoader.join();
        return controller.start().resume().visible();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts the screen the app asked for last from the given one. */
    static <T extends android.app.Activity> ActivityController<T> startNext(android.app.Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }
}
