/*
 * Adapter factory that holds a Dependency set in its constructor and defines no methods of its
 * own.
 */
package unnamed;

public final class SharedDependencyProvider implements Adapter.Factory<Adapter<Object>> {
    public final Dependency dependency;

    public SharedDependencyProvider(Dependency dependency) {
        this.dependency = dependency;
    }
}
