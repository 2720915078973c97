// Stand-in for the Google UMP class ConsentForm, written for this project.
// It does only what the app calls: show puts up a plain dialog as the form, stores the answer
// (status OBTAINED), then closes the dialog and reports the dismissal on the main thread.
package com.google.android.ump;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

public final class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    ConsentForm() {}

    public void show(Activity activity, final OnConsentFormDismissedListener dismissedListener) {
        final Dialog form = new Dialog(activity);
        form.setTitle("Consent");
        form.show();
        // The answer is stored as soon as the dialog opens; Google's form waits for the user's
        // choice.
        UserMessagingPlatform.getConsentInformation(activity).storeAnswer();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                form.dismiss();
                dismissedListener.onConsentFormDismissed(null);
            }
        });
    }
}
