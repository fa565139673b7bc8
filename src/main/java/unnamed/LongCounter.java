/*
 * Declares a counter of long values that can be added to, incremented and summed.
 */
package unnamed;

public interface LongCounter {

  void add(long value);

  void increment();

  long sum();
}
