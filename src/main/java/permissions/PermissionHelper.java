/*
 * Static pass-through to Activity.requestPermissions; the call returns at once, before the user
 * answers, so nothing may assume a grant on return.
 */
package permissions;

import android.app.Activity;

public final class PermissionHelper {

    /**
     * The result comes back to the activity's onRequestPermissionsResult with the same code.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
