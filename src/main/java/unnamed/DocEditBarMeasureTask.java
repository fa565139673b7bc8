/*
 * Reads the measured height of one of an edit bar's horizontal lists when run. Mode 0 stores the
 * color list's height as the bar's base top padding; any other mode only reads the tool list's
 * height and keeps nothing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.zalratec.pdf.doceditbar.CheckableHorizontalRV;
import com.zalratec.pdf.doceditbar.DocEditBar;

public final class DocEditBarMeasureTask implements Runnable {
    // 0 measures the color list, anything else the tool list
    public final int mode;
    public final DocEditBar bar;
    public final CheckableHorizontalRV rv;

    public DocEditBarMeasureTask(DocEditBar docEditBar, CheckableHorizontalRV recyclerView, int mode) {
        this.mode = mode;
        this.bar = docEditBar;
        this.rv = recyclerView;
    }

    @Override
    public final void run() {
        View view = rv;
        switch (mode) {
            case 0: {
                int i = DocEditBar.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(bar, "this$0");
                Intrinsics.checkNotNullParameter(view, "$colorList");
                // A view that has not been laid out yet reports a height of 0, which would then
                // become the padding.
                bar.basePaddingTop = view.getHeight();
                return;
            }
            default: {
                int i = DocEditBar.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(bar, "this$0");
                Intrinsics.checkNotNullParameter(view, "$toolList");
                view.getHeight();
                return;
            }
        }
    }
}
