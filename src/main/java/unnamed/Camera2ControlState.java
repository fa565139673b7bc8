/*
 * Holds the shared state behind a Camera2 camera-control update: an options builder, the completer
 * of the pending update and two flags. buildOptions takes a snapshot of the builder under lock and
 * tags it with the current completer. setCompleter swaps the completer and, when completed is
 * true, posts a CanvasHolder for the camera onto the camera's executor.
 */
package unnamed;

import androidx.camera.core.impl.utils.executor.SequentialExecutor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class Camera2ControlState {

  public boolean completed = false;
  public boolean updated = false;
  public final Object lock = new Object();
  public Camera2Options.Builder options = new Camera2Options.Builder();
  public final Executor executor;
  public final CaptureCallbacks camera;
  public final CaptureResultListener callback = new CaptureResultListener(this);
  public CallbackToFutureAdapter.Completer<Void> completer;


  public Camera2ControlState(CaptureCallbacks camera, SequentialExecutor executor) {
    this.camera = camera;
    this.executor = executor;
  }

  public final Camera2Options buildOptions() {
    final Camera2Options buildOptions;
    synchronized (lock) {
      CallbackToFutureAdapter.Completer<Void> completer = this.completer;
      if (completer != null) {
        // Only the completer's hashCode is stored, as an identity tag; when there is no completer,
        // any tag from an earlier build stays in the builder.
        options.mutableConfig.insertOption(Camera2Options.COMPLETER_KEY, completer.hashCode());
      }
      buildOptions = new Camera2Options(androidx.camera.core.impl.ue20ue16.ฬส(options.mutableConfig));
    }
    return buildOptions;
  }

  public final void setCompleter(CallbackToFutureAdapter.Completer<Void> newCompleter) {
    this.updated = true;
    CallbackToFutureAdapter.Completer<Void> oldCompleter;
    CallbackToFutureAdapter.Completer<Void> completer = this.completer;
    oldCompleter = completer;
    if (completer == null) {
      oldCompleter = null;
    }
    this.completer = newCompleter;
    if (this.completed) {
      CaptureCallbacks postRunnable = this.camera;
      CanvasHolder event = new CanvasHolder(postRunnable, 1);
      postRunnable.executor.execute(event);
      this.updated = false;
    }
    // The replaced completer, when one existed, is passed along with the log message.
    if (oldCompleter != null) {
      StringUtils2
              .logMessage("Camera2CameraControl was updated with new options.", oldCompleter);
    }
  }
}
