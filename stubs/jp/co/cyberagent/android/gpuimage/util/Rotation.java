// Stand-in for GPUImage's Rotation (jp.co.cyberagent.android.gpuimage.util): the orientation the
// app resets the renderer to.
package jp.co.cyberagent.android.gpuimage.util;

public enum Rotation { NORMAL }
