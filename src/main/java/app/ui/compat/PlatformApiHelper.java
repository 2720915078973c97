/*
 * Static one-line wrappers around platform calls for route discovery preferences, SDK extension
 * versions, process exit history and system bar appearance and behaviour.
 */
package app.ui.compat;

import android.app.ActivityManager;
import android.media.RouteDiscoveryPreference;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;

import java.util.List;

public abstract class PlatformApiHelper {
    public static RouteDiscoveryPreference.Builder createRouteDiscoveryBuilder(List<String> preferredFeatures) {
        // false is the active-scan argument, so the preference does not request active route
        // scanning.
        return new RouteDiscoveryPreference.Builder(preferredFeatures, false);
    }

    public static void buildRouteDiscoveryPreference(RouteDiscoveryPreference.Builder builder) {
        builder.build();
    }

    public static void doNothing() {
    }

    public static int getAdServicesExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static int getRExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static int getSExtensionVersion() {
        return SdkExtensions.getExtensionVersion(31);
    }

    public static List getHistoricalProcessExitReasons(ActivityManager activityManager, String str) {
        // A pid of 0 matches every process of the package, and a maxNum of 1 limits the list to
        // the single most recent exit record.
        return activityManager.getHistoricalProcessExitReasons(str, 0, 1);
    }

    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        // setSystemBarsAppearance(appearance, mask) changes only the bits in mask: (16, 16) sets
        // bit 16, while (0, 8) and (0, 16) below clear bits 8 and 16 and leave the rest.
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }

    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }

    public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }

    public static void setTransientBarsBehavior(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsBehavior(2);
    }
}
