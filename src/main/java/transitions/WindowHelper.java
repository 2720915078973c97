package transitions;

import android.app.Activity;

/**
 * API 34 screen transitions through Activity.overrideActivityTransition, with the same animations
 * that older versions pass to overridePendingTransition: open slides the new screen in, close
 * slides it back out.
 */
public final class WindowHelper {

    public static void applyOpenTransition(Activity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 2130772022, 2130772021);
    }

    public static void applyCloseTransition(Activity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 2130772020, 2130772023);
    }
}
