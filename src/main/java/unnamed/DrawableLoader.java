/*
 * Resolves drawables and tint lists for resource ids and caches both per Context in WeakHashMaps,
 * so entries go once a Context is collected. loadDrawable is the main path. It checks once that
 * vector drawables inflate, then tries loadDrawableFromDelegate, which does a cache lookup and
 * builds the few layered drawables the delegate handles. It falls back to
 * ContextCompat.getDrawable, then tints the result through getTintList or per-id color filters.
 * Most instance methods synchronize on the shared instance from getInstance.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Loads and caches {@link Drawable}s and tint lists for resource ids. Drawables and colors are
 * cached per {@link Context} and returned for later requests.
 *
 * <p>An installed {@link DrawableInflateDelegate} provides the app's built-in drawables and
 * tints.
 */
public final class DrawableLoader {
    public static final PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    /**
     * Carries no methods; an installed delegate must also be a DefaultTintCallback, because
     * getTintList and tintDrawableWithColorFilter cast it to that type and throw
     * ClassCastException otherwise.
     */
    public interface DrawableInflateDelegate {
    }

    public static DrawableLoader instance;
    /**
     * Sized 6 at construction; it stores filters under the integer key built in
     * getPorterDuffColorFilter.
     */
    public static final ColorFilterCache colorFilterCache = new ColorFilterCache(6);

    /**
     * Lazily creates one shared loader; the static lock makes concurrent first calls get the same
     * instance.
     */
    public static synchronized DrawableLoader getInstance() {
        if (instance == null) {
            instance = new DrawableLoader();
        }
        return instance;
    }

    public static synchronized PorterDuffColorFilter getPorterDuffColorFilter(int color, PorterDuff.Mode mode) {
        // Now return a (possibly cached) ColorFilter for this color+mode pair
        int hash = (31 + color) * 31;
        // The key is (31 + color) * 31 + mode.hashCode(), so color 0 gives 961 plus the mode's
        // hash. A miss creates the filter and stores it, and later calls with the same key get
        // that same object.
        PorterDuffColorFilter filter = (PorterDuffColorFilter) colorFilterCache.get(mode.hashCode() + hash);
        if (filter == null) {
            filter = new PorterDuffColorFilter(color, mode);
            colorFilterCache.put(mode.hashCode() + hash, filter);
        }
        return filter;
    }
    // **********************************************************************
    // Drawable loading
    // **********************************************************************
    public final WeakHashMap<Context, KeyedRegistry<WeakReference<Drawable.ConstantState>>> drawableCaches = new WeakHashMap<>(0);
    /**
     * Scratch value reused by each loadDrawableFromDelegate call instead of one allocation per
     * lookup; it is created on first use.
     */
    public TypedValue typedValue;
    /**
     * True once the vector-inflation check in loadDrawable has passed or is in progress.
     */
    public boolean vectorChecked;

    /**
     * When null, loadDrawableFromDelegate builds nothing and getTintList finds only lists cached
     * earlier.
     */
    public DrawableInflateDelegate delegate;

    /**
     * Returns a fresh Drawable from the cached ConstantState for this context and key. It returns
     * null when the context has no cache, the key is absent, or the weak reference has been
     * cleared.
     */
    public synchronized Drawable getCachedDrawable(final long key, @NonNull final Context context) {
        final KeyedRegistry<WeakReference<Drawable.ConstantState>> cache = drawableCaches.get(context);

        if (cache == null) {
            return null;
        }

        final WeakReference<Drawable.ConstantState> cachedDrawableRef = cache.get(key, null);
        if (cachedDrawableRef != null) {
            final Drawable.ConstantState cachedDrawable = cachedDrawableRef.get();
            if (cachedDrawable != null) {
                // newDrawable gives each caller its own Drawable instance built on the shared
                // state.
                return cachedDrawable.newDrawable(context.getResources());
            } else {
                // Our entry has been purged
                cache.remove(key);
            }
        }

        return null;
    }

