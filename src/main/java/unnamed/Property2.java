package unnamed;

import kotlin.Unit;

/**
 * Property with a getter and a setter, whose setter consumes values.
 */
public interface Property2<D, E, V> extends Getter<D, E, V>, PropertyDescriptor {

    abstract Setter<D, E, V> getSetter();

    public static interface Setter<D, E, V> extends Consumer<V>, Mutator<D, E, V, Unit> {
    }
}
