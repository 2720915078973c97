/*
 * Resolves boolean theme attributes, following references to their final value.
 */
package attrs;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeAttrs {

    /** The theme's boolean for attr, or defaultValue when the theme has none. */
    public static boolean getBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = new TypedValue();
        // Only a value typed as boolean counts: an attribute that resolves to the integer 1 still
        // returns defaultValue.
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }
}
