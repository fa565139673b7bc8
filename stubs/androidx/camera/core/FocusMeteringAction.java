// Stand-in for CameraX's FocusMeteringAction (androidx.camera:camera-core): the points to focus
// (AF), meter (AE) and white-balance (AWB) on, and when the action cancels itself.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;
    public static final int FLAG_AE = 2;
    public static final int FLAG_AWB = 4;

    private final List<MeteringPoint> pointsAf;
    private final List<MeteringPoint> pointsAe;
    private final List<MeteringPoint> pointsAwb;
    private final long autoCancelDurationInMillis;

    FocusMeteringAction(Builder builder) {
        pointsAf = Collections.unmodifiableList(new ArrayList<>(builder.pointsAf));
        pointsAe = Collections.unmodifiableList(new ArrayList<>(builder.pointsAe));
        pointsAwb = Collections.unmodifiableList(new ArrayList<>(builder.pointsAwb));
        autoCancelDurationInMillis = builder.autoCancelDurationInMillis;
    }

    public List<MeteringPoint> getMeteringPointsAf() {
        return pointsAf;
    }

    public List<MeteringPoint> getMeteringPointsAe() {
        return pointsAe;
    }

    public List<MeteringPoint> getMeteringPointsAwb() {
        return pointsAwb;
    }

    public long getAutoCancelDurationInMillis() {
        return autoCancelDurationInMillis;
    }

    public static class Builder {
        final List<MeteringPoint> pointsAf = new ArrayList<>();
        final List<MeteringPoint> pointsAe = new ArrayList<>();
        final List<MeteringPoint> pointsAwb = new ArrayList<>();
        long autoCancelDurationInMillis = 5000L;

        public Builder(MeteringPoint point, int meteringMode) {
            addPoint(point, meteringMode);
        }

        public Builder addPoint(MeteringPoint point, int meteringMode) {
            if ((meteringMode & FLAG_AF) != 0) pointsAf.add(point);
            if ((meteringMode & FLAG_AE) != 0) pointsAe.add(point);
            if ((meteringMode & FLAG_AWB) != 0) pointsAwb.add(point);
            return this;
        }

        public Builder setAutoCancelDuration(long duration, TimeUnit timeUnit) {
            if (duration < 1) throw new IllegalArgumentException("autoCancelDuration must be at least 1");
            autoCancelDurationInMillis = timeUnit.toMillis(duration);
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}
