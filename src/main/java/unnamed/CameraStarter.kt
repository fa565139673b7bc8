/*
 * Starts the camera once for a CaptureConfig. It creates and enables an OrientationListener for
 * the capture use cases, then picks a view port. It binds the preview plus any optional use cases
 * to the view finder's lifecycle and stores the resulting camera on the owner. The onBound
 * callback then runs whether binding succeeded or not.
 */
package unnamed

import android.util.Rational
import android.widget.Toast
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.core.ue2a
import androidx.lifecycle.LifecycleOwner

class CameraStarter(
    val owner: CaptureConfig, 
    val preview: Preview, 
    val imageCapture: ImageCapture?, 
    val extraUseCase: ue2a?, 
    val cameraProvider: LifecycleCameraProvider, 
    val cameraSelector: LensSelector
) : Runnable {
    override fun run() {
        val context = owner.viewFinder.context
        val orientationListener = OrientationListener(imageCapture, extraUseCase, context)
        owner.orientationListener = orientationListener
        
        try {
            orientationListener.enable()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Fall back to a view port built from the view finder's size and rotation
        var viewPort = owner.viewPort
        // The order of preference is the owner's port, then the view finder's, then a new one; a
        // 1080 by 1920 view gives Rational(1080, 1920) with the display's current rotation.
        if (viewPort == null) {
            viewPort = owner.viewFinder.viewPort
            if (viewPort == null) {
                val width = owner.viewFinder.width
                val height = owner.viewFinder.height
                val rational = Rational(width, height)
                val rotation = owner.viewFinder.getDisplay().getRotation()
                
                viewPort = ViewPortConfig().apply {
                    scaleType = 1
                    aspectRatio = rational
                    this.rotation = rotation
                    layoutDirection = 0
                }
            }
        }

        val useCases = ArrayList<UseCase>()
        // The preview is always added, so the non-empty requirement below always holds.
        useCases.add(preview)
        
        if (imageCapture != null) useCases.add(imageCapture)
        if (extraUseCase != null) useCases.add(extraUseCase)

        preview.setSurfaceProvider(owner.viewFinder.surfaceProvider)

        try {
            // Binding needs the view finder's context to be a LifecycleOwner; a failed cast or
            // bind shows a toast and leaves cameraWrapper unchanged.
            val lifecycleOwner = owner.viewFinder.context as LifecycleOwner
            require(useCases.isNotEmpty()) { "UseCase must not be empty." }
            
            val camera = cameraProvider.bindToLifecycle(lifecycleOwner, cameraSelector, viewPort, *useCases.toTypedArray())
            owner.cameraWrapper = camera
        } catch (e: Exception) {
            Toast.makeText(owner.viewFinder.context, "Failed to initialize camera", Toast.LENGTH_SHORT).show()
        }

        val onBound = owner.onBound
        onBound?.invoke()
    }
}
