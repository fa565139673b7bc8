package unnamed;

/**
 * Marks an ad whose material (title, body, image and icon urls) is bound into the app's own views,
 * as opposed to an ad network view.
 */
public interface NativeAdMaterial {
}
