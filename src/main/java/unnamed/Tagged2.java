package unnamed;

/**
 * Declares no methods. T is only carried by implementing types.
 */
public interface Tagged2<T> {
    // Marker interface without any method
}
