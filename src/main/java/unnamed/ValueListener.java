/*
 * Generic callback interface taking an AnimationValue of type T.
 */
package unnamed;

public interface ValueListener<T> {
	void onValueChanged(AnimationValue<T> value);
}
