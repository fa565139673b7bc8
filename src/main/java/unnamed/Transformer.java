/*
 * Converts one input of type F into a value of type T.
 */
package unnamed;

public interface Transformer<F, T> {
    T apply(F input);

    @Override
    boolean equals(Object obj);
}
