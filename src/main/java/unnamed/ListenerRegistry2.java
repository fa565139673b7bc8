/*
 * Interface for registering and unregistering PopBackStackConsumer listeners.
 */
package unnamed;

public interface ListenerRegistry2 {

    void addListener(PopBackStackConsumer listener);

    void removeListener(PopBackStackConsumer listener);

}
