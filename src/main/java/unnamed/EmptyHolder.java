/*
 * A final class with no fields or methods, only its default constructor.
 */
package unnamed;

public final class EmptyHolder {
}
