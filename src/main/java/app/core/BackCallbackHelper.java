package app.core;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Registration helpers for the platform back dispatcher; priority 0 is PRIORITY_DEFAULT.
 */
public abstract class BackCallbackHelper {
    public static OnBackInvokedCallback asBackCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    public static void registerBackCallbackWrapper(OnBackInvokedDispatcher onBackInvokedDispatcher, BackInvokeCallback backInvokeCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(0, backInvokeCallback);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback onBackInvokedCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(0, onBackInvokedCallback);
    }

    public static void registerOverlayBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, androidx.activity.o_2 callback) {
        // 1000000 is PRIORITY_OVERLAY, so this callback runs ahead of every default-priority
        // callback.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    public static void registerBackCallbackWithActivity(OnBackInvokedDispatcher onBackInvokedDispatcher, BackInvokeCallback backInvokeCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(0, backInvokeCallback);
    }

    public static void registerBackCallbackForDialog(OnBackInvokedDispatcher onBackInvokedDispatcher, BackInvokeCallback backInvokeCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(0, backInvokeCallback);
    }
}
