/*
 * Callback type fixing GenericCallback's second type argument to ValueWriter.
 */
package unnamed;

public interface ResultCallback4<T> extends GenericCallback<T, ValueWriter> {
}
