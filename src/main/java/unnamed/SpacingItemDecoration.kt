package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid spacing: every cell keeps half of [spacing] on each side, and the last item gets
 * [bottomSpacing] below it, so the grid ends clear of the bottom bar.
 */
class SpacingItemDecoration(private val spacing: Int, private val bottomSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = spacing / 2
        val last = parent.getChildAdapterPosition(view) == state.itemCount - 1
        outRect.set(half, half, half, if (last) bottomSpacing else half)
    }
}
