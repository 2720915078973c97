/*
 * Controls bar appearance directly on a Window through window flags and the decor view's system UI
 * visibility bits. The light status setting adjusts two window flags and then sets bit 8192, while
 * the dark setting only clears that bit through clearSystemUiFlags.
 */
package app.ui.compat;

import android.view.View;
import android.view.Window;

import insets.BarAppearanceController;
import support.InsetsListener;

public class WindowStatusBarController extends BarAppearanceController {
    public final Window window;

    public WindowStatusBarController(Window window, InsetsListener insetsListener) {
        this.window = window;
    }

    @Override
    public final void setLightStatusBar(boolean lightStatusBar) {
        Window window = this.window;
        if (lightStatusBar) {
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | 8192);
        } else {
            clearSystemUiFlags(8192);
        }
    }
    
    /**
     * Clears only the bits in i: with visibility 8208 (8192 | 16) and i = 8192, the result is 16.
     */
    public final void clearSystemUiFlags(int i) {
        View decor = window.getDecorView();
        int systemUiVisibility = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(systemUiVisibility & ~i);
    }
}
