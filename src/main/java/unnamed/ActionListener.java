/*
 * Declares a dismiss callback plus a check for whether dismissal is currently allowed.
 */
package unnamed;

public interface ActionListener {

    void dismiss();

    boolean canDismiss();
}
