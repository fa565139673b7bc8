/*
 * ViewPager2 callback that records the selected page index on the edit fragment and then has the
 * fragment refresh its page info.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.obmeren.pdf.function.edit.EditFragment;

public final class EditPageChangeListener extends ViewPager2.OnPageChangeCallback {
   public final EditFragment fragment;

   public EditPageChangeListener(EditFragment editFragment) {
      this.fragment = editFragment;
   }

   @Override
   public final void onPageSelected(int position) {
      // The index is stored first so that updatePageInfo sees the new page.
      this.fragment.currentPage = position;
      this.fragment.updatePageInfo();
   }
}
