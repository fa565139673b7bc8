/*
 * Binds one alpha entry of a checkable horizontal list into an item view and reports a color
 * through ColorItemHolder. Each AlphaItem hands its order to the base item and keeps one alpha
 * value.
 */
package com.zalratec.pdf.doceditbar;

import kotlin.collections.CollectionsKt;
import android.view.View;
import java.util.ArrayList;

import unnamed.ColorItemHolder;

public final class AlphaPickerAdapter
        extends CheckableHorizontalRV.ItemHolder<AlphaPickerAdapter.AlphaItem>
        implements ColorItemHolder {

    public AlphaPickerAdapter(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(int position, ArrayList data) {
        // getOrNull gives null for a position outside the list, so an out-of-range bind returns
        // without touching the view.
        AlphaItem item = (AlphaItem) CollectionsKt.getOrNull(data, position);
        if (item == null) return;
        CheckableImageView.CheckType type = CheckableImageView.CheckType.ALPHA;
        int checkColor = CheckableImageView.checkColor;
        throw null;
    }

    @Override
    public final int getColor() {
        throw null;
    }

    public static final class AlphaItem extends CheckableHorizontalRV.Item {
        public final float alpha;

        public AlphaItem(float textAlpha, float boxAlpha, int order, int color) {
            super(order);
            // The alpha kept is boxAlpha; order goes to the base Item.
            this.alpha = boxAlpha;
        }
    }
}
