// Stand-in for the Firebase class FirebaseApp, written for this project.
// It does only what the app calls: initializeApp, which makes the one app of the process and
// returns that same one on later calls.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp instance;

    private FirebaseApp() {}

    /**
     * Never returns null, unlike Firebase when its option resources are missing.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
