package androidx.activity;

import android.window.OnBackInvokedCallback;

/**
 * An overlay back callback, as BackCallbackHelper.registerOverlayBackCallback takes it; no screen
 * registers one, so a back reaching it does nothing.
 */
public final class o_2 implements OnBackInvokedCallback {
    @Override
    public final void onBackInvoked() {
    }
}
