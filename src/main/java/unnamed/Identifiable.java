/*
 * Declares a name getter and a setter for a ValueWriter2 callback.
 */
package unnamed;

public interface Identifiable {
    String getName();

    void setCallback(ValueWriter2 writer);
}
