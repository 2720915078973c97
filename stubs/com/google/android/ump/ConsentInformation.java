// Stand-in for the Google UMP class ConsentInformation, written for this project.
// It does only what the app calls. The consent answer is kept in the app's SharedPreferences file
// "ump_consent"; an update reports REQUIRED while no answer is stored and OBTAINED once one is.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    public static final String PREFS = "ump_consent";
    public static final String KEY_ANSWERED = "answered";

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {}
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public final Context context;
    public volatile int status = ConsentStatus.UNKNOWN;

    ConsentInformation(Context context) {
        this.context = context;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            final OnConsentInfoUpdateSuccessListener successListener,
            OnConsentInfoUpdateFailureListener failureListener) {
        // The params and failureListener are ignored, and the update never fails; Google's update
        // asks its server and can report a FormError.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                status = isAnswerStored() ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
                successListener.onConsentInfoUpdateSuccess();
            }
        });
    }

    public boolean isConsentFormAvailable() {
        // Google takes form availability from its server's reply, not from the local status as
        // here.
        return status == ConsentStatus.REQUIRED || status == ConsentStatus.OBTAINED;
    }

    public int getConsentStatus() {
        return status;
    }

    /** Called by ConsentForm.show: the answer is stored and the status becomes OBTAINED. */
    void storeAnswer() {
        prefs().edit().putBoolean(KEY_ANSWERED, true).apply();
        status = ConsentStatus.OBTAINED;
    }

    private boolean isAnswerStored() {
        return prefs().getBoolean(KEY_ANSWERED, false);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
