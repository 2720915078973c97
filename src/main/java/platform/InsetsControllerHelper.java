package platform;

import android.view.WindowInsetsController;

public final class InsetsControllerHelper {

    /** Sets appearance mask 8, the light-status-bars bit. */
    public static void setLightStatusBarAppearance(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }
}
