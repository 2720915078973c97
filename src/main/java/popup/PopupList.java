/*
 * Three public mutable fields, all null until assigned, so each reader must check them before use.
 */
package popup;

import android.os.Handler;
import android.widget.PopupWindow;

/**
 * A popup list as MnAOnTouchListener's default case reads it: the popup, the handler that runs
 * its resize, and the resize itself.
 */
public class PopupList {
    public PopupWindow popup;
    public Handler handler;
    public ResizePopupRunnable resizePopupRunnable;
}
