/*
 * Reports whether a type is supported and finds a component factory for it.
 */
package unnamed;

public interface FactoryLookup {
    boolean isSupported(Class<?> type);

    ComponentFactory findFactory(Class<?> type);
}
