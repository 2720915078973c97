/*
 * Ignores failures of the consent-information update: the FormError is dropped and nothing
 * retries.
 */
package app.core;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {}
}
