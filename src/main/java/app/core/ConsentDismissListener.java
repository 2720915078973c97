/*
 * Reacts to the consent form being dismissed by loading the form again for the same MA, which
 * ConsentLoadListener shows only while consent is still REQUIRED.
 */
package app.core;

import com.dalbeza.ganeshsongsangrah.MA;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentLoadListener consentLoader;
	public ConsentDismissListener(ConsentLoadListener loadListener) {
            consentLoader = loadListener;
        }
    @Override
    public final void onConsentFormDismissed(FormError formError) {
            MA activity = consentLoader.mainActivity;
        // Handle dismissal by reloading form.
            activity.consentInformation.getConsentStatus();
        // Each load gets a new ConsentLoadListener, so the load, show and dismiss cycle repeats
        // until the status is no longer REQUIRED.
        UserMessagingPlatform.loadConsentForm(
                    activity, new ConsentLoadListener(activity),
                    new ConsentLoadFailureListener()
            );
        }
}
