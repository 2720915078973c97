/*
 * Resolves integer theme attributes, following references to their final value.
 */
package resolver;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeResolver {

    /** The theme's integer for attr, or defaultValue when the theme has none. */
    public static int getInt(Context context, int attr, int defaultValue) {
        TypedValue value = new TypedValue();
        // Any int-family type passes, booleans and colors included, returning their raw data; a
        // dimension resolves but returns defaultValue.
        if (context.getTheme().resolveAttribute(attr, value, true) && value.type >= TypedValue.TYPE_FIRST_INT && value.type <= TypedValue.TYPE_LAST_INT) {
            return value.data;
        }
        return defaultValue;
    }
}
