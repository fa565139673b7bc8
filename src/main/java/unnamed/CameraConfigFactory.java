/*
 * Builds the default config for one capture type by filling one mutable config: a session config
 * with an empty surface list and a repeating request, a capture config whose template number
 * depends on the type, the unpackers for both, and, from the display, a capped preview size and
 * the rotation. The WindowManager is fetched once at construction and read on every call, so size
 * and rotation follow the display at call time.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.hardware.camera2.CaptureRequest;
import android.util.ArrayMap;
import android.util.Size;
import android.view.WindowManager;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;

import java.util.ArrayList;
import java.util.HashSet;

public final class CameraConfigFactory implements UseCaseConfigFactory {
    /**
     * Compared by pixel area, 1920 × 1080 = 2,073,600, not side by side.
     */
    public static final Size MAX_PREVIEW_SIZE = new Size(1920, 1080);
    public final WindowManager windowManager;

    public CameraConfigFactory(Context context) {
        this.windowManager = (WindowManager) context.getSystemService("window");
    }

    /**
     * Any capture type yields a config; types outside the switch get template -1.
     */
    @Override // androidx.camera.core.impl.UseCaseConfigFactory
    public final Config ต(UseCaseConfigFactory.CaptureType captureType) {
        androidx.camera.core.impl.ue2eue13 mutableConfig = androidx.camera.core.impl.ue2eue13.ฑะ();
        HashSet surfaces = new HashSet<>();
        androidx.camera.core.impl.ue2c.ue15 repeatingBuilder = new androidx.camera.core.impl.ue2c.ue15();
        ArrayList deviceStateCallbacks = new ArrayList<>();
        ArrayList sessionStateCallbacks = new ArrayList<>();
        ArrayList errorListeners = new ArrayList<>();
        ArrayList captureCallbacks = new ArrayList<>();
        // The capture template starts at 1 and only the switch changes it; the repeating builder's
        // 1 is set separately and ignores the switch.
        int templateType = 1;
        repeatingBuilder.ษ = 1;
        UseCaseConfigFactory.CaptureType previewType = UseCaseConfigFactory.CaptureType.PREVIEW;
        // A null quirk entry means the device is not listed, and then the repeating request gets
        // no extra options.
        if (captureType == previewType && DeviceQuirkHolder.quirks.get(SupportedDevices.class) != null) {
            // Listed devices get tonemap mode 2 on the preview request
            androidx.camera.core.impl.ue2eue13 requestOptions = androidx.camera.core.impl.ue2eue13.ฑะ();
            CaptureRequest.Key key = CaptureRequest.TONEMAP_MODE;
            Integer tonemapMode = 2;
            androidx.camera.core.impl.ue15 defaultOption = Camera2Options.DEFAULT_OPTION;
            String optionId = "camera2.captureRequest.option." + key.getName();
            requestOptions.ผฮ(new androidx.camera.core.impl.ue15<>(optionId, key, Object.class), tonemapMode);
            androidx.camera.core.impl.ue20ue16 requestBundle = androidx.camera.core.impl.ue20ue16.ฬส(requestOptions);
            repeatingBuilder.ษ(new Camera2Options(requestBundle));
        }
        androidx.camera.core.impl.ue15 sessionConfigOption = androidx.camera.core.impl.ue23ue11.ฤ;
        // surfaces is never added to here, so the session config gets an empty surface list.
        ArrayList surfaceList = new ArrayList<>(surfaces);
        androidx.camera.core.impl.ue2c repeatingConfig = repeatingBuilder.ด();
        mutableConfig.ผฮ(sessionConfigOption, new SessionConfig(surfaceList, deviceStateCallbacks, sessionStateCallbacks, captureCallbacks, errorListeners, repeatingConfig));
        mutableConfig.ผฮ(androidx.camera.core.impl.ue23ue11.ภถ, SessionOptionUnpacker.INSTANCE);
        HashSet captureSurfaces = new HashSet<>();
        androidx.camera.core.impl.ue2eue13 captureOptions = androidx.camera.core.impl.ue2eue13.ฑะ();
        ArrayList cameraCaptureCallbacks = new ArrayList<>();
        // Tags are copied key by key into a new ArrayMap below, so the capture config holds its
        // own map rather than the holder's.
        RequestTagHolder tagHolder = ArrayMapWrapper.create();
        // IMAGE_CAPTURE gives 2; PREVIEW, IMAGE_ANALYSIS and VIDEO_CAPTURE keep 1; any other type
        // gets -1.
        switch (captureType) {
            case IMAGE_CAPTURE:
                templateType = 2;
                break;
            case PREVIEW:
            case IMAGE_ANALYSIS:
            case VIDEO_CAPTURE:
                break;
            default:
                templateType = -1;
                break;
        }
        androidx.camera.core.impl.ue15 captureConfigOption = androidx.camera.core.impl.ue23ue11.ฮณ;
        Object rotationOption = androidx.camera.core.impl.ue2c.พ;
        ArrayList captureSurfaceList = new ArrayList<>(captureSurfaces);
        androidx.camera.core.impl.ue20ue16 captureBundle = androidx.camera.core.impl.ue20ue16.ฬส(captureOptions);
        RequestTagHolder emptyTags = RequestTagHolder.EMPTY;
        ArrayMap tagMap = new ArrayMap<>();
        for (String tagKey : tagHolder.tags.keySet()) {
            tagMap.put(tagKey, tagHolder.getTag(tagKey));
        }
        RequestTagHolder copiedTags = new RequestTagHolder(tagMap);
        mutableConfig.ผฮ(captureConfigOption, new androidx.camera.core.impl.ue2c(captureSurfaceList, captureBundle, templateType, cameraCaptureCallbacks, false, copiedTags));
        // Only IMAGE_CAPTURE uses Camera2ImageCaptureExtender; every other type uses
        // CaptureOptionUnpacker.
        mutableConfig.ผฮ(androidx.camera.core.impl.ue23ue11.ยฯ,
                captureType == UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE ? Camera2ImageCaptureExtender.INSTANCE : CaptureOptionUnpacker.INSTANCE);
        WindowManager manager = this.windowManager;
        if (captureType == previewType) {
            androidx.camera.core.impl.ue15 maxResolutionOption = androidx.camera.core.impl.ue2b.ร;
            Point point = new Point();
            manager.getDefaultDisplay().getRealSize(point);
            // Puts the longer side first so portrait and landscape displays compare the same way;
            // 1080x2400 becomes 2400x1080.
            Size size = point.x > point.y ? new Size(point.x, point.y) : new Size(point.y, point.x);
            // Caps by area: 2400x1080 = 2,592,000 exceeds the cap, so MAX_PREVIEW_SIZE is stored;
            // 1280x720 is kept as is.
            mutableConfig.ผฮ(maxResolutionOption, size.getWidth() * size.getHeight() > MAX_PREVIEW_SIZE.getWidth() * MAX_PREVIEW_SIZE.getHeight() ? MAX_PREVIEW_SIZE : size);
        }
        // Rotation is set for every capture type, not just preview.
        int rotation = manager.getDefaultDisplay().getRotation();
        mutableConfig.ผฮ(androidx.camera.core.impl.ue2b.ล, rotation);
        return androidx.camera.core.impl.ue20ue16.ฬส(mutableConfig);
    }
}
