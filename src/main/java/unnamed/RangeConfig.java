package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

public final class RangeConfig implements AdListener {
    public final Range<Integer> fpsRange;

    public RangeConfig(CameraProperties cameraProperties) {
        Range[] ranges = cameraProperties.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        Range range = null;
        if (ranges != null && ranges.length != 0) {
            for (Range candidate : ranges) {
                int upper = (Integer) candidate.getUpper();
                int lower = (Integer) candidate.getLower();
                // Bounds of 1000 and above are scaled down by 1000
                if ((Integer) candidate.getUpper() >= 1000) {
                    // Integer division: 15000 becomes 15, and a bound of 1500 becomes 1.
                    upper = (Integer) candidate.getUpper() / 1000;
                }
                if ((Integer) candidate.getLower() >= 1000) {
                    lower = (Integer) candidate.getLower() / 1000;
                }
                // For example, ranges [15000,30000] and [7,30] normalize to [15,30] and [7,30],
                // and the second wins because 7 < 15; on a tie the earlier range is kept.
                Range normalized = new Range<>(lower, upper);
                // Keep the range ending at 30 with the lowest lower bound
                if ((Integer) normalized.getUpper() == 30
                        && (range == null || (Integer) normalized.getLower() < (Integer) range.getLower())) {
                    range = normalized;
                }
            }
        }
        this.fpsRange = range;
    }
}
