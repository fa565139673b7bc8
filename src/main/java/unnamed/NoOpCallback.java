/*
 * Implements Flow2 for Object without declaring any members, so it relies wholly on what Flow2
 * itself supplies.
 */
package unnamed;

public final class NoOpCallback implements Flow2<Object> {
}
