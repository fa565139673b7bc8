/*
 * Starts or resumes coroutines. Each helper intercepts a continuation and passes it to
 * CommonUtils.dispatchResume with a successful Unit result. If that throws, the failure is first
 * delivered to a caller-supplied continuation and then rethrown to the caller.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;

public final class CoroutineStartersKt {
    public static final void resumeUnit(Continuation<? super Unit> completion, Continuation<?> receiver) {
        try {
            CommonUtils.dispatchResume(IntrinsicsKt__IntrinsicsJvmKt.intercepted(completion), Result.constructor_impl(Unit.INSTANCE), null);
        } catch (Throwable th) {
            // On failure, receiver is the continuation that gets the wrapped exception, not
            // completion.
            receiver.resumeWith(Result.constructor_impl(kotlin.ResultKt.createFailure(th)));
            throw th;
        }
    }

    public static void startCoroutine(BinaryFunction function2, Object obj, Continuation continuation) {
        try {
            // Builds a coroutine from function2 with receiver obj and completion continuation,
            // intercepts it, then starts it with Unit.
            CommonUtils.dispatchResume(IntrinsicsKt__IntrinsicsJvmKt.intercepted(IntrinsicsKt__IntrinsicsJvmKt.createCoroutineUnintercepted(function2, obj, continuation)), Result.constructor_impl(Unit.INSTANCE), null);
        } catch (Throwable th) {
            continuation.resumeWith(Result.constructor_impl(kotlin.ResultKt.createFailure(th)));
            throw th;
        }
    }
}
