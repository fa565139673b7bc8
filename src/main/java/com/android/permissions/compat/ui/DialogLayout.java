/*
 * A RelativeLayout that shows PermissionItem rows in a ListView it looks up once inflation
 * finishes. Until onFinishInflate has found that ListView, setData changes nothing and setLayoutId
 * only stores the id and may create the adapter. The adapter is created lazily by whichever of
 * setLayoutId or setData first needs it, and it captures the row layout and itemClickListener
 * current at that moment. Changing either value afterwards does not reach an adapter that already
 * exists.
 */
package com.android.permissions.compat.ui;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.permissions.compat.AppSettingsDialog;
import com.android.permissions.compat.R;

import unnamed.PermissionAdapter;
import unnamed.PermissionItem;

public class DialogLayout extends RelativeLayout implements View.OnClickListener {
    public ListView listView;
    public PermissionAdapter adapter;
    public int layoutId;
    public AppSettingsDialog.ItemClickListener itemClickListener;

    /**
     * Both constructors default the row layout to sdk_permission_list_item and reject a null
     * context or attrs.
     */
    public DialogLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.layoutId = R.layout.sdk_permission_list_item;
    }

    public DialogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        this.layoutId = R.layout.sdk_permission_list_item;
    }

    /**
     * Only the listener set before the adapter is created is passed to it.
     */
    public final AppSettingsDialog.ItemClickListener getItemClickListener() {
        return this.itemClickListener;
    }

    public final void setItemClickListener(AppSettingsDialog.ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        View viewById = findViewById(R.id.list_view);
        // If list_view is missing or is not a ListView, listView stays null and both setters leave
        // the list alone.
        this.listView = (ListView) (viewById instanceof ListView ? viewById : null);
    }

    /**
     * The id is only stored when an adapter already exists; that adapter keeps the layout it was
     * built with.
     */
    public void setLayoutId(int id) {
        this.layoutId = id;
        if (this.adapter == null) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The adapter starts with no items here; setData supplies them later.
            this.adapter = new PermissionAdapter(context, null, id, this.itemClickListener);
        }
        ListView listView = this.listView;
        if (listView != null) {
            listView.setAdapter(this.adapter);
        }
    }

    /**
     * For example, an empty array hides the list (GONE) and leaves the adapter untouched, while
     * three items create the adapter if needed, hand it the items and show the list.
     */
    public void setData(PermissionItem[] items) {
        ListView listView = this.listView;
        if (listView != null) {
            boolean hasItems = items != null && items.length != 0;
            // The adapter is only created and refreshed when there is something to show
            if (hasItems) {
                if (this.adapter == null) {
                    Context context = getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    this.adapter = new PermissionAdapter(context, items, this.layoutId, this.itemClickListener);
                }
                PermissionAdapter permissionAdapter = this.adapter;
                if (permissionAdapter != null) {
                    // This also runs right after creation, so a new adapter gets the same items
                    // twice.
                    permissionAdapter.setItems(items);
                }
                // Reattaching on every call binds the list to the adapter even if setLayoutId ran
                // before the list existed.
                listView.setAdapter(this.adapter);
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so an empty list takes no space in the layout.
            listView.setVisibility(hasItems ? 0 : 8);
        }
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
    }
}
