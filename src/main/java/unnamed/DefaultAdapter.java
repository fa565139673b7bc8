/*
 * Concrete AdapterBase with no members of its own; it inherits everything.
 */
package unnamed;

public class DefaultAdapter extends AdapterBase {}
