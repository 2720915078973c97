/*
 * Static pass-through returning PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the
 * given permission.
 */
package checks;

import android.content.Context;

public final class PermissionChecks {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
