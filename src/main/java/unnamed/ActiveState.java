/*
 * Stateless marker with one shared ACTIVE instance; toString returns the label Active.
 */
package unnamed;

public final class ActiveState implements StateMarker {
    public final static ActiveState ACTIVE = new ActiveState();

    @Override
    public final String toString() {
        return "Active";
    }
}
