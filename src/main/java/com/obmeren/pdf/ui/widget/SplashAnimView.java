/*
 * Drives a splash onboarding carousel. Banner pages from bannerItems are shown one at a time in
 * two MediaView instances that swap roles, and the incoming view fades and slides in over the
 * outgoing one. onFinishInflate wires the continue button, sizes both media views and builds one
 * navigation dot per page. showItem plays a page's item, updates the title and dots, and asks for
 * the next item when playback completes. A click on continue advances to the next page; after the
 * last page it tells the listener to stop and releases both players.
 */
package com.obmeren.pdf.ui.widget;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.LazyKt;
import kotlin.Pair;

import pdf.document.scanner.pro.R;

import unnamed.AppContextHolder;
import unnamed.DeviceUtils;
import kotlin.Lazy;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;
import unnamed.ResourceUtils;

public final class SplashAnimView extends ConstraintLayout implements View.OnClickListener {
    public static final int DEFAULT_STYLE = 0;

    public final int selectedDotRes;
    public final int normalDotRes;
    public final int dotMarginLeft;
    public final int normalDotWidth;
    public final int dotHeight;
    public final int selectedDotWidth;
    /**
     * Page whose dot is highlighted; -1 before any page is shown, and -1 % childCount stays -1, so
     * getChildAt returns null and no dot is reset on the first call.
     */
    public int selectedIndex;

    public AnimListener animListener;

    //目前播放的videoview
    public MediaView currentVideoView;
    //前一个视频
    public MediaView previousVideoView;

    /**
     * Single transition animator, configured in the constructor and started on every page change
     * except the first.
     */
    public final ValueAnimator fadeAnimator = new ValueAnimator();

    /**
     * Each lookup runs on first access; the getters below throw if findViewById returned null.
     */
    public final Lazy videoView1 = LazyKt.lazy(() -> (MediaView) findViewById(R.id.video_view_1));
    public final Lazy videoView2 = LazyKt.lazy(() -> (MediaView) findViewById(R.id.video_view_2));
    public final Lazy navDotLayout = LazyKt.lazy(() -> (ViewGroup) findViewById(R.id.nav_dot_layout));
    public final Lazy continueLayout = LazyKt.lazy(() -> (ViewGroup) findViewById(R.id.btn_continue_layout));
    public final Lazy bannerTitle = LazyKt.lazy(() -> (TextView) findViewById(R.id.banner_title));

    /**
     * Three pages, each holding one image item; the list index is the page and the array index is
     * the item within that page.
     */
    public final ArrayList<BannerItem[]> bannerItems = CollectionsKt.arrayListOf(new BannerItem[][]{
            {new BannerItem(R.drawable.boot_guide_banner_01, ResourceUtils.getString(R.string.billing_splash_boot_guide_banner_01))},
            {new BannerItem(R.drawable.boot_guide_banner_02, ResourceUtils.getString(R.string.billing_splash_boot_guide_banner_02))},
            {new BannerItem(R.drawable.boot_guide_banner_03, ResourceUtils.getString(R.string.billing_splash_boot_guide_banner_03))}
    });
    /**
     * Holds (page, item index); starting at (-1, -1) makes the first showItem a page change and
     * makes the first continue click go to page 0.
     */
    public Pair<Integer, Integer> currentPosition = new Pair<>(-1, -1);

    /**
     * Value holder for one banner entry; only resId and title vary between instances, and the
     * other fields are fixed constants.
     */
    public static final class BannerItem {
        //图片 type=2，其余为视频
        public final int type = 2;

        public final String path = "";
        public final int resId;
        public final boolean loop = false;
        public final String title;

        public BannerItem(int resId, String title) {
            this.resId = resId;
            this.title = title;
        }

