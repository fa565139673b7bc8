/*
 * Empty generic type whose only role here is implementing HolderMarker.
 */
package unnamed;

public final class GenericHolder2<T> implements HolderMarker {

}
