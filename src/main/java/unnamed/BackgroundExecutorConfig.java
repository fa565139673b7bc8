/*
 * Declares a CameraX config option, keyed "camerax.core.thread.backgroundExecutor", whose value
 * type is Executor.
 */
package unnamed;

import androidx.camera.core.impl.Config;

import java.util.concurrent.Executor;

public interface BackgroundExecutorConfig extends androidx.camera.core.impl.ue2bue18 {

    androidx.camera.core.impl.ue15 backgroundExecutorOption = Config.ue15.ต(Executor.class, "camerax.core.thread.backgroundExecutor");
}
