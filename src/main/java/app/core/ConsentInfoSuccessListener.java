package app.core;

import com.dalbeza.ganeshsongsangrah.MA;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Loads a form only when one is available. ConsentLoadListener then decides whether to show it.
 */
public final class ConsentInfoSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final MA mainActivity;
    public ConsentInfoSuccessListener(MA activity) {
            mainActivity = activity;
        }
    @Override
    public final void onConsentInfoUpdateSuccess() {
            // The consent information state was updated.
            // You are now ready to check if a form is available.
            MA activity = mainActivity;
            if (activity.consentInformation.isConsentFormAvailable()) {
                UserMessagingPlatform.loadConsentForm(activity, new ConsentLoadListener(activity), new ConsentLoadFailureListener());
            }
        }
}
