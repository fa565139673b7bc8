/*
 * Gives a ShapeDrawable a vertical five-colour linear gradient, rebuilt for each size it is
 * resized to.
 */
package unnamed;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

public final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {

    public final int firstColor;
    public final int secondColor;
    public final int thirdColor;
    public final int fourthColor;
    public final int fifthColor;

    public GradientShaderFactory(int firstColor, int secondColor, int thirdColor, int fourthColor, int fifthColor) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.fourthColor = fourthColor;
        this.fifthColor = fifthColor;
    }

    @Override
    public final Shader resize(int width, int height) {
        // Integer division happens before the conversion to float, so an odd width loses the half
        // pixel: a width of 101 gives x = 50.
        float half = width / 2;
        int[] colors = new int[]{firstColor, secondColor, thirdColor, fourthColor, fifthColor};
        // The colours sit at 0%, 20%, 50%, 80% and 100% of the height. Start and end share the
        // same x, so the gradient runs only top to bottom, and CLAMP keeps the end colours past
        // either end.
        float[] positions = new float[]{0f, 0.2f, 0.5f, 0.8f, 1.0f};
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        LinearGradient gradient = new LinearGradient(half, 0f, half, height, colors, positions, tileMode);
        return gradient;
    }
}
