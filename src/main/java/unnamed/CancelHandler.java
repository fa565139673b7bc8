/*
 * Abstract linked-list node that also acts as a one-argument function taking a Throwable.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public abstract class CancelHandler extends LockFreeLinkedListNode implements Function1<Throwable, Unit> {
    public abstract void onCancellation(Throwable th);
}
