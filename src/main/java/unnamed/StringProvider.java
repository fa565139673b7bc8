/*
 * Single-method interface for objects that give a String form.
 */
package unnamed;

public interface StringProvider {
   String asString();
}
