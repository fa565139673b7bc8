/*
 * Binds width choices into a horizontal list and sizes each cell so the items share the screen
 * width evenly. The screen width is read once when the class loads, from the application context,
 * which must already be set or the static initializer fails its not-null check.
 */
package com.zalratec.pdf.doceditbar;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import unnamed.AppContextHolder;
import unnamed.DeviceUtils;

public final class ToolWidthAdapter extends CheckableHorizontalRV.ItemHolder<ToolWidthAdapter.ToolWidthItem> {

    public static final int totalWidth;

    static {
        int defaultSize = DeviceUtils.defaultSize;
        Context context = AppContextHolder.appContext;
        Intrinsics.checkNotNull(context);
        totalWidth = DeviceUtils.getScreenWidth(context);
    }

    public ToolWidthAdapter(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(int position, ArrayList data) {
        ToolWidthItem item = (ToolWidthItem) CollectionsKt.getOrNull(data, position);
        if (item == null) return;
        int size = data.size();
        // Integer division splits the width evenly: a 1080 px screen with 4 items gives 270 px per
        // cell, and any remainder is dropped.
        int width = totalWidth / size;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = width;
        CheckableImageView.CheckType type = CheckableImageView.CheckType.ALPHA;
        int checkColor = CheckableImageView.checkColor;
        throw null;
    }

    public static final class ToolWidthItem extends CheckableHorizontalRV.Item {

        public ToolWidthItem(int order) {
            super(order);
        }
    }
}
