/*
 * run does nothing, so posting it any number of times has no effect.
 */
package popup;

/**
 * The resize a PopupList schedules on a press inside its popup; no screen shows a PopupList, so
 * there is nothing to resize.
 */
public final class ResizePopupRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
