/*
 * Completes a String task with the entry's ม value once a persisted installation entry reaches a
 * settled registration state. onException returns false and never touches the task.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;

/** The {@link StateListener} that sets the Firebase installation ID in the given {@link TaskCompletionSource}. */
public final class InstallationIdListener implements StateListener {
  public final TaskCompletionSource<String> taskSource;

  public InstallationIdListener(TaskCompletionSource<String> taskSource) {
    this.taskSource = taskSource;
  }

  @Override
  public boolean onException(Exception exception) {
    return false;
  }

  @Override
  public boolean onStateReceived(PersistedInstallationEntry persistedInstallation) {
    // These three statuses complete the task and return true; any other status returns false and
    // leaves the task open.
    if (persistedInstallation.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.UNREGISTERED
        || persistedInstallation.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTERED
        || persistedInstallation.getRegistrationStatus() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR) {
      // trySetResult does nothing when the task already has a result, so repeated states do not
      // throw.
      taskSource.trySetResult(persistedInstallation.ม);
      return true;
    }
    return false;
  }
}
