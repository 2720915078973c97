/*
 * Static pass-through to Window.setDecorFitsSystemWindows, which exists from API 30, so callers
 * must check the level first.
 */
package statusbar;

import android.view.Window;

public final class StatusBarHelper {

    /**
     * False lets the window draw behind the system bars, so the layout applies the insets itself.
     */
    public static void setDecorFits(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
