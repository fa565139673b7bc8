/*
 * Bundles several unrelated deferred actions into one Function0, choosing the action by kind and
 * casting first and second to the types that action needs. Kind 0 shares a DOCX, and kind 1 wires
 * exposure controls and a brightness analyzer into a capture screen. Kind 2 posts work to a tab
 * view, and kind 3 sets an edit screen's filter flag. Any other kind acknowledges purchases and
 * maps them to product purchases. Pairing a kind with objects of the wrong types fails with
 * ClassCastException only when invoke runs.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;
import android.view.View;

import com.android.billing.compat2.thirdpary.GooglePay;
import com.android.billingclient.api.Purchase;
import com.obmeren.pdf.function.PdfOperationHelper;
import com.obmeren.pdf.function.edit.EditFragment;
import com.obmeren.pdf.ui.BaseShareFragment;
import com.obmeren.pdf.ui.CaptureBrightnessAnalyzer;
import com.obmeren.pdf.ui.CaptureFragment;
import com.obmeren.pdf.ui.widget.CameraFocusLightBar;
import com.obmeren.pdf.ui.widget.ChangeModeView;
import com.obmeren.pdf.ui.widget.StableTabView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class DeferredAction implements Function0 {
    public final Object first;
    public final Object second;
    /**
     * Selects the branch in invoke; every value other than 0 to 3 takes the purchase branch.
     */
    public final int kind;

    public DeferredAction(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;

    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PdfOperationHelper.shareDocx((Context) this.first, (String) this.second);
                return Unit.INSTANCE;
            case 1: {
                CaptureConfig config = (CaptureConfig) this.first;
                CaptureFragment fragment = (CaptureFragment) this.second;
                float scale = CaptureFragment.BRIGHTNESS_SCALE;
                // A null first or second throws here with an exception naming the parameter,
                // before any camera state is touched.
                Intrinsics.checkNotNullParameter(config, "$this_apply");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // 获取曝光补偿
                CameraWrapper wrapper = config.cameraWrapper;
                Object source;
                if (wrapper != null) {
                    source = wrapper.getSource();
                } else {
                    source = null;
                }

                // A missing camera wrapper or source leaves counter null, which skips all exposure
                // setup but still lets the analyzer be installed below.
                SyncCounter counter;
                if (source != null) {
                    counter = ((Camera2Source) source).getCounter();
                } else {
                    counter = null;
                }

                if (counter != null) {
                    synchronized (counter.lock) {

                    }

                    // Reads the device's exposure compensation range from the characteristics held
                    // in counter.parent; a null range fails the following check.
                    Range range = counter.parent.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
                    Intrinsics.checkNotNullExpressionValue(range, "getExposureCompensationRange(...)");
                    Integer lower = (Integer) range.getLower();
                    Integer upper = (Integer) range.getUpper();
                    Intrinsics.checkNotNull(lower);

                    int lowerAbs = Math.abs(lower);
                    Intrinsics.checkNotNull(upper);
                    // Worked example: a range of [-12, 12] gives total 24, minValue -24, progress
                    // 12/24 = 0.5 and middle 0; [-6, 12] gives total 18, minValue -18, progress
                    // about 0.33 and middle 3. A [0, 0] range gives total 0 and a NaN progress.
                    int total = Math.abs(upper) + lowerAbs;
                    int minValue = -(Math.abs(upper) + Math.abs(lower));
                    float progress = (float) Math.abs(lower) / total;
                    int middle = Math.abs(upper + lower) / 2;
                    CaptureBinding binding = fragment.binding;
                    // binding is re-read and checked before each of its three uses; if it is still
                    // unset, UninitializedPropertyAccessException is thrown.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((CameraFocusLightBar) binding.secondaryAction).setBrightnessBarProgressSilent(progress);
                    binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((CameraFocusLightBar) binding.secondaryAction).setBrightnessBarProgress(new BrightnessChangeListener(progress, minValue, total, config));
                    binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ChangeModeView) binding.modeView).setCameraFocusListener(new FocusLightDragCallback(fragment, progress, config, middle));
                }

                // 记录分析亮度
                CaptureBrightnessAnalyzer analyzer = new CaptureBrightnessAnalyzer(fragment);
                // With no image analysis on the config, no analyzer is installed; an unset
                // executor throws instead.
                androidx.camera.core.ue2a analysis = config.imageAnalysis;
                if (analysis != null) {
                    Executor executor = config.executor;
                    if (executor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("executor");
                        throw null;
                    }

                    BrightnessAnalyzerCallback analyzerCallback = new BrightnessAnalyzerCallback(analyzer);
                    // Under analysis.ฤ it calls ห.ษ(), then stores a ResolverDispatcher and the
                    // executor into ห under ห's own lock. ย() runs only when ฮณ was null
                    // beforehand, and ฮณ is then replaced by the new callback.
                    synchronized (analysis.ฤ) {
                        analysis.ห.ษ();
                        androidx.camera.core.ue22 wrapped = analysis.ห;
                        ResolverDispatcher dispatcher = new ResolverDispatcher(analysis, analyzerCallback, 1);
                        synchronized (wrapped.ฤ) {
                            wrapped.ย = dispatcher;
                            wrapped.ห = executor;
                        }

                        if (analysis.ฮณ == null) {
                            analysis.ย();
                        }

                        analysis.ฮณ = analyzerCallback;
                    }
                }

                return Unit.INSTANCE;
            }
            case 2: {
                CaptureFragment fragment = (CaptureFragment) this.first;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                StableTabView tabView = (StableTabView) this.second;
                Intrinsics.checkNotNullParameter(tabView, "$this_apply");
                View stableTabView = fragment.stableTabView;
                if (stableTabView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stableTabView");
                    throw null;
                }
                // The fragment's stableTabView must be initialized; the DispatchRunnable5 of kind
                // 2 is queued on that view instead of running immediately.
                stableTabView.post(new DispatchRunnable5(tabView, 2));
                return Unit.INSTANCE;
            }
            case 3: {
                BaseShareFragment target = (EditFragment) this.first;
                Intrinsics.checkNotNullParameter(target, "this$0");
                FilterBean bean = (FilterBean) this.second;
                // filterEnabled becomes true only for a non-null bean whose enabled flag is set.
                target.filterEnabled = bean == null || !bean.enabled ? false : true;
                return Unit.INSTANCE;
            }
            default: {
                List purchases = (List) this.first;
                Intrinsics.checkNotNullParameter(purchases, "$purchasesList");
                GooglePay pay = (GooglePay) this.second;
                Intrinsics.checkNotNullParameter(pay, "this$0");
                Iterable iterable = (Iterable) purchases;
                // The result list is presized from collectionSizeOrDefault; each purchase is
                // acknowledged if needed before it is converted, so the output keeps the input
                // order.
                ArrayList result = new ArrayList<>(ListUtils2.collectionSizeOrDefault(iterable));
                for (Purchase purchase : (Iterable<Purchase>) iterable) {
                    pay.acknowledgePurchaseIfNeeded(purchase);
                    result.add(GooglePay.Companion.toProductPurchase(purchase));
                }

                // Unlike the other branches, this one returns the converted list rather than Unit.
                return result;
            }
        }

    }
}
