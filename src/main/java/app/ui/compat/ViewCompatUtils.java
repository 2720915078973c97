/*
 * Static pass-through that sets the listener on the view, replacing any listener set before.
 */
package app.ui.compat;

import android.view.View;

public final class ViewCompatUtils {

    public static void setInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}
