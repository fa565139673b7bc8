/*
 * An immutable holder for category, action and label strings, stored as given with no null checks.
 */
package unnamed;

public final class ReferrerParts {

    public final String category;

    public final String action;

    public final String label;

    public ReferrerParts(String category, String action, String label) {
        this.category = category;
        this.action = action;
        this.label = label;
    }
}
