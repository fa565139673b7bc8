/*
 * RecyclerView that shows a sorted list of items and tracks a checked flag for each position.
 * setItems builds a CheckableAdapter, which sorts the data by each item's order and creates
 * holders by reflection from the given holder class and layout. The adapter marks each row's view
 * as selected from its checkedStates. setItemChecked and clearChecked edit those states through
 * the adapter field and rebind every row; both do nothing before setItems has run.
 */
package com.zalratec.pdf.doceditbar;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import unnamed.ComponentFactory;
import unnamed.ItemClickListener;
import unnamed.Mutator;

public final class CheckableHorizontalRV extends RecyclerView {

  /**
   * Null until setItems is called; the checked-state methods test for that.
   */
  public CheckableAdapter<?> adapter;

  public CheckableHorizontalRV(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CheckableHorizontalRV(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public final boolean setItemChecked(int position, boolean checked) {
    CheckableAdapter<?> checkableAdapter = adapter;
    if (checkableAdapter == null) return false;
    // Only negative positions are rejected; any other position is stored, even one beyond the item
    // count. The return value is the requested state, not whether anything changed.
    if (position < 0) return false;

    checkableAdapter.checkedStates.put(position, checked);
    // A full rebind refreshes every row's selected state. Setting one position does not clear the
    // others, so single selection needs clearChecked first.
    checkableAdapter.notifyDataSetChanged();
    return checked;
  }

  public abstract static class ItemHolder<T extends Item> extends ViewHolder {

    public final static LinkedHashMap registry = new LinkedHashMap();

    protected ItemHolder(View itemView) {
      super(itemView);
    }

    /**
     * Receives the sorted item list, so implementations index it with position.
     */
    public abstract void bind(int position, ArrayList items);
  }

  public static class Item {

    /**
     * Sort key used by CheckableAdapter; lower values come first.
     */
    public final int order;

    public Item(int order) {
      this.order = order;
    }
  }

  public final <T extends Item> void setItems(
    int spanCount,
    @NonNull List<? extends T> data,
    @NonNull Class<? extends ItemHolder<T>> holder,
    @LayoutRes int itemLayoutRes,
    @Nullable Mutator<? super ItemHolder<T>, ? super T, ? super Integer, Unit> onItemClick
  ) {
    Intrinsics.checkNotNullParameter(data, "data");
    // Each call replaces the adapter, which drops all checked states.
    adapter = new CheckableAdapter<T>(data, holder, itemLayoutRes, onItemClick);
    // More items than spanCount gives one scrolling horizontal row; otherwise a grid of spanCount
    // columns holds them all. For example, spanCount 5 with 3 items gives a 5-column grid, while 8
    // items give a horizontal list.
    if (spanCount < data.size()) {
      LayoutManager manager = new LinearLayoutManager(getContext(), HORIZONTAL, false);
      setLayoutManager(manager);
    } else {
      setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    }
    setAdapter(adapter);
  }

  public final void clearChecked() {
    CheckableAdapter<?> checkableAdapter = adapter;
    if (checkableAdapter == null) return;

    checkableAdapter.checkedStates.clear();
    checkableAdapter.notifyDataSetChanged();
  }

  public static final class CheckableAdapter<T extends Item> extends Adapter {

    public final ArrayList items;
    public final Class<? extends ItemHolder<T>> holderClass;
    public final Mutator<ItemHolder<T>, T, Integer, Unit> onItemClick;
    @LayoutRes public final int layoutRes;
    /**
     * Maps position to checked flag; missing keys read as false.
     */
    public final SparseBooleanArray checkedStates;

    public CheckableAdapter(
      @NonNull List<? extends T> data,
      @NonNull Class<? extends ItemHolder<T>> holderClass,
      @LayoutRes int layoutRes,
      @Nullable Mutator<? super ItemHolder<T>, ? super T, ? super Integer, Unit> onItemClick
    ) {
      super();
      Intrinsics.checkNotNullParameter(data, "data");
      this.holderClass = holderClass;
      this.layoutRes = layoutRes;
      this.onItemClick = (Mutator<ItemHolder<T>, T, Integer, Unit>) onItemClick;
      this.items = new ArrayList<T>();
      this.checkedStates = new SparseBooleanArray();
      // The input is copied in sorted order, so later changes to the caller's list are not seen.
      // Kotlin's sortedWith is stable, so items with equal order keep their input order.
      this.items.addAll(CollectionsKt.sortedWith(data, new Comparator<T>() {
        @Override
        public int compare(T o1, T o2) {
          return ComponentFactory.compareNullable(o1.order, o2.order);
        }
      }));
    }

    @Override
    public int getItemCount() {
      return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      holder.itemView.setSelected(this.checkedStates.get(position));
      ((ItemHolder) holder).bind(position, this.items);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      try {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false);

        // The holder class must have a public constructor taking a single View, because
        // getConstructor finds only public ones; without one, creation throws.
        Constructor constructor = this.holderClass.getConstructor(View.class);
        ItemHolder holder = (ItemHolder) constructor.newInstance(inflate);
        holder.itemView.setOnClickListener(new ItemClickListener(holder, this, 0));
        return holder;
      } catch (Throwable thrown) {
        // Reflection failures are passed on unchanged, without wrapping
        throw sneakyThrow(thrown);
      }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
      throw (E) thrown;
    }
  }
}
