/*
 * Runs the main screen: it applies the theme and insets, asks the consent SDK for updated consent
 * info, places an adaptive banner and preloads an interstitial when a network is up, requests the
 * notification permission, then starts two ListSetupThread loaders and posts a DispatchRunnable
 * two seconds later while a progress bar shows. Everything in onCreate sits in one try block, so
 * an exception stops the remaining setup and is only logged. adView, helper and the static ad
 * counters are shared with the lifecycle methods, which pause, resume and tear them down.
 */
package com.dalbeza.ganeshsongsangrah;

import permissions.PermissionHelper;

import checks.PermissionChecks;

import statusbar.StatusBarHelper;

import app.ui.compat.ViewCompatUtils;

import app.core.ImageTextAdapter;
import app.core.CrashReporter;
import app.core.BackPressedCallback;
import app.core.ConsentInfoSuccessListener;
import app.core.ConsentInfoFailureListener;
import app.core.NoOpConsentInfoSuccessListener;
import app.core.NoOpConsentInfoFailureListener;
import app.core.DispatchRunnable;
import app.core.ListSetupThread;
import app.core.InterstitialLoadCallback;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import base.AppCompatStateProvider;
import androidx.activity.ComponentActivity;
import base.ContextAvailableListener;

import support.InsetsListener;

import java.util.ArrayList;
import java.util.Arrays;

import ads.AdSessionHelper;

public class MA extends ComponentActivity {

    /**
     * Created in the constructor with modes 0 and 1 so the fields can be final; both are started
     * near the end of onCreate.
     */
    public final ListSetupThread listLoader;
    public final ListSetupThread menuLoader;
    public AdSessionHelper helper;
    public String[] songTitles;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public ImageTextAdapter adapter;
    public ArrayList items;
    public final ArrayList imageIds;
    public ConsentInformation consentInformation;

    /**
     * The saved-state provider and context-available listener are registered in the constructor so
     * both are in place before onCreate runs.
     */
    public MA() {
        getSavedStateRegistry().registerSavedStateProvider("androidx:appcompat", new AppCompatStateProvider(this));
        addOnContextAvailableListener(new ContextAvailableListener(this));
        // Holds 22 drawable ids: song_art_01 to song_art_20, then 01 and 02 again, so indexes 20
        // and 21 reuse the first two images.
        imageIds = new ArrayList<>(Arrays.asList(
                R.drawable.song_art_01,
                R.drawable.song_art_02,
                R.drawable.song_art_03,
                R.drawable.song_art_04,
                R.drawable.song_art_05,
                R.drawable.song_art_06,
                R.drawable.song_art_07,
                R.drawable.song_art_08,
                R.drawable.song_art_09,
                R.drawable.song_art_10,
                R.drawable.song_art_11,
                R.drawable.song_art_12,
                R.drawable.song_art_13,
                R.drawable.song_art_14,
                R.drawable.song_art_15,
                R.drawable.song_art_16,
                R.drawable.song_art_17,
                R.drawable.song_art_18,
                R.drawable.song_art_19,
                R.drawable.song_art_20,
                R.drawable.song_art_01,
                R.drawable.song_art_02
        ));
        listLoader = new ListSetupThread(this, 0);
        menuLoader = new ListSetupThread(this, 1);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        try {
            // The theme is chosen before super.onCreate: Theme_e_from_google on API 36 and up,
            // AppTheme below.
            if (Build.VERSION.SDK_INT >= 36) {
                setTheme(R.style.Theme_e_from_google);
            } else {
                setTheme(R.style.AppTheme);
            }
            super.onCreate(bundle);

            Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(MA.this));

            setContentView(R.layout.activity_main);

            if (Build.VERSION.SDK_INT >= 36) {
                StatusBarHelper.setDecorFits(getWindow(), false);
                final View mainLayout = findViewById(R.id.mainLayout);

                mainLayout.requestLayout();

                ViewCompatUtils.setInsetsListener(mainLayout, new InsetsListener(7));
            }

            getOnBackPressedDispatcher().addCallback(MA.this, new BackPressedCallback(MA.this));

            final TextView songsCount = findViewById(R.id.songsCount);
            // Marquee scrolling in a TextView only runs while the view is selected.
            songsCount.setSelected(true);

                // The parameters mark the user as not under the age of consent and are reused by
                // both update requests below.
                ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                        .setTagForUnderAgeOfConsent(false)
                        .build();
                consentInformation = UserMessagingPlatform.getConsentInformation(MA.this);
                // Results arrive asynchronously: ConsentInfoSuccessListener receives this
                // activity, while ConsentInfoFailureListener gets no reference to it.
                consentInformation.requestConsentInfoUpdate(
                        MA.this,
                        params,
                        new ConsentInfoSuccessListener(MA.this),
                        new ConsentInfoFailureListener()
                );

                // A second request with the same parameters follows with no-op listeners;
                // getConsentInformation is called again and its result replaces the field.
                consentInformation = UserMessagingPlatform.getConsentInformation(MA.this);
                consentInformation.requestConsentInfoUpdate(
                        MA.this,
                        params,
                        new NoOpConsentInfoSuccessListener(),
                        new NoOpConsentInfoFailureListener()
                );

            // MyApp.adExtras is filled in the Application's onCreate, which runs before any
            // activity; this one request serves both the banner and the interstitial.
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, MyApp.adExtras)
                    .build();

