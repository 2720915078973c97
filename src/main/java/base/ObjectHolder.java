/*
 * Pairs any value with an int tag, both final and fixed at construction.
 */
package base;

/** Holds an object next to an int, as ViewWrapper is built. */
public class ObjectHolder {
    public final Object value;
    public final int type;

    public ObjectHolder(Object value, int type) {
        this.value = value;
        this.type = type;
    }
}
