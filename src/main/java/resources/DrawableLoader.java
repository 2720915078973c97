/*
 * Static pass-through to Context.getDrawable; an id that names no drawable throws
 * Resources.NotFoundException.
 */
package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableLoader {

    /** The drawable themed for the given context. */
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
