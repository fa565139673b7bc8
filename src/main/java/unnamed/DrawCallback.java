/*
 * A four-argument callback that returns a value and extends Function.
 */
package unnamed;

public interface DrawCallback<P1, P2, P3, P4, R> extends Function<R> {

   R invoke(P1 first, P2 second, P3 third, P4 fourth);
}
