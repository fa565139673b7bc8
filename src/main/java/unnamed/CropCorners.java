/*
 * Immutable value holding the four corner points of a crop quadrilateral, each required to be
 * non-null. Equality compares the corners pairwise in a fixed order, and the hash folds the four
 * point hashes with multiplier 31, so instances with equal points are equal and hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.PointF;

public final class CropCorners {
    //左上角坐标
    public final PointF leftTop;
    //右上角坐标
    public final PointF rightTop;
    //右下角坐标
    public final PointF rightBottom;
    //左下角坐标
    public final PointF leftBottom;

    /**
     * Every corner is checked before any field is assigned, so a null argument throws before the
     * object is built.
     */
    public CropCorners(PointF LT, PointF RT, PointF RB, PointF LB) {
        super();
        Intrinsics.checkNotNullParameter(LT, "LT");
        Intrinsics.checkNotNullParameter(RT, "RT");
        Intrinsics.checkNotNullParameter(RB, "RB");
        Intrinsics.checkNotNullParameter(LB, "LB");
        this.leftTop = LT;
        this.rightTop = RT;
        this.rightBottom = RB;
        this.leftBottom = LB;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CropCorners)) {
            return false;
        } else {
            CropCorners corners = (CropCorners) other;
            if (!Intrinsics.areEqual(this.leftTop, corners.leftTop)) {
                return false;
            } else if (!Intrinsics.areEqual(this.rightTop, corners.rightTop)) {
                return false;
            } else if (!Intrinsics.areEqual(this.rightBottom, corners.rightBottom)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.leftBottom, corners.leftBottom);
            }
        }
    }

    @Override
    public int hashCode() {
        // The result equals ((LT*31 + RT)*31 + RB)*31 + LB; with point hashes 1, 2, 3, 4 this
        // gives (1026*31) + 4 = 31810, and larger values wrap silently in int arithmetic.
        int leftTopHash = this.leftTop.hashCode();
        int rightTopHash = this.rightTop.hashCode();
        int rightBottomHash = this.rightBottom.hashCode();
        return this.leftBottom.hashCode() + ((rightBottomHash + ((leftTopHash * 31 + rightTopHash) * 31)) * 31);
    }

    public String toString() {
        // The labels LT, RT, RB and LB follow the constructor's parameter order.
        return "Vertexes(LT=" + this.leftTop + ", RT=" + this.rightTop + ", RB=" + this.rightBottom + ", LB=" + this.leftBottom + ")";
    }
}
