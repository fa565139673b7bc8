/*
 * Exposes a single integer color value for the item that implements it.
 */
package unnamed;

public interface ColorItemHolder {
   int getColor();
}
