/*
 * Wraps a camera2 output configuration held by the base class. The getter checks that the held
 * object is an OutputConfiguration before returning it, and release does nothing.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;

public final class OutputConfigurationWrapper extends OutputConfigWrapper {
    public OutputConfigurationWrapper(Object outputConfiguration) {
        super(outputConfiguration);
    }

    @Override
    public final Object getOutputConfiguration() {
        Object obj = this.outputConfiguration;
        Checks.check(obj instanceof OutputConfiguration);
        return obj;
    }

    @Override
    public final void release() {
    }
}
