/*
 * Collects integer positions with float values, sorts them, and builds an interpolating curve over
 * them. addPoint appends points to growable parallel arrays. buildCurve sorts those arrays in
 * place, drops repeated positions, scales positions by 0.01 and passes the result to
 * CurveInterpolator. evaluate then reads the built curve.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

public abstract class FloatCurve {
    public int size;
    /**
     * Null until buildCurve runs with at least one point, so evaluate must not be called before
     * that.
     */
    public CurveInterpolator curve;
    public String label;
    public int[] positions = new int[10];
    public float[] values = new float[10];

    @Override
    public final String toString() {
        String s = this.label;
        final NumberFormat instance = new DecimalFormat("##.##");
        for (int i = 0; i < this.size; ++i) {
            final StringBuilder append = new StringBuilder().append(s).append("[").append(this.positions[i]).append(" , ");
            s = append.append(String.valueOf(instance.format(this.values[i]))).append("] ").toString();
        }
        return s;
    }

    public final float evaluate(final float n) {
        return (float) this.curve.getValue(n);
    }

    public void addPoint(final int n, final float n2) {
        // Both arrays double together when full, e.g. the eleventh point grows them from 10 to 20
        // slots, which keeps positions and values index-aligned.
        if (this.positions.length < this.size + 1) {
            this.positions = Arrays.copyOf(this.positions, this.positions.length * 2);
            this.values = Arrays.copyOf(this.values, this.values.length * 2);
        }
        this.positions[this.size] = n;
        this.values[this.size] = n2;
        ++this.size;
    }

    public void buildCurve(final int n) {
        if (this.size == 0) {
            return;
        }
        final int[] positions = this.positions;
        final float[] values = this.values;
        // Iterative quicksort of positions (values follow); the stack holds (high, low) pairs.
        final int[] array = new int[positions.length + 10];
        array[0] = this.size - 1;
        array[1] = 0;
        int n2 = 2;
        while (n2 > 0) {
            final int n3 = array[n2 - 1];
            final int n4 = array[n2 - 2];
            // A range whose low index is at or above its high index holds at most one element, so
            // it is popped without work.
            if (n3 >= n4) {
                n2 -= 2;
                continue;
            }
            // Lomuto partition around the last element of the range: positions less than or equal
            // to the pivot move left of n6, and the matching value is swapped alongside each one.
            final int n5 = positions[n4];
            int i = n3;
            int n6 = i;
            while (i < n4) {
                if (positions[i] <= n5) {
                    final int n7 = positions[n6];
                    positions[n6] = positions[i];
                    positions[i] = n7;
                    final float n8 = values[n6];
                    values[n6] = values[i];
                    values[i] = n8;
                    ++n6;
                }
                ++i;
            }
            final int n9 = positions[n6];
            positions[n6] = positions[n4];
            positions[n4] = n9;
            final float n10 = values[n6];
            values[n6] = values[n4];
            values[n4] = n10;
            // The left part overwrites the popped pair and the right part is pushed on top of it.
            array[n2 - 2] = n6 - 1;
            array[n2 - 1] = n3;
            array[n2] = n4;
            array[n2 + 1] = n6 + 1;
            n2 += 2;
        }
        int j = 1;
        int n11 = 1;
        while (j < this.size) {
            if (positions[j - 1] != positions[j]) {
                ++n11;
            }
            ++j;
        }
        final double[] array2 = new double[n11];
        final double[][] array3 = new double[n11][1];
        int n12 = 0;
        int n13 = 0;
        final int size = this.size;
        while (n12 < size) {
            // Only the first entry of each run of equal positions is kept; because the sort is not
            // stable, which of the added values survives is not fixed. Positions 0, 50 and 100
            // become times 0.0, 0.5 and 1.0.
            if (n12 <= 0 || positions[n12] != positions[n12 - 1]) {
                array2[n13] = positions[n12] * 0.01;
                array3[n13][0] = values[n12];
                ++n13;
            }
            ++n12;
        }
        this.curve = CurveInterpolator.create(n, array2, array3);
    }
}
