package unnamed;

/**
 * Declares no members, so it only tags implementing types.
 */
public interface Marker {
}
