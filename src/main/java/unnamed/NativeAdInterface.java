package unnamed;

import android.content.Context;

/**
 * A native ad adapter that draws its own view: AdHolder has it render with the application context
 * when the holder's view is prepared.
 */
public interface NativeAdInterface {
    void render(Context context);
}
