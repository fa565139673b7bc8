/*
 * Immutable width/height pair of doubles with value equality, a matching hash, and a WIDTHxHEIGHT
 * string form.
 */
package unnamed;

public final class Size2 {

    public final double width;
    public final double height;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return new Size2(this.width, this.height);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Size2)) {
            return false;
        } else {
            Size2 that = (Size2)other;
            return this.width == that.width && this.height == that.height;
        }
    }

    @Override
    public final int hashCode() {
        // Each double's 64 bits are folded to 32 by XORing the high and low halves, then combined
        // height first with the usual 31 multiplier.
        long h = Double.doubleToLongBits(this.height);
        long w = Double.doubleToLongBits(this.width);
        return ((int)(h ^ h >>> 32) + 31) * 31 + (int)(w ^ w >>> 32);
    }

    @Override
    public final String toString() {
        // Casting truncates toward zero, so 12.9 by 3.5 prints as 12x3.
        return (int)this.width + "x" + (int)this.height;
    }

    public Size2(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public Size2() {
        this(0.0, 0.0);
    }
}
