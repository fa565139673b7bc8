/*
 * Mutable holder of an executor, config storage, listener set and handler, with no logic.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.Executor;

public final class ExecutorConfig2 {

    public Executor executor;
    public ConfigStorage storage;
    public Set<ConfigListener> listeners;
    public ConfigHandler handler;

}
