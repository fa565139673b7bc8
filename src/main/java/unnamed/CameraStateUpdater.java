/*
 * Sets a Camera2ControlState's active flag and acts only when the flag actually changes. Becoming
 * active runs a ViewPostRunnable on the camera's executor if an update is pending, then clears
 * that mark. Becoming inactive resets the capture options under the state lock, and passes any
 * waiting completer to failCompleter with an inactive-control message before dropping it.
 */
package unnamed;

public final class CameraStateUpdater implements Runnable {
    public final Camera2ControlState state;
    public final boolean active;

    public CameraStateUpdater(Camera2ControlState camera2ControlState, boolean active) {
        state = camera2ControlState;
        this.active = active;
    }

    public final void run() {
        if (state.completed != active) {
            state.completed = active;
            if (active) {
                // 必须激活后才update
                if (state.updated) {
                    CaptureCallbacks captureControl = state.camera;
                    ViewPostRunnable runnable = new ViewPostRunnable(captureControl, 1);
                    captureControl.executor.execute(runnable);
                    state.updated = false;
                }
            } else {
                synchronized (state.lock) {
                    state.options = new CaptureOptions.Builder();
                }

                if (state.completer != null) {
                    StringUtils2.failCompleter("The camera control has became inactive.", state.completer);
                    state.completer = null;
                }
            }
        }
    }
}
