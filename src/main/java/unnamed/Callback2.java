/*
 * Callback taking no arguments and returning nothing.
 */
package unnamed;

public interface Callback2
{
  public abstract void call();
}
