/*
 * Intercepts back for the activity it is built with and replaces leaving with a confirm dialog;
 * the two buttons' listeners, not this class, decide what happens next.
 */
package app.core;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;

import com.dalbeza.ganeshsongsangrah.MA;
import com.dalbeza.ganeshsongsangrah.R;

/**
 * Back on the list asks before leaving: the banner pauses and the exit dialog shows, one button to
 * stay (AdViewClickListener 0) and one to leave (AdViewClickListener 1).
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final MA mainActivity;

    public BackPressedCallback(MA mainActivity) {
        // Enabled from the start, so the callback takes every back press as soon as it is
        // registered.
        super(true);
        this.mainActivity = mainActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        // Each press builds a fresh Dialog and stores it in the activity's dialog field, replacing
        // the one from the previous press.
        MA activity = mainActivity;
        try {
            if (activity.adView != null) {
                activity.adView.pause();
            }
            // API 36 and later use dialog_theme, older levels Theme_Transparent; either way the
            // window background is made transparent below.
            if (Build.VERSION.SDK_INT >= 36) {
                activity.dialog = new Dialog(activity, R.style.dialog_theme);
            } else {
                activity.dialog = new Dialog(activity, R.style.Theme_Transparent);
            }
            activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            activity.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            activity.dialog.setContentView(R.layout.exit_dialog);
            // Neither an outside touch nor back closes this dialog, so only exitNo or exitYes can
            // dismiss it.
            activity.dialog.setCanceledOnTouchOutside(false);
            activity.dialog.setCancelable(false);
            activity.dialog.getWindow().getAttributes().windowAnimations = R.style.Fade;
            activity.dialog.show();
            activity.dialog.findViewById(R.id.exitNo).setOnClickListener(new AdViewClickListener(activity, 0));
            activity.dialog.findViewById(R.id.exitYes).setOnClickListener(new AdViewClickListener(activity, 1));
        } catch (Exception e) {
            // A failure is only logged under the tag "MA"; the press is still taken, so the
            // activity stays open.
            Log.e("MA", String.valueOf(e));
        }
    }
}
