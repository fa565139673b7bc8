/*
 * CameraX config interface whose one constant is an option built from Executor.class and the io
 * executor key.
 */
package unnamed;

import androidx.camera.core.impl.Config;

import java.util.concurrent.Executor;

public interface ExecutorConfig extends androidx.camera.core.impl.ue2bue18 {
   androidx.camera.core.impl.ue15 IO_EXECUTOR = Config.ue15.ต(Executor.class, "camerax.core.io.ioExecutor");
}
