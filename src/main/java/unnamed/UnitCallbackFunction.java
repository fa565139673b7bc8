/*
 * A Function1 whose behaviour is chosen by kind, and which always returns Unit: kind 0 prints a
 * Throwable's stack trace, kind 1 unboxes a Boolean and ignores it, and any other kind casts to
 * Throwable and does nothing else.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UnitCallbackFunction implements Function1 {

    public final int kind;

    public UnitCallbackFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable it = (Throwable) obj;
                // A null argument throws here before anything is printed.
                Intrinsics.checkNotNullParameter(it, "it");
                it.printStackTrace();
                return Unit.INSTANCE;
            case 1:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            default:
                Throwable error = (Throwable) obj;
                return Unit.INSTANCE;
        }
    }
}
