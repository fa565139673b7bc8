/*
 * Final subclass of FontTableReader that adds no members.
 */
package unnamed;

public final class PoolingContainerFrame extends FontTableReader {}
