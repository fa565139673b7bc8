/*
 * A native adapter that passes its context and options straight to its superclass.
 */
package unnamed;

import android.content.Context;

public final class VideoAdapter extends NativeAdapter {
   @Override
   public final int getVersion() {
      return 34;
   }

   public VideoAdapter(Context context, AdapterConfig.MopubOptions options) {
      super(context, options);
   }
}
