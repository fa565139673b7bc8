/*
 * Binds one color entry of a checkable horizontal list into an item view and reports a color
 * through ColorItemHolder; each ColorItem pairs a base-class order with an int color.
 */
package com.zalratec.pdf.doceditbar;

import kotlin.collections.CollectionsKt;
import android.view.View;
import java.util.ArrayList;

import unnamed.ColorItemHolder;

public final class ColorPickerAdapter
        extends CheckableHorizontalRV.ItemHolder<ColorPickerAdapter.ColorItem>
        implements ColorItemHolder {

    public ColorPickerAdapter(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(int position, ArrayList data) {
        // A position outside the data list gives null from getOrNull, so bind returns early.
        ColorItem item = (ColorItem) CollectionsKt.getOrNull(data, position);
        if (item == null) return;
        throw null;
    }

    @Override
    public final int getColor() {
        throw null;
    }

    public static final class ColorItem extends CheckableHorizontalRV.Item {
        public final int color;

        public ColorItem(int order, int color) {
            super(order);
            this.color = color;
        }
    }
}
