/*
 * Concrete InsetsBarController that adds no behaviour and only passes both constructor arguments
 * up.
 */
package app.ui.compat;

import android.view.WindowInsetsController;

import support.InsetsListener;

public final class InsetsBarControllerImpl extends InsetsBarController {
    public InsetsBarControllerImpl(WindowInsetsController windowInsetsController, InsetsListener insetsListener) {
        super(windowInsetsController, insetsListener);
    }
}
