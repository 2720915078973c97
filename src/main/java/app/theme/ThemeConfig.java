/*
 * Reads a fixed set of theme attributes from a Context once, at construction, into final public
 * fields, together with the screen density; scale is a class constant, 0.255 × 20 = 5.1 rounded to
 * 5.
 */
package app.theme;

import attrs.ThemeAttrs;

import android.content.Context;

import resolver.ThemeResolver;

import com.dalbeza.ganeshsongsangrah.R;

public final class ThemeConfig {

    public static final int scale = (int) Math.round(0.255 * 20);

    public final boolean enabled;
    public final int radius;
    public final int padding;
    public final int elevation;
    public final float density;

    /**
     * Each attribute is looked up with false or 0 as the third argument; enabled goes through
     * ThemeAttrs and the three integers through ThemeResolver.
     */
    public ThemeConfig(Context ctx) {
        enabled = ThemeAttrs.getBoolean(
                ctx, R.attr.themeConfigEnabled, false
        );

        radius = ThemeResolver.getInt(
                ctx, R.attr.themeConfigRadius, 0
        );

        padding = ThemeResolver.getInt(
                ctx, R.attr.themeConfigPadding, 0
        );

        elevation = ThemeResolver.getInt(
                ctx, R.attr.themeConfigElevation, 0
        );

        density = ctx.getResources()
                .getDisplayMetrics().density;
    }
}
