/*
 * Single-method factory that returns a ComponentInstance from newInstance.
 */
package unnamed;

public interface InstanceFactory {
    ComponentInstance newInstance();
}
