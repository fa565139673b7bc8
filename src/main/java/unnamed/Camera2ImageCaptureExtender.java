/*
 * Translates an image-capture config into Camera2 capture-request options. applyConfig lets the
 * superclass unpack first and rejects any config that is not an ImageCaptureConfig. On devices
 * where DeviceQuirks reports ZslQuirk, it maps the integer found under captureModeOption to an on
 * or off value for CaptureRequest.CONTROL_ENABLE_ZSL. The collected options are wrapped in
 * Camera2Options and handed to the builder.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.ImageCaptureConfig;

public final class Camera2ImageCaptureExtender extends CaptureOptionUnpacker {
  /**
   * Shared instance built with its own CaptureInterop.
   */
  public static final Camera2ImageCaptureExtender INSTANCE =
      new Camera2ImageCaptureExtender(new CaptureInterop());
  public final CaptureInterop interop;

  public Camera2ImageCaptureExtender(CaptureInterop interop) {
    this.interop = interop;
  }

  @Override
  public final void applyConfig(androidx.camera.core.impl.ue23ue11<?> config, androidx.camera.core.impl.ue2c.ue15 builder) {
    // The superclass runs before the type check, so its work on builder is already done even when
    // the exception below is thrown.
    super.applyConfig(config, builder);
    if (!(config instanceof ImageCaptureConfig)) {
      throw new IllegalArgumentException("config is not ImageCaptureConfig");
    }

    androidx.camera.core.impl.ue2bue18 thisConfig = (ImageCaptureConfig) config;
    androidx.camera.core.impl.ue2eue13 configBuilder = androidx.camera.core.impl.ue2eue13.ฑะ();
    androidx.camera.core.impl.ue15 captureModeOption = ImageCaptureConfig.ฐพ;

    if (thisConfig.ษ(captureModeOption)) {
      // Unboxing throws NullPointerException if the stored value is null.
      int priority = (Integer) thisConfig.ต(captureModeOption);

      // ZSL is only toggled on devices that report the quirk
      if (DeviceQuirks.quirks.get(ZslQuirk.class) != null) {
        switch (priority) {
          // Value 0 turns ZSL on and 1 turns it off; any other value adds no option.
          case 0:
            // The option id is the fixed prefix plus the key name, giving
            // "camera2.captureRequest.option.android.control.enableZsl".
            configBuilder.ผฮ(
                new androidx.camera.core.impl.ue15<>(
                    "camera2.captureRequest.option." + CaptureRequest.CONTROL_ENABLE_ZSL.getName(),
                    CaptureRequest.CONTROL_ENABLE_ZSL, Object.class),
                Boolean.TRUE);
            break;
          case 1:
            configBuilder.ผฮ(
                new androidx.camera.core.impl.ue15<>(
                    "camera2.captureRequest.option." + CaptureRequest.CONTROL_ENABLE_ZSL.getName(),
                    CaptureRequest.CONTROL_ENABLE_ZSL, Object.class),
                Boolean.FALSE);
            break;
          default:
        }
      }
    }

    // Runs even when no ZSL option was added, so builder still receives a Camera2Options, which
    // may then be empty.
    androidx.camera.core.impl.ue20ue16 curConfig = androidx.camera.core.impl.ue20ue16.ฬส(configBuilder);
    builder.ษ(new Camera2Options(curConfig));
  }
}
