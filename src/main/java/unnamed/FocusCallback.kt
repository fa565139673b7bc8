package unnamed

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

/**
 * The capture screen's camera callbacks. Built with a frame handler it is the analyzer that hands
 * each camera frame to it; built with (null, kind) it is the listener of a focus-and-metering run,
 * which has nothing to do when it ends.
 */
class FocusCallback(private val frameHandler: ((ImageProxy) -> Unit)?, private val kind: Int) :
    ImageAnalysis.Analyzer, Runnable {
    constructor(frameHandler: (ImageProxy) -> Unit) : this(frameHandler, 0)

    override fun analyze(image: ImageProxy) {
        frameHandler?.invoke(image)
    }

    override fun run() {
    }
}
