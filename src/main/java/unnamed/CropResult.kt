/*
 * Holds a crop's output string and optional corner points, with equality, hashing and text built
 * from the array contents rather than array identity, so results with equal points match; two null
 * point arrays also count as equal.
 */
package unnamed

import android.graphics.Point

class CropResult(val cropDstOut:String, val cropPoints:Array<Point>?)
{
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CropResult

        if (cropDstOut != other.cropDstOut) return false
        if (!cropPoints.contentEquals(other.cropPoints)) return false

        return true
    }

    override fun hashCode(): Int
    {
        var result = cropDstOut.hashCode()
        result = 31 * result + cropPoints.contentHashCode()
        return result
    }

    override fun toString(): String
    {
        return "CropResult(cropDstOut=$cropDstOut, cropPoints=${cropPoints.contentToString()})"
    }
}
