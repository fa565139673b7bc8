/*
 * Adapts URL models to a loader registered for UrlWrapper models, so both share one InputStream
 * loading path.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;

public final class UrlStreamLoader implements ModelLoader {
   public final ModelLoader<UrlWrapper, InputStream> loader;

   public UrlStreamLoader(ModelLoader<UrlWrapper, InputStream> loader) {
      this.loader = loader;
   }

   @Override
   public final boolean handles(Object model) {
      URL url = (URL)model;
      return true;
   }

   @Override
   public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, DecodeOptions options) {
      URL url = (URL)model;
      // Width, height and options pass through unchanged; only the model is wrapped.
      UrlWrapper wrapper = new UrlWrapper(url);
      return this.loader.buildLoadData(wrapper, width, height, options);
   }

   public static final class Factory implements ModelLoaderFactory<URL, InputStream> {
      @Override
      public final ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
         // The delegate is whichever loader multiFactory builds for UrlWrapper to InputStream.
         return new UrlStreamLoader(multiFactory.build(UrlWrapper.class, InputStream.class));
      }
   }
}
