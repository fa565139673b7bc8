/*
 * Holds five objects set by either of two constructors. With the first constructor, get asks each
 * stored object, as a Provider, for a value and builds a ScannerState from the five results. The
 * second constructor puts views and callbacks into the same five fields.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.obmeren.pdf.ui.widget.tab.SegmentTabLayout;

public final class ScannerStateProvider implements Provider {
    public final Object firstProvider;
    public final Object secondProvider;
    public final Object thirdProvider;
    public final Object fourthProvider;
    public final Object fifthProvider;

    public ScannerStateProvider(CaptureTracker mainProvider, FrameAnalyzer ioProvider, ProviderFactory2 defaultProvider) {
        // The first two fields come from shared holder instances, not from arguments, so every
        // provider built this way shares them.
        DefaultScheduler main = DefaultScheduler.Holder.INSTANCE;
        DefaultExecutor io = DefaultExecutor.Holder.INSTANCE;
        this.firstProvider = main;
        this.secondProvider = io;
        this.thirdProvider = mainProvider;
        this.fourthProvider = ioProvider;
        this.fifthProvider = defaultProvider;
    }

    @Override
    public Object get() {
        // Providers are queried in field order, and each result is cast to the type ScannerState
        // takes. A mismatched type throws ClassCastException, and every call builds a new
        // ScannerState.
        PageData first = (PageData) ((Provider) this.firstProvider).get();
        PageData second = (PageData) ((Provider) this.secondProvider).get();
        SettingsStore third = (SettingsStore) ((Provider) this.thirdProvider).get();
        ConfigStore fourth = (ConfigStore) ((Provider) this.fourthProvider).get();
        DeviceInfo fifth = (DeviceInfo) ((Provider) this.fifthProvider).get();
        Object result = new ScannerState(first, second, third, fourth, fifth);
        return result;
    }

    /**
     * Stores scaleFrameView, scanProgressListener, viewStateCallback, viewPager and
     * segmentTabLayout in the five fields in that order.
     */
    public ScannerStateProvider(ConstraintLayout rootView, View scaleFrameView, ProgressListener scanProgressListener, ViewStateCallback viewStateCallback, ViewPager2 viewPager, SegmentTabLayout segmentTabLayout) {
        this.firstProvider = scaleFrameView;
        this.secondProvider = scanProgressListener;
        this.thirdProvider = viewStateCallback;
        this.fourthProvider = viewPager;
        this.fifthProvider = segmentTabLayout;
    }
}
