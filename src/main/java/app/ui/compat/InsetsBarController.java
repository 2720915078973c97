/*
 * Sets light or dark status and navigation bar appearance through a WindowInsetsController. When
 * window has been assigned, the matching system UI visibility bit on its decor view is changed in
 * the same call, so both settings agree.
 */
package app.ui.compat;

import android.view.Window;
import android.view.WindowInsetsController;

import insets.BarAppearanceController;
import platform.InsetsControllerHelper;
import support.InsetsListener;

public class InsetsBarController extends BarAppearanceController {
    public final WindowInsetsController controller;
    /**
     * This stays null unless a caller assigns it, and every decor view update below is skipped
     * while it is null.
     */
    public Window window;

    public InsetsBarController(WindowInsetsController windowInsetsController, InsetsListener insetsListener) {
        this.controller = windowInsetsController;
    }

    @Override
    public final void setLightStatusBar(boolean z) {
        Window window = this.window;
        WindowInsetsController windowInsetsController = this.controller;
        if (z) {
            if (window != null) {
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 8192);
            }
            InsetsControllerHelper.setLightStatusBarAppearance(windowInsetsController);
            return;
        }
        if (window != null) {
            // -8193 is the bitwise complement of 8192, so the AND clears only the bit the light
            // branch sets and keeps every other flag.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & -8193);
        }
        PlatformApiHelper.clearLightStatusBars(windowInsetsController);
    }

    @Override
    public final void setLightNavigationBar(boolean z) {
        Window window = this.window;
        WindowInsetsController windowInsetsController = this.controller;
        if (z) {
            if (window != null) {
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 16);
            }
            PlatformApiHelper.setLightNavigationBars(windowInsetsController);
            return;
        }
        if (window != null) {
            // Likewise, -17 is the complement of 16 and clears only the bit the light branch sets.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & -17);
        }
        PlatformApiHelper.clearLightNavigationBars(windowInsetsController);
    }
}
