/*
 * Receives PixelCopy completion results and does nothing with them.
 */
package unnamed;

import android.view.PixelCopy;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {

    @Override
    public final void onPixelCopyFinished(int copyResult) {
    }
}
