/*
 * Abstract base for objects that supply a boxed Integer through getValue.
 */
package unnamed;

public abstract class IntegerSource {
    public abstract Integer getValue();
}
