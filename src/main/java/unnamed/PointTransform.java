package unnamed;

/**
 * Offsets, scales and rotation terms added to a point by location.
 */
public final class PointTransform {

    public float offsetY;

    public float scaleX;

    public float scaleY;

    public float offsetX;

    public float rotation;

    public float rotationRate;

    // Adds the translation, scale and rotation rates at the given relative location to the point in pArray.
    public final void applyTransform(float x, float y, int width, int height, float[] pArray) {
        float f = pArray[0];
        float f2 = pArray[1];
        // Maps a relative coordinate in 0..1 to -1..1, e.g. 0.75 becomes 0.5.
        float f3 = (x - 0.5f) * 2.0f;
        float f4 = (y - 0.5f) * 2.0f;
        float f5 = f + this.offsetX + (this.scaleX * f3);
        float f6 = f2 + this.offsetY + (this.scaleY * f4);
        float radians = (float) Math.toRadians(this.rotation);
        float radians2 = (float) Math.toRadians(this.rotationRate);
        // The rotationRate term scales a width- and height-weighted offset; both angles are in
        // degrees.
        pArray[0] = (radians2 * ((float) ((Math.sin(radians) * ((-width) * f3)) - (Math.cos(radians) * (height * f4))))) + f5;
        pArray[1] = f6 + (radians2 * ((float) ((Math.cos(radians) * (width * f3)) - (Math.sin(radians) * (height * f4)))));
    }
}
