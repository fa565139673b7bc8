/*
 * Supplies hint text as a CharSequence.
 */
package unnamed;

public interface HintProvider {
    CharSequence getHint();
}
