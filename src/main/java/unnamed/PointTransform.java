/*
 * Moves a point in place, using offsets, scales and a rotation rate that are weighted by where the
 * point lies relative to a box's centre.
 */
package unnamed;

public final class PointTransform {

    public float offsetY;

    public float scaleX;

    public float scaleY;

    public float offsetX;

    public float rotation;

    public float rotationRate;

    // Adds the translation, scale and rotation rates at the given relative location to the point in pArray.
    public final void applyTransform(float x, float y, int width, int height, float[] pArray) {
        float pointX = pArray[0];
        float pointY = pArray[1];
        // Maps 0..1 coordinates to -1..1 around the centre; x 0.75 gives relX 0.5, and x 0.5 gives
        // 0.
        float relX = (x - 0.5f) * 2.0f;
        float relY = (y - 0.5f) * 2.0f;
        float movedX = pointX + this.offsetX + (this.scaleX * relX);
        float movedY = pointY + this.offsetY + (this.scaleY * relY);
        float rotationRadians = (float) Math.toRadians(this.rotation);
        float rateRadians = (float) Math.toRadians(this.rotationRate);
        // The rotation term scales by rotationRate in radians. With rotation 0 and a rate of 90°,
        // x shifts by -(π/2)·height·relY and y shifts by (π/2)·width·relX.
        pArray[0] = (rateRadians * ((float) ((Math.sin(rotationRadians) * ((-width) * relX)) - (Math.cos(rotationRadians) * (height * relY))))) + movedX;
        pArray[1] = movedY + (rateRadians * ((float) ((Math.cos(rotationRadians) * (width * relX)) - (Math.sin(rotationRadians) * (height * relY)))));
    }
}
