/*
 * Holds the tag ids used for pooling container bookkeeping on views. It releases pooling
 * containers by running, for each view, the OperationList of listeners stored under the holder
 * tag.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.customview.poolingcontainer.R;

import java.util.ArrayList;

public final class PoolingContainerUtils {
    public static final int listenerHolderTagKey = R.id.pooling_container_listener_holder_tag;
    public static final int isPoolingContainerTagKey = R.id.is_pooling_container_tag;

    // Calls, last added first, the listeners kept in the holder tag of every view iterated from the given one
    public static final void releasePoolingContainer(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        ViewIterator viewIterator = CrashReporter.iterate(androidx.core.view.ue15.ต(view).ต);
        while (viewIterator.hasNext()) {
            View view2 = (View) viewIterator.next();
            int key = listenerHolderTagKey;
            OperationList operationList = (OperationList) view2.getTag(key);
            // A view lacking a holder gets an empty OperationList attached, so later lookups find
            // one; nothing is called for it now.
            if (operationList == null) {
                operationList = new OperationList();
                view2.setTag(key, operationList);
            }
            ArrayList<ReleaseListener> list = operationList.items;
            // getLastIndex is -1 for an empty list, so the loop body never runs.
            for (int index = CollectionsKt.getLastIndex(list); -1 < index; index--) {
                list.get(index).onRelease();
            }
        }
    }
}
