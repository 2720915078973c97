/*
 * Adds navigation bar handling to WindowStatusBarController, working on the same window through
 * window flags and decor view visibility bits.
 */
package app.ui.compat;

import android.view.View;
import android.view.Window;

import support.InsetsListener;

public final class WindowNavigationBarController extends WindowStatusBarController {
    public WindowNavigationBarController(Window window, InsetsListener insetsListener) {
        super(window, insetsListener);
    }

    @Override
    public final void setLightNavigationBar(boolean lightNavBar) {
        Window window = this.window;
        if (lightNavBar) {
            window.clearFlags(134217728);
            window.addFlags(Integer.MIN_VALUE);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | 16);
        } else {
            // The dark setting clears only bit 16 and leaves both window flags changed by the
            // light branch as they are.
            clearSystemUiFlags(16);
        }
    }
}
