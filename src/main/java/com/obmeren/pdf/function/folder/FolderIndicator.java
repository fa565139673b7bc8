/*
 * Shows a folder path as a horizontal breadcrumb list. NodeAdapter holds the nodes in order, with
 * the root at index 0 and the current folder last. The outer methods read and change that list
 * directly and then call refreshAndScrollToEnd. onFinishInflate must run before setupRecyclerView,
 * and setupRecyclerView before any method that touches adapter, or an
 * UninitializedPropertyAccessException is thrown. pushNode and trimToRoot report the new current
 * node and its index to onNodeChangedListener, and each row view gets a NodeClickListener built
 * with the indicator, the adapter and its holder.
 */
package com.obmeren.pdf.function.folder;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.sdk.R;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.NodeClickListener;

public final class FolderIndicator extends ConstraintLayout {
    /**
     * Stays null until setupRecyclerView runs. Every reader checks it and throws rather than
     * falling back to a default.
     */
    public NodeAdapter adapter;
    public RecyclerView rv;
    /**
     * Receives the new current node and its index after pushNode or trimToRoot. It may be null, in
     * which case the change is not reported.
     */
    public Function2<? super Node, ? super Integer, Unit> onNodeChangedListener;
    public Function2<? super Node, ? super Integer, Unit> onNodeClickListener;

