// Stand-in for the AppLovin class AppLovinSdkConfiguration, written for this project.
// The app only receives it when the SDK has initialised; it carries nothing.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {}
}
