/*
 * Static helpers that register back callbacks with an OnBackInvokedDispatcher. Every register
 * method uses default priority except registerOverlayBackCallback, which uses overlay priority, so
 * its callback is chosen ahead of default-priority callbacks on the same dispatcher.
 */
package app.core;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Registration helpers for the platform back dispatcher.
 */
public abstract class BackCallbackHelper {
    /**
     * This is an unchecked cast, so it throws ClassCastException when obj does not implement
     * OnBackInvokedCallback.
     */
    public static OnBackInvokedCallback asBackCallback(Object obj) {
        return (OnBackInvokedCallback) obj;
    }

    /**
     * registerBackCallbackWrapper, registerBackCallbackWithActivity and
     * registerBackCallbackForDialog make the same default-priority call with a BackInvokeCallback,
     * whose activity and action decide what the back gesture does.
     */
    public static void registerBackCallbackWrapper(OnBackInvokedDispatcher onBackInvokedDispatcher, BackInvokeCallback backInvokeCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backInvokeCallback);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback onBackInvokedCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, onBackInvokedCallback);
    }

    public static void registerOverlayBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static void registerBackCallbackWithActivity(OnBackInvokedDispatcher onBackInvokedDispatcher, BackInvokeCallback backInvokeCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backInvokeCallback);
    }

    public static void registerBackCallbackForDialog(OnBackInvokedDispatcher onBackInvokedDispatcher, BackInvokeCallback backInvokeCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backInvokeCallback);
    }
}
