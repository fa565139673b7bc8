/*
 * Declares the calls that register and unregister a Listener.
 */
package unnamed;

public interface ListenerRegistry
{
    public abstract void addListener(Listener Listener);

    public abstract void removeListener(Listener Listener);
}
