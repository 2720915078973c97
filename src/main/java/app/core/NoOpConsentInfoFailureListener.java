/*
 * Swallows consent-information update failures: the FormError is ignored, nothing is logged and
 * nothing retries.
 */
package app.core;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class NoOpConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {}
}
