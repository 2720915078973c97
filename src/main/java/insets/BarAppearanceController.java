/*
 * Both setters are empty here, so a call changes the bars only where a subclass overrides it.
 */
package insets;

/**
 * Light or dark system bar icons, set by window flags or by the insets controller; a controller
 * leaves alone the bar it does not handle.
 */
public abstract class BarAppearanceController {
    public void setLightStatusBar(boolean light) {
    }

    public void setLightNavigationBar(boolean light) {
    }
}
