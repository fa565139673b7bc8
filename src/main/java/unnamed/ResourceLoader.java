/*
 * Turns an Android resource id into an android.resource URI and passes loading to a URI loader for
 * the wanted data type. Each nested factory keeps a Resources and builds a ResourceLoader when the
 * Registry2 calls build. Three of them ask that registry for a Uri loader of their own output
 * type, while UriFactory pairs itself with UriModelLoader.INSTANCE, so its result is the URI
 * itself. Because handles accepts every Integer, an id that cannot be resolved only shows up in
 * buildLoadData.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

/**
 * A {@link ModelLoader} for translating Android resource Integers into the appropriate data type.
 *
 * @param <Data> The type of data that will be loaded (ex. {@link InputStream}).
 */
public final class ResourceLoader<Data> implements ModelLoader<Integer, Data> {
    public final Resources resources;
    /**
     * This loader receives the built URI and does the actual loading.
     */
    public final ModelLoader<Uri, Data> uriLoader;

    public ResourceLoader(Resources resources, ModelLoader<Uri, Data> uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean handles(Integer model) {
        // Every id is accepted without checking, and an unresolvable id makes buildLoadData return
        // null instead.
        return true;
    }

    @Override
    public LoadData<Data> buildLoadData(Integer model, int width, int height, DecodeOptions options) {
        Resources resources = this.resources;
        // Unboxing the model, so a null model throws a NullPointerException here.
        int resId = model;
        Uri uri = null;
        try {
            String str = "android.resource://" + resources.getResourcePackageName(resId) + '/' +
                    resources.getResourceTypeName(resId) + '/' +
                    resources.getResourceEntryName(resId);
            uri = Uri.parse(str);
        } catch (Resources.NotFoundException e) {
            // Handled below.
        }

        // A null uri means one of the lookups threw NotFoundException; otherwise the URI loader's
        // result is returned unchanged.
        return uri != null ? this.uriLoader.buildLoadData(uri, width, height, options) : null;
    }

    public static final class UriFactory implements ModelLoaderFactory<Integer, Uri> {

        public final Resources resources;

        public UriFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader<Integer, Uri> build(Registry2 multiFactory) {
            // Uses the fixed UriModelLoader.INSTANCE rather than a loader from multiFactory.
            return new ResourceLoader<Uri>(this.resources, UriModelLoader.INSTANCE);
        }
    }

    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<Integer, AssetFileDescriptor> {

        public final Resources resources;

        public AssetFileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader<Integer, AssetFileDescriptor> build(Registry2 multiFactory) {
            return new ResourceLoader<>(resources, multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }
    }

    public static final class ParcelFileDescriptorFactory
            implements ModelLoaderFactory<Integer, ParcelFileDescriptor> {

        public final Resources resources;

        public ParcelFileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader<Integer, ParcelFileDescriptor> build(Registry2 multiFactory) {
            // 创建一个UriLoader给ResourceLoader使用
            return new ResourceLoader<>(resources, multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }
    }

    public static final class InputStreamFactory implements ModelLoaderFactory<Integer, InputStream> {

        public final Resources resources;

        public InputStreamFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public ModelLoader<Integer, InputStream> build(Registry2 multiFactory) {
            // 创建一个UriLoader给ResourceLoader使用
            return new ResourceLoader<>(resources, multiFactory.build(Uri.class, InputStream.class));
        }
    }
}
