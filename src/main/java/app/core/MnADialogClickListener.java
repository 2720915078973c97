/*
 * Handles clicks with an action fixed at construction. Action 0 dismisses exitDialog, 1 dismisses
 * it and opens the app's store page, and any other value runs MnA's back handling with a close
 * transition chosen by SDK level. Every failure is logged under the MnA tag instead of
 * propagating.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.dalbeza.ganeshsongsangrah.MnA;
import com.dalbeza.ganeshsongsangrah.R;

import transitions.WindowHelper;

public final class MnADialogClickListener implements View.OnClickListener {
    public final int action;
    public final MnA mnA;

    public MnADialogClickListener(MnA menuActivity, int i) {
        this.action = i;
        this.mnA = menuActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                try {
                    mnA.exitDialog.dismiss();
                    return;
                } catch (Exception e) {
                    Log.e("MnA", String.valueOf(e));
                    return;
                }
            case 1:
                try {
                    mnA.exitDialog.dismiss();
                    // The launch has its own try, so a store page that cannot be opened is logged
                    // after the dialog is already dismissed.
                    try {
                        mnA.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + mnA.getPackageName())));
                    } catch (Exception e) {
                        Log.e("MnA", String.valueOf(e));
                    }
                } catch (Exception e3) {
                    Log.e("MnA", String.valueOf(e3));
                }
                return;
            default:
                try {
                    MnA.handleBack(mnA);
                    // From SDK 34 the window transition helper is used, and older releases fall
                    // back to overridePendingTransition with slide animations.
                    if (Build.VERSION.SDK_INT >= 34) {
                        WindowHelper.applyCloseTransition(mnA);
                        return;
                    } else {
                        mnA.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        return;
                    }
                } catch (Exception e2) {
                    Log.e("MnA", String.valueOf(e2));
                    return;
                }
        }
    }
}
