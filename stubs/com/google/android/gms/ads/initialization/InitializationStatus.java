// Stand-in for the Google Mobile Ads class InitializationStatus, written for this project.
// The app only receives it; it carries nothing.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
