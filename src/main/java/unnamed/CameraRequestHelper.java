/*
 * Builds a Camera2 CaptureRequest from a CameraX CaptureConfig. buildCaptureRequest maps each of
 * the config's deferrable surfaces to a configured Surface. It creates a builder from the config's
 * template, then copies the camera2 capture-request options into it through applyOptions. After
 * that it applies JPEG rotation and quality, adds every surface as a target and attaches the tag
 * bundle.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import androidx.camera.core.impl.AutoValue_Config_Option;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class CameraRequestHelper {
    public static void applyOptions(CaptureRequest.Builder builder, OptionsBundle config) {
        MutableOptionsBundle mutableConfig = MutableOptionsBundle.create();

        // A Void-typed option whose id is only the stem is the lowest possible key for tailMap, so
        // iteration starts at the first option whose id has the stem as a prefix.
        AutoValue_Config_Option key = Config.Option.create(Void.class,
                "camera2.captureRequest.option.");

        // Copies only the capture request options, which sort right after the id stem
        for (Map.Entry entry : config.mOptions.tailMap(key).entrySet()) {
            // Options are ordered by id, so the first id without the stem ends the prefix range.
            // Nothing after it can match.
            if (!((Config.Option) entry.getKey()).getId().startsWith("camera2.captureRequest.option.")) {
                break;
            }

            Config.Option option = (Config.Option) entry.getKey();
            mutableConfig.insertOption(option, config.getOptionPriority(option), config.retrieveOption(option));
        }

        Config converted = OptionsBundle.from(mutableConfig);

        for (Config.Option setting : converted.listOptions()) {
            // Each copied option carries its CaptureRequest.Key as its token. That token is what
            // the builder is keyed by.
            CaptureRequest.Key captureRequest_key = (CaptureRequest.Key) setting.getToken();
            try {
                builder.set(captureRequest_key, converted.retrieveOption(setting));
            } catch (IllegalArgumentException e) {
                // Ignores the keys that are not defined on this CaptureRequest returned by this
                // device.
                Objects.toString(captureRequest_key);
            }
        }
    }

    public static CaptureRequest buildCaptureRequest(CaptureConfig sessionConfig, CameraDevice cameraDevice, Map<DeferrableSurface, Surface> configuredSurfaceMap) throws CameraAccessException {
        // Without a camera device no request can be built, so the caller gets null rather than an
        // exception.
        if (cameraDevice == null) {
            return null;
        }

        List<DeferrableSurface> deferrableSurfaces = Collections.unmodifiableList(sessionConfig.mSurfaces);
        ArrayList<Surface> configuredSurfaces = new ArrayList<>();

        for (DeferrableSurface surface : deferrableSurfaces) {
            Surface configuredSurface = configuredSurfaceMap.get(surface);
            if (configuredSurface == null) {
                // Every surface in the config must already be configured in the session. One
                // missing entry fails the whole build.
                throw new IllegalArgumentException(
                        "DeferrableSurface not in configuredSurfaceMap");
            }
            configuredSurfaces.add(configuredSurface);
        }

        // A config with no surfaces gives no targets, so null is returned instead of a request
        // with no output.
        if (configuredSurfaces.isEmpty()) {
            return null;
        }

        CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(sessionConfig.mTemplateType);

        Config templateOptions = sessionConfig.mImplementationOptions;
        // Generic options are applied first, so the explicit rotation and quality settings below
        // overwrite any matching values they set.
        applyOptions(builder, (OptionsBundle) templateOptions);

        AutoValue_Config_Option jpegKey = CaptureConfig.OPTION_ROTATION;
        if (templateOptions.containsOption(jpegKey)) {
            builder.set(CaptureRequest.JPEG_ORIENTATION, (Integer) templateOptions.retrieveOption(jpegKey));
        }

        AutoValue_Config_Option jpegQualityKey = CaptureConfig.OPTION_JPEG_QUALITY;
        if (templateOptions.containsOption(jpegQualityKey)) {
            // CaptureRequest.JPEG_QUALITY takes a Byte, so the stored Integer is narrowed: a
            // quality of 95 becomes the byte 95.
            builder.set(CaptureRequest.JPEG_QUALITY,
                    ((Integer) templateOptions.retrieveOption(jpegQualityKey)).byteValue());
        }

        for (Surface surface : configuredSurfaces) {
            builder.addTarget(surface);
        }

        builder.setTag(sessionConfig.mTagBundle);

        return builder.build();
    }
}
