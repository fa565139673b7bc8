/*
 * Describes a property by its const and lateinit flags, with a nested Getter type.
 */
package unnamed;

public interface PropertyDescriptor<V> extends FunctionLike<V> {
    boolean isConst();

    boolean isLateinit();

    public interface Getter<V> extends ExtendedFunction<V> {
    }
}
