/*
 * Kotlin one-argument function whose behaviour is picked by the action code. Actions 0 and 1
 * accept a non-null Throwable and return Unit. Any other code treats the argument as a List and
 * returns a new list sorted with the HistorySignVM$1 comparator.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.obmeren.pdf.function.sign.HistorySignVM$1;

import java.util.List;

public final class ListMapper implements Function1 {
    public final int action;

    public ListMapper(int action) {
        this.action = action;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((Throwable) obj, "it");
                return Unit.INSTANCE;
        }

       // Reached for every action except 0 and 1; an argument that is not a List throws
       // ClassCastException here.
       List list = (List) obj;
       Intrinsics.checkNotNullParameter(list, "it");
       return CollectionsKt.sortedWith((Iterable) list, new HistorySignVM$1<>());
    }
}
