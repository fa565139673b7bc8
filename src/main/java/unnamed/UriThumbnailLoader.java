/*
 * Glide-style model loader that turns media content URIs into InputStream loads, but only for
 * small requested sizes. URIs whose path has a "video" segment are excluded. buildLoadData builds
 * a key from the URI and a UriDataFetcher backed by the content resolver, Glide's array pool and
 * the registered image header parsers. The nested Factory creates loaders from a Context.
 */
package unnamed;

import com.bumptech.glide.Glide;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Registry;

import java.io.InputStream;
import java.util.ArrayList;

public final class UriThumbnailLoader implements ModelLoader<Uri, InputStream> {
    public final Context context;

    public UriThumbnailLoader(Context context) {
        // Keeps only the application context, so the loader holds no Activity.
        this.context = context.getApplicationContext();
    }

    @Override // unnamed.ModelLoader
    public final boolean handles(Uri uri) {
        Uri data = uri;
        return MathUtils.isMediaUri(data) && !data.getPathSegments().contains("video");
    }

    @Override // unnamed.ModelLoader
    public final ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int i, int i2, DecodeOptions options) {
        Uri data = uri;
        ModelLoader.LoadData<InputStream> data2 = null;
        // Returns null, declining the load, when either size is Integer.MIN_VALUE or the size
        // exceeds 512 by 384. For example, 256×256 passes and 600×300 does not.
        if (i != Integer.MIN_VALUE && i2 != Integer.MIN_VALUE && i <= 512 && i2 <= 384) {
            UriObjectKey key = new UriObjectKey(data);
            Context context = this.context;
            UriDataFetcher.Resolver resolver = new UriDataFetcher.Resolver(context.getContentResolver());
            BytePool pool = Glide.get(context).getArrayPool();
            SpreadBuilder holder = ImageLoader.get(context).registry.พ;
            ArrayList list;
            // The parser list is read under the holder's lock.
            synchronized (holder) {
                list = holder.list;
            }
            // With no header parsers registered, the load throws NoImageHeaderParserException
            // instead of returning data.
            if (list.isEmpty()) {
                throw new Registry.NoImageHeaderParserException();
            }
            ContentResolver contentResolver = context.getContentResolver();
            ProviderFactory2 providerFactory = new ProviderFactory2(list, resolver, (ResourceProvider) pool, contentResolver);
            UriDataFetcher uriDataFetcher = new UriDataFetcher(data, providerFactory);
            data2 = new ModelLoader.LoadData<>(key, uriDataFetcher);
        }
        return data2;
    }

    public static final class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @Override // unnamed.ModelLoaderFactory
        public final ModelLoader<Uri, InputStream> build(Registry2 unused) {
            return new UriThumbnailLoader(this.context);
        }
    }
}
