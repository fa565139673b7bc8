// Stand-in for GPUImage's set-filter task on the renderer (OpenGL ES, not on the JVM): swaps the
// renderer's filter, destroying the previous one.
package unnamed;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;

public final class RendererFilterTask implements Runnable {
    public final GPUImageRenderer renderer;
    public final FilterCacheEntry filter;
    public final int kind;

    public RendererFilterTask(GPUImageRenderer renderer, FilterCacheEntry filter, int kind) {
        this.renderer = renderer;
        this.filter = filter;
        this.kind = kind;
    }

    @Override
    public void run() {
        FilterCacheEntry old = renderer.filter;
        renderer.filter = filter;
        if (old != null && old != filter) {
            old.onDestroy();
        }
    }
}
