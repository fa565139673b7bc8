/*
 * Supplies a list of camera capture stages.
 */
package unnamed;

import androidx.camera.core.impl.CaptureStage;

import java.util.List;

public interface UseCaseProvider {
   List<CaptureStage> getUseCases();
}
