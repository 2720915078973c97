/*
 * Process-wide setup that runs before any activity: it builds the ad extras bundle, starts a
 * background thread running DispatchRunnable mode 6, initializes AppLovin with the SDK key
 * resource and the max mediation provider, and initializes Firebase.
 */
package com.dalbeza.ganeshsongsangrah;

import app.core.EmptyAppLovinInitListener;
import app.core.DispatchRunnable;

import android.os.Bundle;

import application.BaseApplication;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.google.firebase.FirebaseApp;

public class MyApp extends BaseApplication {

    public static Bundle adExtras;

    @Override
    public final void onCreate() {
        super.onCreate();

        // MA reads this static bundle when building its AdRequest, so it has to be filled here;
        // both flags are stored as the string "true".
        adExtras = new Bundle();
        adExtras.putString("disable_in_app_experience_ads", "true");
        adExtras.putString("disable_immersive_ads", "true");

        new Thread(new DispatchRunnable(MyApp.this, 6)).start();

        AppLovinSdkInitializationConfiguration appLovinSdkInitializationConfiguration = AppLovinSdkInitializationConfiguration
                .builder(getResources().getString(R.string.applovinSDK))
                .setMediationProvider("max")
                .build();

        AppLovinSdk
                .getInstance(MyApp.this)
                .initialize(appLovinSdkInitializationConfiguration, new EmptyAppLovinInitListener());

        FirebaseApp.initializeApp(MyApp.this);
    }

}
