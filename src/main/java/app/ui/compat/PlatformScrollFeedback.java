/*
 * Holds the given NestedScrollView in a final field as a ScrollFeedback and adds no behaviour of
 * its own.
 */
package app.ui.compat;

import androidx.core.widget.NestedScrollView;

public final class PlatformScrollFeedback implements ScrollFeedback {
    public final NestedScrollView scrollView;

    public PlatformScrollFeedback(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
