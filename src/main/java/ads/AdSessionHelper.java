/*
 * Keeps the owner passed at construction in a final field and offers two empty hooks, one per
 * instance and one static, so callers may invoke them at any point and in any order with no
 * effect.
 */
package ads;

/**
 * Ties an ad session to the screen or loader that owns it. ImageTextAdapter keeps one as its click
 * listener, whose owner is the ListSetupThread that built the list.
 */
public final class AdSessionHelper {
    public final Object owner;

    public AdSessionHelper(Object owner) {
        this.owner = owner;
    }

    /** Lifecycle hook called from the owning screen's onPause; nothing is held between sessions. */
    public final void pause() {
    }

    /** Lifecycle hook called from the screens' onResume and onDestroy. */
    public static void update() {
    }
}
