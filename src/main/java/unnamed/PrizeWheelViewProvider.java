/*
 * Lazily supplies one of two resources from a PrizeWheelLayout, chosen by index: 0 looks up the
 * content_layout view group, and any other value decodes the prizewheel_light drawable into a
 * bitmap.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import com.obmeren.pdf.ui.widget.PrizeWheelLayout;

import pdf.document.scanner.pro.R;

public final class PrizeWheelViewProvider implements ActionCallback {
    public final int index;
    public final PrizeWheelLayout layout;

    public PrizeWheelViewProvider(PrizeWheelLayout prizeWheelLayout, int i) {
        this.index = i;
        this.layout = prizeWheelLayout;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                int i = PrizeWheelLayout.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this.layout, "this$0");
                // findViewById returns null when no view with that id is found.
                return (ViewGroup) this.layout.findViewById(R.id.content_layout);
            default:
                int i2 = PrizeWheelLayout.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this.layout, "this$0");
                // A new bitmap is decoded on every call; nothing here caches it.
                return BitmapFactory.decodeResource(this.layout.getResources(), R.drawable.prizewheel_light);
        }
    }
}
