/*
 * Two public fields, null until assigned; nothing here links them.
 */
package ui;

import android.content.DialogInterface;
import android.os.Handler;

/** A dialog and the handler that acts on it, as MultiClickListener's case 2 reads them. */
public class DialogController {
    public Handler handler;
    public DialogInterface dialog;
}
