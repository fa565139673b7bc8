/*
 * Declares one abstract callback that receives an item as an untyped Object.
 */
package unnamed;

import android.annotation.SuppressLint;

public abstract class ItemCallback<I> {
    public abstract void onItem(@SuppressLint("UnknownNullness") Object obj);
}
