package app.config;

import app.settings.Settings;

/**
 * Static-only settings holder; abstract so it cannot be instantiated directly.
 */
public abstract class ConfigHolder {
    // Settings currently in use; null until assigned.
    public static Settings current;
    // Shared instance built with no values and the fixed argument 12.
    public static final Settings defaultInstance = new Settings(null, null, null, 12);
}
