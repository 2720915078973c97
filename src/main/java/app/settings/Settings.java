/*
 * Immutable record of four values set once in the constructor; nothing checks them, so any of the
 * three Object parts may be null.
 */
package app.settings;

/** A settings value as ConfigHolder builds it: three optional parts and an int. */
public final class Settings {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int value;

    public Settings(Object first, Object second, Object third, int value) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.value = value;
    }
}
