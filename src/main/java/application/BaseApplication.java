package application;

import android.app.Application;

/**
 * MyApp's base: the plain Application.
 */
public class BaseApplication extends Application {
}
