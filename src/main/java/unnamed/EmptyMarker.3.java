package unnamed;

/**
 * Interface without methods; implementing it adds no behavior of its own.
 */
public interface EmptyMarker {}
