/*
 * A CoroutineContextHolder tied to a parent, whose handleFailure returns false for every throwable
 * it is given.
 */
package unnamed;

public final class FailureFreeTask extends CoroutineContextHolder {
    @Override // unnamed.CoroutineContextHolder
    public final boolean handleFailure(Throwable th) {
        return false;
    }

    public FailureFreeTask(ContextParent contextParent) {
        super(contextParent);
    }
}
