/*
 * Shows an error screen whose message is the "error" string extra of the starting intent, and
 * installs CrashReporter as the uncaught-exception handler. Window setup depends on API level: 36
 * gets its own theme and an edge-to-edge layout fed by an insets listener, 34 and up get
 * WindowHelper's open transition, and 35 and up send back gestures to a registered callback
 * instead of onBackPressed.
 */
package com.dalbeza.ganeshsongsangrah;

import transitions.WindowHelper;

import statusbar.StatusBarHelper;

import app.ui.compat.ViewCompatUtils;

import app.core.BackCallbackHelper;
import app.core.BackInvokeCallback;
import app.core.CrashReporter;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import support.InsetsListener;

public class AnA extends Activity {

    @Override
    public final void onCreate(Bundle bundle) {
        // The theme must be set before super.onCreate and setContentView so the inflated views use
        // it.
        if (Build.VERSION.SDK_INT >= 36) {
            setTheme(R.style.Theme_e_from_google);
        }
        super.onCreate(bundle);

        // The default handler covers every thread of the process, so whichever screen ran onCreate
        // last owns it.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(AnA.this));

        setContentView(R.layout.activity_error_page);

        if (Build.VERSION.SDK_INT >= 36) {
            StatusBarHelper.setDecorFits(getWindow(), false);
            final View errLayout = findViewById(R.id.errLayout);

            errLayout.requestLayout();

            ViewCompatUtils.setInsetsListener(errLayout, new InsetsListener(6));
        }

        if (Build.VERSION.SDK_INT >= 34) {
            WindowHelper.applyOpenTransition(this);
        }

        final TextView errMessage = findViewById(R.id.errMessage);
        errMessage.setText(getIntent().getStringExtra("error"));

        if (Build.VERSION.SDK_INT >= 35) {
            BackCallbackHelper.registerBackCallbackWrapper(
                    getOnBackInvokedDispatcher(),
                    new BackInvokeCallback(AnA.this, 0)
            );
        }
    }

    @Override
    public final void onBackPressed() {
        // On API 35 and above this override does nothing, leaving back to the callback registered
        // in onCreate; level 34 closes with WindowHelper's transition, older levels with the slide
        // animations.
        if (Build.VERSION.SDK_INT <= 34) {
            super.onBackPressed();
            if (Build.VERSION.SDK_INT == 34) {
                WindowHelper.applyCloseTransition(this);
            } else {
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes the screen through Activity.onBackPressed, skipping this class's override, as
     * MPA.performBackPressed does.
     */
    public static void handleBack(AnA activity) {
        activity.callSuperBackPressed();
    }

    private void callSuperBackPressed() {
        super.onBackPressed();
    }
}
