/*
 * Abstract generic base that adds no members to the ue21 type it extends.
 */
package unnamed;

public abstract class AbstractKeyValueMap<K, V> extends com.google.common.collect.ue21<K, V> {
}
