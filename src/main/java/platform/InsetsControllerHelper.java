/*
 * Turns on light status bar icons only: the mask limits the change to that flag, leaving the
 * navigation bar's appearance as it was.
 */
package platform;

import android.view.WindowInsetsController;

public final class InsetsControllerHelper {

    public static void setLightStatusBarAppearance(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
