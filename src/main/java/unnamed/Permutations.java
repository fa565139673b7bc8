/*
 * Holds a list of surface configs and provides a recursive generator of index arrangements.
 */
package unnamed;

import androidx.camera.core.impl.SurfaceConfig;

import java.util.ArrayList;

public final class Permutations {
    public final ArrayList items = new ArrayList();

    // Adds to list every arrangement of distinct values below n, filling p from position i on.
    public static void generatePermutations(ArrayList list, int n, int[] p, int i) {
        // Base case: p is copied because the same array is reused by every branch of the
        // recursion.
        if (i >= p.length) {
            int[] copy = new int[p.length];
            System.arraycopy(p, 0, copy, 0, p.length);
            list.add(copy);
            return;
        }
        for (int value = 0; value < n; value++) {
            boolean found = false;
            // Linear scan of the filled prefix, so each value appears at most once.
            for (int j = 0; j < i; j++) {
                if (value == p[j]) {
                    found = true;
                }
            }
            if (!found) {
                p[i] = value;
                // Example: n=3 with p of length 2 adds [0,1], [0,2], [1,0], [1,2], [2,0], [2,1];
                // if n is less than p.length nothing is added.
                generatePermutations(list, n, p, i + 1);
            }
        }
    }

    public final void addItem(SurfaceConfig config) {
        this.items.add(config);
    }
}
