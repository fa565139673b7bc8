/*
 * Layout-change listener for a CameraX PreviewView that reacts only when the view's width or
 * height changes. It then calls the preview's ต method and reads its display and viewport.
 */
package unnamed;

import android.view.View;

import androidx.camera.view.PreviewView;

public final class PreviewLayoutListener implements View.OnLayoutChangeListener {
    public final PreviewView previewView;

    public PreviewLayoutListener(PreviewView previewView) {
        this.previewView = previewView;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        PreviewView.ImplementationMode defaultMode = PreviewView.DEFAULT_IMPL_MODE;
        PreviewView previewView = this.previewView;
        // Only react when the view's size actually changed
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            previewView.ต();
            previewView.getDisplay();
            previewView.getViewPort();
        }
    }
}
