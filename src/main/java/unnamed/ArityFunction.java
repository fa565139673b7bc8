/*
 * Function that also reports how many arguments it takes through getArity.
 */
package unnamed;

public interface ArityFunction<R> extends Function<R> {
    int getArity();
}
