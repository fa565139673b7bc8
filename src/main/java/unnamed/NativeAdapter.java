/*
 * Placeholder ad adapter: it checks that its arguments are non-null, reports version 32, and
 * answers every ad request with an immediate failure.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

public class NativeAdapter extends AdAdapter implements Marker2 {

  public NativeAdapter(Context context, AdOptions.MopubOptions options) {
    super(0);
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(options, "mopubOptions");
  }

  @Override
  public int getVersion() {
    return 32;
  }

  @Override
  public final void requestAd() {
    // Reports failure at once instead of loading anything.
    fail("mopub not support...");
  }

  @Override
  public final void onShown() {
  }
}