        @Override
        public final int hashCode() {
            // Data-class style hash: type, path, resId, loop and title are folded in that order
            // with multiplier 31.
            int i = (Integer.hashCode(this.type) * 31 + this.path.hashCode()) * 31;
            int i1 = (Integer.hashCode(this.resId) + i) * 31;
            int i2 = (Boolean.hashCode(this.loop) + i1) * 31;
            return this.title.hashCode() + i2;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Info(type=").append(this.type).append(", path=").append(this.path).append(", resId=").append(this.resId).append(", loop=").append(this.loop).append(", title=");
            return sb.append(this.title).append(")").toString();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BannerItem)) {
                return false;
            }
            BannerItem item = (BannerItem) obj;
            // Compares all five fields; since three are constants, two items are equal exactly
            // when resId and title match.
            return this.type == item.type && Intrinsics.areEqual(this.path, item.path) && this.resId == item.resId && this.loop == item.loop && Intrinsics.areEqual(this.title, item.title);
        }
    }

    private final TextView getBannerTitle() {
        Object value = this.bannerTitle.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (TextView) value;
    }

    private final ViewGroup getContinueLayout() {
        Object value = this.continueLayout.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ViewGroup) value;
    }

    private final ViewGroup getNavDotLayout() {
        Object value = this.navDotLayout.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (ViewGroup) value;
    }

    private final MediaView getVideoView1() {
        Object value = this.videoView1.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (MediaView) value;
    }

    private final MediaView getVideoView2() {
        Object value = this.videoView2.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (MediaView) value;
    }

    public SplashAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_STYLE);
    }

    @Override
    public final void onClick(View v) {
        // Only the continue button is handled; a null view or any other view has no effect.
        Integer id = v != null ? Integer.valueOf(v.getId()) : null;
        if (id != null && id.intValue() == R.id.btn_continue_layout) {
            // Example: with 3 pages and currentPosition at page 1, position becomes 2 and page 2
            // is shown; from page 2, position becomes 3 and the teardown below runs instead.
            int position = ((Number) this.currentPosition.getFirst()).intValue() + 1;
            if (position < this.bannerItems.size()) {
                showItem(position, 0);
                return;
            }
            AnimListener animListener = this.animListener;
            if (animListener != null) {
                animListener.stop();
            }
            // end() brings a running fade to its final values at once, before the players are
            // released.
            ValueAnimator valueAnimator = this.fadeAnimator;
            if (valueAnimator != null) {
                valueAnimator.end();
            }
            // Both views are torn down, whichever one is current: each is marked unprepared, and
            // its retriever and player are released and cleared.
            for (MediaView mediaView : new MediaView[]{getVideoView1(), getVideoView2()}) {
                mediaView.prepared = false;
                MediaMetadataRetriever mediaMetadataRetriever = mediaView.metadataRetriever;
                if (mediaMetadataRetriever != null) {
                    // A failing release is swallowed, so the cleanup still reaches the player and
                    // the other view.
                    try {
                        mediaMetadataRetriever.release();
                    } catch (java.io.IOException ignored) {
                    }
                }
                // Cleared even if release threw, so the retriever is not reused.
                mediaView.metadataRetriever = null;
                MediaPlayer mediaPlayer = mediaView.mediaPlayer;
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.release();
                    } catch (Exception unused) {
                    }
                    mediaView.mediaPlayer = null;
                }
            }
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        getContinueLayout().setOnClickListener(this);
        for (MediaView mediaView : new MediaView[]{getVideoView1(), getVideoView2()}) {
            // Width is only known after layout, so the height is set on the first pre-draw, and
            // the listener removes itself so it runs once.
            mediaView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public final boolean onPreDraw() {
                    View view = mediaView;
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Example: a width of 720 px gives a height of 720 * 1920 / 1080 = 1280 px; a
                    // zero width leaves the height as it was.
                    int width = view.getWidth();
                    if (width != 0) {
                        // keep a 1080x1920 portrait aspect ratio
                        view.getLayoutParams().height = (int) ((float) width * 1920 / 1080);
                        // Returning false cancels this draw pass.
                        return false;
                    }
                    return false;
                }
            });
        }
        // Dots are rebuilt from scratch; with a single page no dot is added.
        getNavDotLayout().removeAllViews();
        int size = this.bannerItems.size();
        for (int i = 0; i < size; i++) {
            if (size > 1) {
                ImageView imageView = new ImageView(getContext());
                // The first dot starts selected with the wider width; the others use the normal
                // drawable and width, and each dot sits 10dp from its left neighbour.
                imageView.setImageResource(i == 0 ? this.selectedDotRes : this.normalDotRes);
                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(i == 0 ? this.selectedDotWidth : this.normalDotWidth, this.dotHeight);
                layoutParams.setMargins(this.dotMarginLeft, 0, 0, 0);
                imageView.setLayoutParams(layoutParams);
                getNavDotLayout().addView(imageView);
            }
        }
    }

    public final void setAnimListener(AnimListener animlistener) {
        Intrinsics.checkNotNullParameter(animlistener, "animListener");
        this.animListener = animlistener;
    }

    /**
     * Shows item itemIndex of the given page. Indices out of range do nothing, so onCompletion past
     * the last item simply stops advancing.
     */
    public final void showItem(int page, int itemIndex) {
        BannerItem item;
        // getOrNull makes an unknown page or item index a no-op instead of an exception.
        BannerItem[] bannerItemArray = (BannerItem[]) CollectionsKt.getOrNull(this.bannerItems, page);
        if (bannerItemArray != null && (item = (BannerItem) ArraysKt.getOrNull(bannerItemArray, itemIndex)) != null) {
            // Views are swapped only when the page changes; moving to another item of the same
            // page keeps the current view.
            if (page != ((Number) this.currentPosition.getFirst()).intValue()) {
                AnimListener animListener = this.animListener;
                if (animListener != null) {
                    animListener.onItemSelected(page);
                }
                MediaView mediaView = this.currentVideoView;
                // On the first page, view 1 becomes current without a fade; on later pages the two
                // views swap, the new current view is brought in front, and the fade runs.
                if (mediaView == null) {
                    this.currentVideoView = getVideoView1();
                    this.previousVideoView = getVideoView2();
                } else {
                    this.currentVideoView = this.previousVideoView;
                    this.previousVideoView = mediaView;
                    if (this.currentVideoView != null) {
                        this.currentVideoView.bringToFront();
                    }
                    this.fadeAnimator.start();
                }
            }
            this.currentPosition = new Pair<>(page, itemIndex);
            MediaView mediaView2 = this.currentVideoView;
            if (mediaView2 != null) {
                // A new listener is set on each call; on completion it reads currentPosition as it
                // is then and requests the next item, which getOrNull turns into a no-op after the
                // page's last item.
                mediaView2.setListener(new MediaView.DefaultPlayerListener() {
                    @Override
                    public final void onCompletion(MediaPlayer mediaPlayer) {
                        SplashAnimView.this.showItem(((Number) SplashAnimView.this.currentPosition.getFirst()).intValue(), ((Number) SplashAnimView.this.currentPosition.getSecond()).intValue() + 1);
                    }
                });
            }
            // Type 2 items show a still drawable, and other types would play the asset at path;
            // since type is a constant 2, every current item takes the first branch.
            if (item.type == 2) {
                MediaView mediaView3 = this.currentVideoView;
                if (mediaView3 != null) {
                    mediaView3.setLooping(item.loop);
                }
                MediaView mediaView4 = this.currentVideoView;
                if (mediaView4 != null) {
                    mediaView4.setDefaultImage(item.resId);
                }
                getBannerTitle().setText(item.title);
                MediaView mediaView5 = this.currentVideoView;
                if (mediaView5 != null) {
                    mediaView5.start();
                }
            } else {
                MediaView mediaView6 = this.currentVideoView;
                if (mediaView6 != null) {
                    mediaView6.setLooping(item.loop);
                }
                MediaView mediaView7 = this.currentVideoView;
                if (mediaView7 != null) {
                    mediaView7.setAssertDataSource(item.path);
                }
                getBannerTitle().setText(item.title);
                MediaView mediaView8 = this.currentVideoView;
                if (mediaView8 != null) {
                    mediaView8.start();
                }
            }
            int childCount = getNavDotLayout().getChildCount();
            // Dot indices wrap by the child count: for page 1 with 3 dots, dot 1 gets the selected
            // drawable, and then the dot at the previous selectedIndex is reset to normal.
            View childAt = getNavDotLayout().getChildAt(page % childCount);
            ImageView imageView = childAt instanceof ImageView ? (ImageView) childAt : null;
            if (imageView != null) {
                imageView.setImageResource(this.selectedDotRes);
            }
            View childAt2 = getNavDotLayout().getChildAt(this.selectedIndex % childCount);
            ImageView imageView2 = childAt2 instanceof ImageView ? (ImageView) childAt2 : null;
            if (imageView2 != null) {
                imageView2.setImageResource(this.normalDotRes);
            }
            this.selectedIndex = page;
            // Rewrites every dot's size so the current page's dot gets selectedDotWidth and the
            // others get normalDotWidth, all at dotHeight.
            Iterator it = RangesKt.until(0, childCount).iterator();
            while (it.hasNext()) {
                int nextInt = ((IntIterator) it).nextInt();
                int dotWidth = nextInt == page % childCount ? this.selectedDotWidth : this.normalDotWidth;
                View childAt3 = getNavDotLayout().getChildAt(nextInt);
                if (childAt3 != null) {
                    ViewGroup.LayoutParams layoutParams = childAt3.getLayoutParams();
                    layoutParams.width = dotWidth;
                    layoutParams.height = this.dotHeight;
                    childAt3.setLayoutParams(layoutParams);
                }
            }
        }
    }

    public SplashAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.selectedDotRes = R.drawable.shape_splash_dot_select_bg;
        this.normalDotRes = R.drawable.shape_splash_dot_normal_bg;
        // The application context is used to convert 10dp; it must already be set, or checkNotNull
        // throws.
        Context appContext = AppContextHolder.appContext;
        Intrinsics.checkNotNull(appContext);
        this.dotMarginLeft = DeviceUtils.dpToPx(appContext, 10.0f);
        this.normalDotWidth = (int) ResourceUtils.getDimension(R.dimen.item_details_banner_nav_dot_width1);
        this.dotHeight = (int) ResourceUtils.getDimension(R.dimen.item_details_banner_nav_dot_height1);
        this.selectedDotWidth = (int) ResourceUtils.getDimension(R.dimen.item_details_banner_nav_dot_width2);
        this.selectedIndex = -1;
        // Progress runs from 0 to 1 over one second; the update listener below turns it into alpha
        // and horizontal offset.
        this.fadeAnimator.setFloatValues(0.0f, 1.0f);
        this.fadeAnimator.setDuration(1000L);
        this.fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                // The old view fades out as the new one fades in and slides in from half the
                // screen width (integer halving), reaching translationX 0 at progress 1.
                if (animation.getAnimatedValue() instanceof Float) {
                    float progress = (Float) animation.getAnimatedValue();
                    if (previousVideoView != null) {
                        previousVideoView.setAlpha(1 - progress);
                    }
                    if (currentVideoView != null) {
                        currentVideoView.setAlpha(progress);
                        DisplayMetrics metrics = new DisplayMetrics();
                        WindowManager windowManager = (WindowManager) AppContextHolder.appContext.getSystemService(Context.WINDOW_SERVICE);
                        windowManager.getDefaultDisplay().getMetrics(metrics);
                        // Example: on a 1080 px wide screen, progress 0.25 gives 540 * 0.75 = 405
                        // px of offset.
                        currentVideoView.setTranslationX(metrics.widthPixels / 2 * (1 - progress));
                    }
                }
            }
        });
        this.fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
                // When the fade ends, the outgoing view is paused and flagged as stopped.
                MediaView mediaView = SplashAnimView.this.previousVideoView;
                if (mediaView != null) {
                    mediaView.pause();
                    mediaView.stopped = true;
                }
            }
        });
    }

    /**
     * Callbacks for the host: onItemSelected receives each newly shown page index, and stop is
     * called after the continue click on the last page; start has no caller in this class.
     */
    public interface AnimListener {
        void start();

        void stop();

        void onItemSelected(int position);
    }
}
