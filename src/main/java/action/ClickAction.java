/*
 * Declares a single no-argument callback; each implementation decides what a click does.
 */
package action;

/** What MultiClickListener's case 3 runs on a click. */
public interface ClickAction {
    void perform();
}
