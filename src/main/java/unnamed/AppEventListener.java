package unnamed;

/**
 * Receives an app event by name with an optional value; the application implements it.
 */
public interface AppEventListener {
    void onEvent(String name, Integer value);
}
