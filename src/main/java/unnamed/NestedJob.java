/*
 * Disposable that exposes its parent Job and accepts a Throwable through setException.
 */
package unnamed;

import kotlinx.coroutines.Job;

public interface NestedJob extends Disposable {
    Job getParent();

    boolean setException(Throwable th);
}
