/*
 * Function of three arguments of types P1, P2 and P3 returning R.
 */
package unnamed;

public interface Mutator <P1, P2, P3, R> extends Function<R> {

    R invoke(P1 first, P2 second, P3 third);

}
