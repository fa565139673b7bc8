/*
 * Combines a List of enum values with MarkerInterface and adds no members.
 */
package unnamed;

import java.util.List;

public interface EnumList<E extends Enum<E>> extends List<E>, MarkerInterface {
}
