/*
 * Computes a brightness value for each camera frame passed in while the fragment's toggle view is
 * selected, stores it in the fragment's brightness field, then launches a coroutine on the
 * fragment's lifecycle scope that gets the image, the fragment and the frame. When the toggle is
 * missing or unselected, the adjust view is reset and the frame is closed at once.
 */
package com.obmeren.pdf.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.media.Image;

import androidx.camera.core.ue23ue11;
import androidx.lifecycle.LifecycleOwnerKt;

import java.nio.ByteBuffer;


public final class CaptureBrightnessAnalyzer implements Function1 {
    public final CaptureFragment this$0;

    public CaptureBrightnessAnalyzer(CaptureFragment captureFragment) {
        this.this$0 = captureFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ue23ue11 imageProxy = (ue23ue11) obj;
        Intrinsics.checkNotNullParameter(imageProxy, "it");
        if (this.this$0.toggleView == null || !this.this$0.toggleView.isSelected()) {
            this.this$0.adjustView.resetToIdle();
            imageProxy.close();
        } else {
            this.this$0.updateState(102, 0L);
            Image image = imageProxy.getImage();
            ByteBuffer buffer = ((androidx.camera.core.ue15.ue15_2) imageProxy.ะอ()[0]).ต();
            Intrinsics.checkNotNullExpressionValue(buffer, "getBuffer(...)");
            // Rewinding sets the position to zero, so remaining() covers the whole buffer even if
            // it was read before.
            buffer.rewind();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            // Mean of the first plane's bytes read as unsigned values
            double sum = 0.0d;
            for (byte b : bytes) {
                // Masking turns a byte of -1 into 255, so dark and bright pixels are not mixed up
                // by Java's signed bytes.
                sum += b & 0xff;
            }
            // For bytes 0x10 and 0xFF the sum is 271 and the mean is 135.5, which the int cast
            // truncates to 135; an empty buffer gives NaN, which becomes 0.
            double averageOfInt = bytes.length == 0 ? Double.NaN : sum / bytes.length;
            if (Double.isNaN(averageOfInt)) {
                averageOfInt = 0.0d;
            }
            this.this$0.brightness = (int) averageOfInt;
            kotlinx.coroutines.ue21.ม(LifecycleOwnerKt.getLifecycleScope(this.this$0), null, null, new CaptureFragment$onViewCreated$2$1$3$1(image, this.this$0, imageProxy, null), 3);
        }
        return Unit.INSTANCE;
    }
}
