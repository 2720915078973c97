/*
 * Takes a loaded consent form, stores it on MA and shows it only when the consent status is
 * REQUIRED.
 */
package app.core;

import com.dalbeza.ganeshsongsangrah.MA;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentLoadListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    public final MA mainActivity;
    public ConsentLoadListener(MA activity) {
            mainActivity = activity;
        }
    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
            MA activity = mainActivity;
            activity.consentForm = consentForm;
            if (activity.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                // Passing this lets ConsentDismissListener reach the same MA and load the form
                // again after a dismissal.
                consentForm.show(
                        activity,
                        new ConsentDismissListener(this));
        }
    }
}