            adContainer = findViewById(R.id.adView);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.bannerAds));
            adContainer.removeAllViews();
            adContainer.addView(adView);

            // Without a usable network neither ad is requested, and the AdView stays in the
            // container with no size set.
            if (isNetworkAvailable()) {
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);

                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;

                // The banner width is the screen width in density-independent pixels, truncated:
                // 1080 px at density 2.75 gives 392.7, so 392.
                int adWidth = (int) (widthPixels / density);
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                        this,
                        adWidth
                );

                adView.setAdSize(adSize);
                adView.loadAd(adRequest);

                loadInterstitialAd();
            }

            if (Build.VERSION.SDK_INT >= 33) {
                // Notifications need a runtime grant from API 33; the request uses code 0 and only
                // runs while the permission is not granted.
                if (PermissionChecks.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED) {
                    PermissionHelper.requestPermissions(this, new String[] {Manifest.permission.POST_NOTIFICATIONS}, 0);
                }
            }

            // progress bar
            progressBar = findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);

            helper = new AdSessionHelper(MA.this);

            listLoader.start();
            menuLoader.start();

            Handler handler = new Handler(Looper.getMainLooper());
            DispatchRunnable runnable = new DispatchRunnable(MA.this, 0);
            // DispatchRunnable mode 0 runs on the main thread 2000 ms after this point, not when
            // the loaders finish.
            handler.postDelayed(runnable, 2000);
        } catch (Exception e) {
            // Only the exception's string form is logged; the activity stays open with whatever
            // setup completed before the failure.
            Log.e("MA", String.valueOf(e));
        }
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        helper.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        helper.update();
    }

    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }

        // These statics outlive the activity instance, so they are reset here for the next MA;
        // helper.update runs after the banner is destroyed.
        MA.adLoadCount = 0;
        interstitialShown = false;

        helper.update();
        super.onDestroy();
    }

    /**
     * True only when a ConnectivityManager exists and reports an active network whose isAvailable
     * is true; a missing manager or no active network gives false.
     */
    public final boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return (connectivityManager == null || (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) == null || !activeNetworkInfo.isAvailable()) ? false : true;
    }

    public AdView adView;
    public AdRequest adRequest;
    public FrameLayout adContainer;
    public InterstitialAd interstitialAd;
    /**
     * Static counters and flags are shared by all MA instances and last as long as the process;
     * onDestroy resets only adLoadCount and interstitialShown.
     */
    public static int adLoadCount = 0;
    public static int sessionCount;
    public static boolean thumbnailFlag;
    public static boolean interstitialShown = false;

    /**
     * Loading is asynchronous and the outcome goes to InterstitialLoadCallback with this activity;
     * adRequest must already be built, as onCreate does first.
     */
    public final void loadInterstitialAd() {
        InterstitialAd.load(
                this,
                getResources().getString(R.string.interstitialAds),
                    adRequest,
                new InterstitialLoadCallback(MA.this)
        );
    }

    public ConsentForm consentForm;

    public Dialog dialog;

    /** Leaves the app from the exit dialog: the dialog closes and every screen of the task ends. */
    public static void exitApp(MA activity) {
        activity.dialog.dismiss();
        activity.finishAffinity();
    }

}
