/*
 * Declares two no-argument callbacks, one for cancelling and one for confirming.
 */
package unnamed;

public interface ActionListener2 {
    void onCancel();

    void onConfirm();
}
