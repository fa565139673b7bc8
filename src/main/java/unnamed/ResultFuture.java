package unnamed;

/**
 * Subtype of ResultSource that adds no members of its own.
 */
public interface ResultFuture<T> extends ResultSource<T> {
}
