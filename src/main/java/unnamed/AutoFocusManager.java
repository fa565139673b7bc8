package unnamed;

/** The camera's auto focus, with the listener told of focus results. */
public final class AutoFocusManager {
    public interface AutoFocusListener {
    }
}
