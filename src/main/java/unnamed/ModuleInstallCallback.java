/*
 * Turns a module availability callback into a Task. When the response arrives, its status and
 * response are handed to the stored task completion source.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.internal.zaa;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ModuleInstallCallback extends zaa {
  public final TaskCompletionSource taskSource;

  public ModuleInstallCallback(TaskCompletionSource taskSource) {
    this.taskSource = taskSource;
  }

  @Override
  public final void zae(Status status, ModuleAvailabilityResponse response) {
    // Sets the response as the task result when the status is successful, and otherwise fails the
    // task with an API exception.
    TaskUtil.trySetResultOrApiException(status, response, this.taskSource);
  }
}
