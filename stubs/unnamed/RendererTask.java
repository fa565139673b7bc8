// Stand-in for GPUImage's delete-image task on the renderer (OpenGL ES, not on the JVM): drops the
// image texture. The code queues it only with kind 2.
package unnamed;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;

public final class RendererTask implements Runnable {
    public final GPUImageRenderer renderer;
    public final int kind;

    public RendererTask(GPUImageRenderer renderer, int kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    @Override
    public void run() {
        OpenGlUtils.textures.remove(renderer.glTextureId);
        renderer.glTextureId = -1;
    }
}
