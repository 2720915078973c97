// Stand-in for the AppLovin class AppLovinSdk, written for this project.
// It does only what the app calls: one instance per process, and initialize, which keeps the
// configuration and reports back on the main thread.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private static AppLovinSdk instance;

    public AppLovinSdkInitializationConfiguration initializationConfiguration;
    public volatile boolean initialized;

    private AppLovinSdk() {}

    /**
     * The Context is ignored, and one shared instance is returned; AppLovin's SDK uses the context
     * to set itself up.
     */
    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void initialize(AppLovinSdkInitializationConfiguration configuration,
            final SdkInitializationListener listener) {
        initializationConfiguration = configuration;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                if (listener != null) {
                    listener.onSdkInitialized(new AppLovinSdkConfiguration());
                }
            }
        });
    }
}