    /**
     * Stores only a weak reference to the drawable's ConstantState under key, creating this
     * context's registry on first use.
     */
    public synchronized void addDrawableToCache(@NonNull final Context context,
                                                final long key,
                                                @NonNull final Drawable drawable) {
        final Drawable.ConstantState cs = drawable.getConstantState();
        // A drawable without a ConstantState cannot be recreated later, so it is not cached.
        if (cs != null) {
            // Get or create the cache for the drawables's context
            KeyedRegistry<WeakReference<Drawable.ConstantState>> cache = drawableCaches.get(context);
            if (cache == null) {
                cache = new KeyedRegistry<WeakReference<Drawable.ConstantState>>();
                drawableCaches.put(context, cache);
            }
            cache.put(key, new WeakReference<>(cs));
        }
    }

    /**
     * Resolves resId into the shared TypedValue and checks the per-context cache under a key built
     * from it. Otherwise it builds the drawable only for the four ids the delegate handles.
     * Anything else returns null, so loadDrawable falls back to ContextCompat.
     */
    @Nullable
    public Drawable loadDrawableFromDelegate(@NonNull final Context context, final int resId) {
        // Let's try and retrieve it from the resources
        if (typedValue == null) {
            typedValue = new TypedValue();
        }
        final TypedValue tv = typedValue;
        context.getResources().getValue(resId, tv, true);

        // The asset cookie goes in the high 32 bits and the data in the low 32: cookie 2 with data
        // 0x10 gives 0x0000000200000010, so equal data from different asset sources stays
        // distinct.
        final long key = (((long) tv.assetCookie) << 32) | tv.data;
        Drawable dr = getCachedDrawable(key, context);
        if (dr != null) {
            return dr;
        }

        final DrawableInflateDelegate delegate = this.delegate;
        dr = null;
        if (delegate != null) {
            // The CAB background is a two-layer LayerDrawable whose layers load through
            // getDrawable, so each layer gets its own caching and tinting; the three rating bars
            // differ only in the star size dimension.
            if (resId == R.drawable.abc_cab_background_top_material) {
                dr = new LayerDrawable(new Drawable[]{
                        getDrawable(context, R.drawable.abc_cab_background_internal_bg),
                        getDrawable(context, R.drawable.abc_cab_background_top_mtrl_alpha)
                });
            } else if (resId == R.drawable.abc_ratingbar_material) {
                dr = DefaultTintCallback.createRatingStars(this, context, R.dimen.abc_star_big);
            } else if (resId == R.drawable.abc_ratingbar_indicator_material) {
                dr = DefaultTintCallback.createRatingStars(this, context, R.dimen.abc_star_medium);
            } else if (resId == R.drawable.abc_ratingbar_small_material) {
                dr = DefaultTintCallback.createRatingStars(this, context, R.dimen.abc_star_small);
            }
        }

        if (dr != null) {
            // And cache it too so that we don't need to go through the delegate next time
            dr.setChangingConfigurations(tv.changingConfigurations);
            // Copying changingConfigurations lets the cached state report which configuration
            // changes affect it.
            addDrawableToCache(context, key, dr);
        }

        return dr;
    }

    /**
     * Looks in this context's tint cache first and asks the delegate only on a miss. Only non-null
     * results are cached, so an id with no tint reaches the delegate on every call.
     */
    public synchronized ColorStateList getTintList(@NonNull final Context context, int resId) {
        ColorStateList tint = null;
        // Try the manual tint list first
        if (tintLists != null) {
            final ColorStateListCache<ColorStateList> tints = tintLists.get(context);
            tint = (tints != null) ? tints.get(resId, null) : null;
        }
        // ...then try the Delegate
        if (tint == null) {
            if (delegate != null) {
                tint = ((DefaultTintCallback) delegate).getTintList(context, resId);
            }

            // If we have a tint, add it to the cache
            if (tint != null) {
                // The outer map and the per-context cache are both created lazily, on the first
                // tint found.
                if (tintLists == null) {
                    tintLists = new WeakHashMap<>();
                }
                ColorStateListCache<ColorStateList> themeTints = tintLists.get(context);
                if (themeTints == null) {
                    themeTints = new ColorStateListCache<>();
                    tintLists.put(context, themeTints);
                }
                themeTints.put(resId, tint);
            }
        }
        return tint;
    }


