/*
 * Immutable four-sided inset value that mirrors the platform Insets and converts to and from it.
 * The factory of returns the shared EMPTY instance when all sides are zero, so zero insets reuse
 * one object. equals still compares fields, so callers need not rely on identity. max combines two
 * values side by side, and InsetsFactory wraps the platform constructor.
 */
package unnamed;

import android.graphics.Insets;

public final class InsetsValue {
    public static final InsetsValue EMPTY = new InsetsValue(0, 0, 0, 0
    );
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsValue(final int left, final int top, final int right, final int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static InsetsValue max(InsetsValue a, InsetsValue b) {
        // Each side is maximized independently; for example, (10,0,5,0) and (2,8,5,1) give
        // (10,8,5,1). An all-zero result comes back as EMPTY.
        return of(Math.max(a.left, b.left), Math.max(a.top, b.top),
                Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }

    public static InsetsValue of(final int left, final int top, final int right, final int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        } else {
            return new InsetsValue(left, top, right, bottom);
        }
    }

    public static InsetsValue fromPlatform(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            // Requires the exact same class. Since the class is final, this acts like instanceof
            // combined with the null check.
            if (obj != null && this.getClass() == obj.getClass()) {
                final InsetsValue other = (InsetsValue) obj;
                if (this.bottom != other.bottom) {
                    return false;
                } else if (this.left != other.left) {
                    return false;
                } else if (this.right != other.right) {
                    return false;
                } else {
                    return this.top == other.top;
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the sides in the order left, top, right, bottom with multiplier 31, and overflow
        // simply wraps. For example, (1,2,3,4) gives ((1*31+2)*31+3)*31+4 = 31810.
        int result = this.left;
        result = result * 31 + this.top;
        result = result * 31 + this.right;
        result = result * 31 + this.bottom;
        return result;
    }

    @Override
    public String toString() {
        int left = this.left;
        int top = this.top;
        int right = this.right;
        int bottom = this.bottom;
        return "Insets{left=" + left + ", top=" + top + ", right=" + right + ", bottom=" + bottom + "}";
    }

    public Insets toPlatformInsets() {
        return InsetsFactory.of(this.left, this.top, this.right, this.bottom);
    }

    public static final class InsetsFactory {

        public static Insets of(final int left, final int top, final int right, final int bottom) {
            return Insets.of(left, top, right, bottom);
        }
    }
}
