/*
 * Single-method function type mapping one object to another object.
 */
package unnamed;

public interface Transformer2 {
    Object apply(Object obj);
}
