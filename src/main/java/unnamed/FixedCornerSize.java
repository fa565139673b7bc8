/*
 * A Shape whose measurement ignores the rectangle and always returns the float given at
 * construction; equality and hashing rest on that one value.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class FixedCornerSize implements Shape {
    public final float value;

    public FixedCornerSize(float value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FixedCornerSize)) {
            return false;
        }
        return this.value == ((FixedCornerSize) other).value;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes a one-element array holding the boxed value.
        return Arrays.hashCode(new Object[]{Float.valueOf(this.value)});
    }

    @Override // Shape
    public final float measureRect(RectF bounds) {
        // The bounds are never read, so a value of 8 gives 8 for a 10x10 rect and a 1000x1000 rect
        // alike.
        return this.value;
    }
}