    public FolderIndicator(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final class NodeAdapter extends RecyclerView.Adapter {
        /**
         * Ordered root first and current folder last. The outer class mutates it directly, so each
         * change must be followed by a notify before the list redraws.
         */
        public final ArrayList nodes;
        /**
         * Instantiated by reflection in onCreateViewHolder, so the class needs a public
         * constructor taking exactly one View.
         */
        public final Class<? extends ViewHolder> holderClass = FolderHolder.class;
        public final int layoutRes = pdf.document.scanner.pro.R.layout.recycler_item_folder_indicator;

        public NodeAdapter() {
            this.nodes = new ArrayList();
        }

        @Override
        public final int getItemCount() {
            return this.nodes.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            Intrinsics.checkNotNullParameter(viewHolder, "holder");
            viewHolder.bind((Node) this.nodes.get(position), position);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
            try {
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // attachToRoot is false because RecyclerView adds the row view to the parent
                // itself.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.layoutRes, viewGroup, false);
                Class<? extends ViewHolder> cls = this.holderClass;
                View[] viewArr = {inflate};
                Class[] clsArr = {View.class};
                // The reflective call can throw checked exceptions such as NoSuchMethodException
                // or InvocationTargetException, and the catch rethrows them unchanged.
                Object newInstance = cls.getConstructor(clsArr).newInstance(viewArr);
                Intrinsics.checkNotNullExpressionValue(newInstance, "apply(...)");
                final ViewHolder viewHolder = (ViewHolder) newInstance;
                final FolderIndicator folderIndicator = FolderIndicator.this;
                viewHolder.itemView.setOnClickListener(new NodeClickListener(0, folderIndicator, this, viewHolder));
                return viewHolder;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows the checked reflection exceptions unwrapped
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static class Node {
        public final String text;

        public Node(String text) {
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
        }
    }

    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        @Keep
        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }

        /**
         * The position lets a holder style the first entry differently from the rest, as
         * FolderHolder does.
         */
        public abstract void bind(Node node, int position);
    }

    public final Node getCurNode() {
        NodeAdapter nodeAdapter = this.adapter;
        if (nodeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Throws NoSuchElementException when there are no nodes.
        return (Node) CollectionsKt.last(nodeAdapter.nodes);
    }

    /**
     * Joins node texts with "/" root first, with no leading or trailing slash. For example, nodes
     * "Root", "A", "B" give "Root/A/B", and no nodes give an empty string.
     */
    public final String getCurNodeCompletePath() {
        NodeAdapter nodeAdapter = this.adapter;
        if (nodeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        ArrayList arrayList = nodeAdapter.nodes;
        StringBuilder sb = new StringBuilder();
        int index = 0;
        Iterator it = arrayList.iterator();
        while (true) {
            if (it.hasNext()) {
                int nextIndex = index + 1;
                // This index overflow check can only trip after Integer.MAX_VALUE entries.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Node node = (Node) it.next();
                if (index != 0) {
                    sb.append("/");
                }
                sb.append(node.text);
                index = nextIndex;
            } else {
                String sb2 = sb.toString();
                Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
                return sb2;
            }
        }
    }

    public final int getNodeCount() {
        NodeAdapter nodeAdapter = this.adapter;
        if (nodeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return nodeAdapter.nodes.size();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        ImageView icon = (ImageView) findViewById(R.id.icon);
        // Stays null if the inflated layout has no view with this id, and setupRecyclerView then
        // throws.
        this.rv = (RecyclerView) findViewById(pdf.document.scanner.pro.R.id.rv);
    }

    public final void setOnNodeChangedListener(Function2<? super Node, ? super Integer, Unit> function2) {
        this.onNodeChangedListener = function2;
    }

    public final void setOnNodeClickListener(Function2<? super Node, ? super Integer, Unit> function2) {
        this.onNodeClickListener = function2;
    }

    public final void refreshAndScrollToEnd() {
        RecyclerView.Adapter nodeAdapter = this.adapter;
        if (nodeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // The whole set is redrawn, since callers may have added or removed any number of entries.
        nodeAdapter.notifyDataSetChanged();
        RecyclerView recyclerView = this.rv;
        if (recyclerView != null) {
            NodeAdapter current = this.adapter;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // Scrolls to the last index, which is the current node.
            recyclerView.smoothScrollToPosition(current.nodes.size() - 1);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rv");
            throw null;
        }
    }

    public final void setupRecyclerView() {
        RecyclerView recyclerView = this.rv;
        if (recyclerView != null) {
            // 0 is LinearLayoutManager.HORIZONTAL, and items run left to right because
            // reverseLayout is false.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
            NodeAdapter nodeAdapter = new NodeAdapter();
            recyclerView.setAdapter(nodeAdapter);
            this.adapter = nodeAdapter;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rv");
        throw null;
    }

    /**
     * Cuts the list back to its first node. Example: [R, A, B] copies [A, B], reversal gives [B,
     * A, R], and removeAll leaves [R]. removeAll matches by equals, which Node does not override
     * here, so it compares instances.
     */
    public final void trimToRoot() {
        NodeAdapter nodeAdapter = this.adapter;
        if (nodeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        ArrayList arrayList = nodeAdapter.nodes;
        ArrayList arrayList2 = new ArrayList();
        int size = arrayList.size();
        for (int i = 1; i < size; i++) {
            arrayList2.add(arrayList.get(i));
        }
        CollectionsKt.reverse(arrayList);
        arrayList.removeAll(arrayList2);
        refreshAndScrollToEnd();
        // After trimming, index 0 holds the root. An empty list throws IndexOutOfBoundsException
        // here, after the refresh has already run.
        Node node = (Node) arrayList.get(0);
        Function2<? super Node, ? super Integer, Unit> function2 = this.onNodeChangedListener;
        if (function2 != null) {
            function2.invoke(node, 0);
        }
    }

    public final void pushNode(FolderHolder.FolderNodeHolder node) {
        NodeAdapter nodeAdapter = this.adapter;
        if (nodeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        ArrayList arrayList = nodeAdapter.nodes;
        arrayList.add(node);
        refreshAndScrollToEnd();
        // size - 1 is the index of the node just added, so the listener receives it with its place
        // in the path, e.g. 2 for the third node.
        int size = arrayList.size() - 1;
        Node node2 = (Node) arrayList.get(size);
        Function2<? super Node, ? super Integer, Unit> function2 = this.onNodeChangedListener;
        if (function2 != null) {
            function2.invoke(node2, Integer.valueOf(size));
        }
    }

    /**
     * The two-argument constructor delegates here with defStyleAttr 0.
     */
    public FolderIndicator(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