    /**
     * Applies a theme color filter to the drawable when the delegate knows the resource id.
     *
     * @return whether a color filter was applied
     */
    public boolean tintDrawableWithColorFilter(@NonNull final Context context,
                                               final int resId,
                                               @NonNull final Drawable drawable) {
        boolean handled = false;

        PorterDuff.Mode tintMode = TintDrawableManager.DEFAULT_MODE;
        int colorAttr = 0;
        int alpha = -1;
        boolean hasFilter = false;

        // Without a delegate nothing matches, so the method returns false and leaves the drawable
        // untouched.
        if (delegate != null) {
            DefaultTintCallback callback = (DefaultTintCallback) delegate;

            // Id groups are checked in order, so an id in several groups takes the first match.
            // Edit-text ids use colorControlNormal, cursor ids use colorControlActivated, and
            // popup ids use the background color with MULTIPLY.
            if (DefaultTintCallback.containsId(resId, callback.editTextIds)) {
                colorAttr = R.attr.colorControlNormal;
                hasFilter = true;
            } else if (DefaultTintCallback.containsId(resId, callback.cursorIds)) {
                colorAttr = R.attr.colorControlActivated;
                hasFilter = true;
            } else if (DefaultTintCallback.containsId(resId, callback.popupIds)) {
                colorAttr = android.R.attr.colorBackground;
                tintMode = PorterDuff.Mode.MULTIPLY;
                hasFilter = true;
            } else if (resId == R.drawable.abc_list_divider_mtrl_alpha) {
                colorAttr = android.R.attr.colorForeground;
                // 0.16 * 255 = 40.8, which rounds to alpha 41 out of 255.
                alpha = Math.round(0.16f * 255);
                hasFilter = true;
            } else if (resId == R.drawable.abc_dialog_material_background) {
                colorAttr = android.R.attr.colorBackground;
                hasFilter = true;
            }

            if (hasFilter) {
                // mutate() detaches this drawable's state, so the filter and alpha do not spread
                // to other drawables that share it.
                Drawable newDrawable = drawable.mutate();
                int color = ThemeUtils.getThemeColor(context, colorAttr);
                newDrawable.setColorFilter(TintDrawableManager.getTintFilter(color, tintMode));
                if (alpha != -1) {
                    newDrawable.setAlpha(alpha);
                }
                handled = true;
            }
        }
        return handled;
    }

    // **********************************************************************
    // Drawable tinting
    // **********************************************************************


    public WeakHashMap<Context, ColorStateListCache<ColorStateList>> tintLists;


    /**
     * Load the drawable for the given resourceId, tinted where the delegate knows how.
     */
    public synchronized Drawable getDrawable(@NonNull final Context context,
                                             @DrawableRes final int resId) {
        // Passes failIfNotKnown as false, so a found drawable is returned even when no tint rule
        // applies.
        return loadDrawable(context, resId, false);
    }

