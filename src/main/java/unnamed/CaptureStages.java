/*
 * Wraps a non-empty list of camera capture stages as a read-only UseCaseProvider; createDefault
 * supplies a single default stage.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CaptureStages {
    public static CaptureStageList createDefault() {
        return new CaptureStageList(Arrays.asList(new androidx.camera.core.impl.CaptureStage.DefaultCaptureStage()));
    }

    public static final class CaptureStageList implements UseCaseProvider {
        public final List<androidx.camera.core.impl.CaptureStage> stages;

        public CaptureStageList(List<androidx.camera.core.impl.CaptureStage> list) {
            // A null or empty list is rejected with IllegalArgumentException.
            if (list == null || list.isEmpty()) {
                throw new IllegalArgumentException("Cannot set an empty CaptureStage list.");
            }
            // Copying before wrapping keeps later changes to the caller's list out of stages.
            this.stages = Collections.unmodifiableList(new ArrayList<>(list));
        }

        @Override
        public final List<androidx.camera.core.impl.CaptureStage> getUseCases() {
            return this.stages;
        }
    }
}
