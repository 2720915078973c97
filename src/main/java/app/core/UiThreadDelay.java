/*
 * A background Thread whose work is to pass a DispatchRunnable to the activity's UI thread through
 * runOnUiThread. It maps its own code to the runnable's: 0 to 1, 1 to 2, 2 to 3, 3 to 4, and any
 * other value to 5. PlayerClickListener case 14 starts one of these for each ringtone dialog mode.
 */
package app.core;

public final class UiThreadDelay extends Thread {
    public final int action;
    public final PlayerClickListener listener;

    public final void run() {
        int action = this.action;
        PlayerClickListener clickListener = this.listener;
        switch (action) {
            default:
                clickListener.activity.runOnUiThread(new DispatchRunnable(this, 5));
                break;
            case 0:
                clickListener.activity.runOnUiThread(new DispatchRunnable(this, 1));
                break;
            case 1:
                clickListener.activity.runOnUiThread(new DispatchRunnable(this, 2));
                break;
            case 2:
                clickListener.activity.runOnUiThread(new DispatchRunnable(this, 3));
                break;
            case 3:
                clickListener.activity.runOnUiThread(new DispatchRunnable(this, 4));
                break;
        }
    }

    public UiThreadDelay(PlayerClickListener clickListener, int action) {
        this.action = action;
        this.listener = clickListener;
    }
}
