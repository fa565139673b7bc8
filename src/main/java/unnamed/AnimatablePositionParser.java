/*
 * Parses a position property from a JSON reader into either one path value or a pair of separate x
 * and y float values. parsePosition walks the object's keys. Key k goes to parseKeyframes, which
 * reads either an array of keyframe entries or a single static point. Keys x and y are each read
 * as an animated float. A string under x or y is skipped and only adds a warning to the
 * composition. When k was present, its path value is returned and any x and y values are dropped.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.parser.moshi.JsonUtf8Reader;

import java.io.IOException;
import java.util.ArrayList;

public final class AnimatablePositionParser {
    /**
     * selectName returns 0, 1 or 2 for k, x and y in this order, and the nested branches in
     * parsePosition rely on that numbering.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of("k", "x", "y");

    public static AnimatablePathValue parseKeyframes(JsonUtf8Reader reader, LottieComposition composition) throws IOException {
        final ArrayList arrayList;
        // An array means animated keyframes. Any other token is treated as one static point.
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            arrayList = new ArrayList();
            reader.beginArray();
            while (reader.hasNext()) {
                // The flag passed to KeyframesParser.parse is computed per element, from whether
                // that element starts as an object.
                arrayList.add(new ComposedKeyframe(composition, KeyframesParser.parse(reader, composition, ValueParsers.pointF(), Checks.SCALE, reader.peek() == JsonReader.Token.BEGIN_OBJECT, false)));
            }
            reader.endArray();
            Lists.makeImmutable(arrayList);
        } else {
            // The static case still produces a list, holding exactly one keyframe, so
            // AnimatablePathValue always receives a list.
            arrayList = new ArrayList();
            arrayList.add(new Keyframe(ValueReader.read(reader, ValueParsers.pointF())));
        }
        return new AnimatablePathValue(arrayList);
    }

    public static AnimatableValue parsePosition(JsonUtf8Reader reader, LottieComposition composition) throws IOException {
        reader.beginObject();
        boolean z = false;
        AnimatablePathValue animatablePathValue = null;
        AnimatableFloatValue animatableFloatValue = null;
        AnimatableFloatValue animatableFloatValue2 = null;
        // Unknown keys are skipped together with their values, so the loop can advance to the
        // closing brace.
        while (reader.peek() != JsonReader.Token.END_OBJECT) {
            int selectName = reader.selectName(NAMES);
            if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName != 2) {
                        reader.skipName();
                        reader.skipValue();
                    } else if (reader.peek() == JsonReader.Token.STRING) {
                        reader.skipValue();
                        z = true;
                    } else {
                        animatableFloatValue = AnimatableValueParsers.parseFloat(reader, composition, true);
                    }
                } else if (reader.peek() == JsonReader.Token.STRING) {
                    reader.skipValue();
                    z = true;
                } else {
                    animatableFloatValue2 = AnimatableValueParsers.parseFloat(reader, composition, true);
                }
            } else {
                animatablePathValue = parseKeyframes(reader, composition);
            }
        }
        reader.endObject();
        if (z) {
            composition.addWarning("Lottie doesn't support expressions.");
        }
        if (animatablePathValue != null) {
            return animatablePathValue;
        }
        // With no k key, either float may still be null here, if its key was missing or held a
        // string. The x value is passed first and the y value second.
        return new AnimatableSplitDimensionPathValue(animatableFloatValue2, animatableFloatValue);
    }
}
