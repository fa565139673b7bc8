/*
 * Single-method callback interface whose accept receives another Listener.
 */
package unnamed;

public interface Listener {
    void accept(Listener receiver);
}
