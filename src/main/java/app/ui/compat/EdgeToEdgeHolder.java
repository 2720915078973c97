/*
 * Picks the scroll feedback by SDK level: from SDK 35 a PlatformScrollFeedback bound to the given
 * scroll view, otherwise an InsetsListener that never receives the view.
 */
package app.ui.compat;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

import support.InsetsListener;

public final class EdgeToEdgeHolder {
    public final ScrollFeedback controller;

    public EdgeToEdgeHolder(NestedScrollView nestedScrollView) {
        if (Build.VERSION.SDK_INT >= 35) {
            this.controller = new PlatformScrollFeedback(nestedScrollView);
        } else {
            this.controller = new InsetsListener(4);
        }
    }
}
