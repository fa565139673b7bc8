/*
 * Describes a list item to accessibility services, reporting the item count reduced by the
 * positions the loop skips, together with the hierarchical flag and the host's selected state.
 */
package unnamed;

import android.view.View;

public final class SelectableItemAccessibilityDelegate extends AccessibilityDelegateCompat {
   public final MenuListPresenter.MenuListAdapter adapterHolder;
   public final int itemCount;
   public final boolean isHierarchical;

   public SelectableItemAccessibilityDelegate(MenuListPresenter.MenuListAdapter adapterHolder, int itemCount, boolean isHierarchical) {
      this.adapterHolder = adapterHolder;
      this.itemCount = itemCount;
      this.isHierarchical = isHierarchical;
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoCompat info) {
      this.originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
      // A local copy is decremented, so the field keeps the full count for the loop bound and for
      // later calls; e.g. 5 items with one type-2 and one type-3 report 3.
      int itemCount = this.itemCount;

      // item types 2 and 3 do not count as positions
      for(int i = 0; i < this.itemCount; ++i) {
         if (this.adapterHolder.this$0.adapter.getItemViewType(i) == 2 || this.adapterHolder.this$0.adapter.getItemViewType(i) == 3) {
            --itemCount;
         }
      }

      boolean selected = host.isSelected();
      info.setCollectionItemInfo(NodeInfoCompat.CollectionItemInfo.obtain(itemCount, 1, 1, 1, this.isHierarchical, selected));
   }
}
