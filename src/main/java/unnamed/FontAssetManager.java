package unnamed;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

public final class FontAssetManager {
	public final ObfuscatedIds bitmapCache;

	public final HashMap fontMap;

	public final HashMap typefaces;

	public String fontExtension;

	public final AssetManager assets;

	public FontAssetManager(Drawable.Callback callback) {
		this.bitmapCache = new ObfuscatedIds(6);
		this.fontMap = new HashMap();
		this.typefaces = new HashMap();
		this.fontExtension = ".ttf";

		// Assets can only come from a View callback; any other callback, including null, logs a
		// warning and leaves assets null.
		if (!(callback instanceof View)) {
			Logger.warn("LottieDrawable must be inside of a view for images to work.");
			this.assets = null;
		} else {
			this.assets = ((View) callback).getContext().getAssets();
		}
	}

}
