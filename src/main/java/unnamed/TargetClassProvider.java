/*
 * Extends BaseProvider with one method that reports a target Class.
 */
package unnamed;

public interface TargetClassProvider extends BaseProvider {
    Class<?> getTargetClass();
}
