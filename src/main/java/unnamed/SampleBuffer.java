/*
 * Twenty-slot arrays of values and times, with a running sum, a start index and a count.
 */
package unnamed;

public final class SampleBuffer {
    public final float[] values = new float[20];
    public final long[] times = new long[20];
    public float sum = 0.0f;
    public int start = 0;
    public int count = 0;
}
