/*
 * Read-write contract for a single string preference value.
 */
package unnamed;

public interface StringPreference {
    String getValue();

    void setValue(String v);
}
