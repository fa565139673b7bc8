/*
 * Holds one parsed animation: frame range and rate, bounds, listed and keyed layers, precomp layer
 * lists, image assets, fonts, glyphs and warnings. findFont matches font labels, getDurationMs
 * derives length from frames, and getScaledImages rescales every image asset when the display
 * density differs from the density stored in scale.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.airbnb.lottie.model.layer.Layer;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class AnimationComposition {

public final PerformanceTracker performanceTracker = new PerformanceTracker();
public final HashSet<String> warnings = new HashSet<>();
public float startFrame;
public float endFrame;
public float frameRate;
public Rect bounds;
public List<LabeledSize> fonts;
public Map<String, FontHolder> fontMap;
public List<Layer> layers;
public KeyedRegistry<Layer> layerMap;
public Map<String, List<Layer>> precomps;
public Map<String, ImageAsset> images;
public CharacterMap<GlyphDescriptor> characters;
public boolean hasErrors;
public float scale;

public int warningCount = 0;

@Override
public final String toString() {
StringBuilder sb = new StringBuilder("LottieComposition:\n");
for (Layer layer : layers) {
sb.append(layer.toString("\t"));
}
return sb.toString();
}

public final LabeledSize findFont(String name) {
int count = this.fonts.size();
for (int i = 0; i < count; i++) {
LabeledSize font = this.fonts.get(i);
String ref = font.label;
// Case is ignored, and a label ending in a carriage return also matches without it, so "Sans\r"
// matches "sans"; the first match in list order wins, otherwise null is returned.
if (ref.equalsIgnoreCase(name) || (ref.endsWith("\r") && ref.substring(0, ref.length() - 1).equalsIgnoreCase(name))) {
return font;
}
}
return null;
}

public final void addWarning(String warning) {
DebugLog.warn(warning);
this.warnings.add(warning);
}

public final float getDurationMs() {
// Frames 0 to 90 at 30 fps give 90 / 30 * 1000 = 3000 ms.
return (long) ((endFrame - startFrame) / frameRate * 1000);
}

public final Map<String, ImageAsset> getScaledImages() {
float density = PathUtils2.getDisplayDensity();
if (density != scale) {
for (Map.Entry<String, ImageAsset> e : images.entrySet()) {
Map<String, ImageAsset> next = images;
ImageAsset imageAsset = e.getValue();
// Ratio of stored to current density: scale 2 at density 3 turns a 300x150 asset into 200x100, and
// its bitmap is rescaled to the same size.
float scale = this.scale / density;
int newWidth = (int) (imageAsset.width * scale);
int newHeight = (int) (imageAsset.height * scale);
ImageAsset image = new ImageAsset(newWidth, imageAsset.id, newHeight, imageAsset.fileName, imageAsset.dirName);
Bitmap bitmap = imageAsset.bitmap;
if (bitmap != null) {
image.bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
}
next.put(e.getKey(), image);
}

}
// With the density stored, later calls skip rescaling until the display density changes again.
scale = density;
return images;
}



}
