/*
 * Deprecated callback contract reporting success or failure with no payload.
 */
package unnamed;

@Deprecated
public interface ActionListener3 {

  void onSuccess();

  void onFailure();
}
