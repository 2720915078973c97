/*
 * Receives a successful consent-information update and does nothing, so no form is loaded.
 */
package app.core;

import com.google.android.ump.ConsentInformation;

public final class NoOpConsentInfoSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    @Override
    public final void onConsentInfoUpdateSuccess() {}
}
