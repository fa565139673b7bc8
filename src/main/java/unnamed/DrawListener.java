package unnamed;

import android.graphics.Canvas;

import com.lanredex.pdfsdk.reader.PDocView;

/**
 * The reading screen's layer-drawn listener (id 20 of the screen's callbacks); the screen draws
 * nothing over a page.
 */
public final class DrawListener implements PDocView.OnDrawListener {
    public final int id;

    public DrawListener(int id) {
        this.id = id;
    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int page) {
    }
}