    /**
     * When failIfNotKnown is true, an untinted drawable on the color-filter paths becomes null;
     * drawables that received a tint list are unaffected. Throws IllegalStateException when the
     * vector test drawable is null or is neither VectorDrawableCompat nor a platform
     * VectorDrawable.
     */
    public synchronized Drawable loadDrawable(@NonNull final Context context,
                                              final int resId, final boolean failIfNotKnown) {
        // Make sure the build can inflate vector drawables
        if (!vectorChecked) {
            // Set before the nested getDrawable call, so that call skips this block instead of
            // recursing without end.
            vectorChecked = true;
            final Drawable d = getDrawable(context, androidx.appcompat.resources.R.drawable.abc_vector_test);
            if (d == null || !(d instanceof VectorDrawableCompat)
                    && !"android.graphics.drawable.VectorDrawable".equals(d.getClass().getName())) {
                // Reset so the check runs again on the next call instead of counting as passed.
                vectorChecked = false;
                throw new IllegalStateException("This app has been built with an incorrect configuration. "
                        + "Please configure your build for VectorDrawableCompat.");
            }
        }

        // The delegate and its cache come first; ContextCompat only sees ids that neither
        // produced.
        Drawable drawable = loadDrawableFromDelegate(context, resId);

        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, resId);
        }

        if (drawable != null) {
            // Now tint it if needed
            final ColorStateList tintList = getTintList(context, resId);
            if (tintList != null) {
                // Mutated before tinting, so the tint list stays on this instance and not on
                // shared state.
                drawable = drawable.mutate();
                DrawableTintCompat.Api21.setTintColorList(drawable, tintList);
                PorterDuff.Mode tintMode = null;
                // Only the switch thumb overrides the tint mode, to MULTIPLY; other ids keep the
                // drawable's default mode.
                if (delegate != null && resId == R.drawable.abc_switch_thumb_material) {
                    tintMode = PorterDuff.Mode.MULTIPLY;
                }
                if (tintMode != null) {
                    DrawableTintCompat.Api21.setTintModeOf(drawable, tintMode);
                }
            } else if (delegate == null) {
                final boolean tinted = tintDrawableWithColorFilter(context, resId, drawable);
                if (!tinted && failIfNotKnown) {
                    // If the drawable can't be tinted, return null
                    drawable = null;
                }
            } else {
                // The seek bar track is cast to LayerDrawable. Its background and secondary
                // progress get colorControlNormal, and its progress gets colorControlActivated.
                if (resId == R.drawable.abc_seekbar_track_material) {
                    LayerDrawable ld = (LayerDrawable) drawable;
                    Drawable background = ld.findDrawableByLayerId(android.R.id.background);
                    int normalColor = ThemeUtils.getThemeColor(context, R.attr.colorControlNormal);
                    PorterDuff.Mode defaultMode = TintDrawableManager.DEFAULT_MODE;
                    DefaultTintCallback.setPorterDuffColorFilter(background, normalColor);
                    DefaultTintCallback.setPorterDuffColorFilter(ld.findDrawableByLayerId(android.R.id.secondaryProgress),
                            ThemeUtils.getThemeColor(context, R.attr.colorControlNormal));
                    DefaultTintCallback.setPorterDuffColorFilter(ld.findDrawableByLayerId(android.R.id.progress),
                            ThemeUtils.getThemeColor(context, R.attr.colorControlActivated));
                } else if (resId == R.drawable.abc_ratingbar_material ||
                        resId == R.drawable.abc_ratingbar_indicator_material ||
                        resId == R.drawable.abc_ratingbar_small_material) {
                    // For rating bars, the background gets the disabled variant of
                    // colorControlNormal, while secondary progress and progress both get
                    // colorControlActivated.
                    LayerDrawable ld = (LayerDrawable) drawable;
                    Drawable background = ld.findDrawableByLayerId(android.R.id.background);
                    int disabledColor = ThemeUtils.getDisabledThemeColor(context, R.attr.colorControlNormal);
                    PorterDuff.Mode defaultMode = TintDrawableManager.DEFAULT_MODE;
                    DefaultTintCallback.setPorterDuffColorFilter(background, disabledColor);
                    Drawable secondaryProgress = ld.findDrawableByLayerId(android.R.id.secondaryProgress);
                    DefaultTintCallback.setPorterDuffColorFilter(secondaryProgress,
                            ThemeUtils.getThemeColor(context, R.attr.colorControlActivated));
                    DefaultTintCallback.setPorterDuffColorFilter(ld.findDrawableByLayerId(android.R.id.progress),
                            ThemeUtils.getThemeColor(context, R.attr.colorControlActivated));
                } else {
                    // Any other id falls back to the per-id color filters, and failIfNotKnown
                    // decides whether an unmatched drawable is still returned.
                    final boolean tinted = tintDrawableWithColorFilter(context, resId, drawable);
                    if (!tinted && failIfNotKnown) {
                        // If the drawable can't be tinted, return null
                        drawable = null;
                    }
                }
            }
        }

        // Finally return the drawable
        if (drawable != null) {
            TintModeUtils.fixTintMode(drawable);
        }

        return drawable;
    }

    /**
     * Cache type for getPorterDuffColorFilter; its size comes from the constructor argument.
     */
    public static final class ColorFilterCache extends LruMemoryCache<Integer, PorterDuffColorFilter> {
        public ColorFilterCache(int maxSize) {
            super(maxSize);
        }
    }
}
