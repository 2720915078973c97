/*
 * Sets the open and close animations through Activity.overrideActivityTransition, which exists
 * from API 34, so callers must check the level first.
 */
package transitions;

import android.app.Activity;

import com.dalbeza.ganeshsongsangrah.R;

/**
 * API 34 screen transitions through Activity.overrideActivityTransition, with the same animations
 * that older versions pass to overridePendingTransition: open slides the new screen in, close
 * slides it back out.
 */
public final class WindowHelper {

    public static void applyOpenTransition(Activity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.open_enter, R.anim.open_exit);
    }

    public static void applyCloseTransition(Activity activity) {
        // On close, slide_in_left is the enter animation for the screen coming back and
        // slide_out_right the exit for the one leaving.
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
