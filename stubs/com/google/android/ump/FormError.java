// Stand-in for the Google UMP class FormError, written for this project.
// Only a type in the app's listeners: nothing here fails, and a dismissal reports null.
package com.google.android.ump;

/**
 * Unlike UMP's FormError, has no error code or message.
 */
public final class FormError {
    private FormError() {}
}
