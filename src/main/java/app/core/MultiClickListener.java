/*
 * Dispatches clicks by an integer action code to one of five behaviours, each expecting its own
 * target type. Code 0 takes a ListSetupThread and opens MnA from its MA. Code 1 takes a datepicker
 * object, code 2 a DialogController, code 3 a ClickAction, and any other code a Toolbar. The
 * target is cast inside each case, so a code paired with the wrong target type throws
 * ClassCastException.
 */
package app.core;

import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.dalbeza.ganeshsongsangrah.MA;
import com.dalbeza.ganeshsongsangrah.MnA;
import com.dalbeza.ganeshsongsangrah.R;

import action.ClickAction;
import transitions.WindowHelper;
import ui.DialogController;

public final class MultiClickListener implements View.OnClickListener {
    
    public final Object target;
    public final int action;
    
    public MultiClickListener(Object source, int type) {
        action = type;
        target = source;
    }
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                MA v = ((ListSetupThread) target).mainActivity;
                try {
                    Intent pls = new Intent(v, MnA.class);
                    v.startActivity(pls);
                    // From API 34 the open transition comes from WindowHelper; older versions pass
                    // the two animation ids to overridePendingTransition.
                    if (Build.VERSION.SDK_INT >= 34) {
                        WindowHelper.applyOpenTransition(v);
                    } else {
                        v.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                    }
                } catch (Exception e) {
                    Log.e("MA", String.valueOf(e));
                }
                break;
            }
            case 1: {
                com.google.android.material.datepicker.j_2 v = (com.google.android.material.datepicker.j_2) target;
                // Swaps e between 2 and 1 through h; any other value leaves the object unchanged.
                int i = v.e;
                if (i == 2) {
                    v.h(1);
                } else if (i == 1) {
                    v.h(2);
                }
                break;
            }
            case 2: {
                DialogController v = (DialogController) target;
                // Message.obtain takes a pooled message with what 1 and the dialog as obj;
                // sendToTarget posts it to the handler, so the work runs later on that handler's
                // thread, not inside this click.
                Message message = Message.obtain(v.handler, 1, v.dialog);
                message.sendToTarget();
                break;
            }
            case 3: {
                ((ClickAction) target).perform();
                break;
            }
            default: {
                // Expects a Toolbar. Collapses its expanded action view; with none expanded the
                // click does nothing.
                ((Toolbar) target).collapseActionView();
                break;
            }
        }
    }
}
