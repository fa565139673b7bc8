/*
 * Shape decorator that adds a fixed offset to another shape's measured value and never reports a
 * value below zero.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetShape implements Shape {
    public final Shape inner;
    public final float offset;

    public OffsetShape(float f, Shape shape) {
        // Combine nested offsets instead of wrapping them
        while (shape instanceof OffsetShape) {
            OffsetShape offsetShape = (OffsetShape) shape;
            // Example: OffsetShape(2, OffsetShape(3, s)) stores inner s and offset 5, so the
            // nested form equals the flat OffsetShape(5, s).
            f += offsetShape.offset;
            shape = offsetShape.inner;
        }
        this.inner = shape;
        this.offset = f;
    }

    @Override // unnamed.Shape
    public final float measure(RectF rectF) {
        // Example: an inner measure of 4 with an offset of -6 yields 0, not -2.
        return Math.max(0.0f, this.inner.measure(rectF) + this.offset);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetShape)) {
            return false;
        }
        OffsetShape offsetShape = (OffsetShape) obj;
        // Offsets are compared with float ==, and hashCode combines the same two fields, so equal
        // shapes hash alike.
        return this.inner.equals(offsetShape.inner) && this.offset == offsetShape.offset;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.inner, Float.valueOf(this.offset)});
    }
}
