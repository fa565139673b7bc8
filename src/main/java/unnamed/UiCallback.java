/*
 * Packs twelve small UI callbacks into one Function1: invoke picks a branch by kind (0 to 10, or
 * the default for any other value) and casts owner and the argument to the types that branch
 * needs. Branches update a capture tab, react to editing and history-operation failures, set pen
 * width, move or clamp views, run a runnable on success, toggle the signature-history button, and
 * refresh search results or history data. Each branch returns Unit.INSTANCE or throws, and a
 * late-initialised field still null raises an uninitialised-property exception instead of a
 * NullPointerException.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.lanredex.pdfsdk.reader.PEditView;
import com.zalratec.pdf.function.history.item.HistoryItemFragment;
import com.zalratec.pdf.function.history.item.HistoryViewModel;
import com.obmeren.pdf.function.edit.EditFragment;
import com.obmeren.pdf.function.filter.FilterFragment;
import com.obmeren.pdf.function.history.HistoryOperateFragment;
import com.obmeren.pdf.function.sign.HandwrittenSignatureActivity;
import com.obmeren.pdf.ui.CaptureFragment;
import com.obmeren.pdf.ui.PayView3;
import com.obmeren.pdf.ui.widget.LoadingView2;
import com.obmeren.pdf.ui.widget.ScrollTextResultView;
import com.obmeren.pdf.ui.widget.StableTabView;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class UiCallback implements Function1 {
    /**
     * Chooses the branch in invoke; any value outside 0 to 10 runs the scroll-clamping default.
     */
    public final int kind;
    /**
     * Object the branch acts on; its required type differs per kind, so a mismatch throws
     * ClassCastException in invoke.
     */
    public final Object owner;

    public UiCallback(Object owner, int kind) {
    this.kind = kind;
    this.owner = owner;
}
    @Override
    public final Object invoke(Object param) {
        switch (kind) {
            // Kind 0: owner is a CaptureFragment and param the tab index; the tab view is set
            // first, then onTabSelected runs with the same index.
            case 0: {
                Integer tab = (Integer) param;
                float f = CaptureFragment.DEFAULT_OFFSET;
                CaptureFragment captureFragment = (CaptureFragment) owner;
                Intrinsics.checkNotNullParameter(captureFragment, "this$0");
                CaptureBinding binding = captureFragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // A null tab fails here, before unboxing.
                Intrinsics.checkNotNull(tab);
                int intValue = tab;
                ((StableTabView) binding.tabView).setInitTab(intValue);
                captureFragment.onTabSelected(tab);
                return Unit.INSTANCE;
            }
            // Kind 1: on an error, attaches a ClickAction of kind 1 to the word loading dialog.
            case 1: {
                Throwable it = (Throwable) param;
                EditFragment fragment = (EditFragment) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                it.toString();
                fragment.getWordLoadingDialog().setAction(new ClickAction(fragment, 1));
                return Unit.INSTANCE;
            }
            // Kind 2: param indexes ReadingEditController.strokeOptions, and that entry's width
            // becomes the pen stroke width.
            case 2: {
                int index = ((Integer) param).intValue();
                PEditView pdfContent = (PEditView) owner;
                Intrinsics.checkNotNullParameter(pdfContent, "$pdfContent");
                pdfContent.setPenStrokeWidth(ReadingEditController.strokeOptions.get(index).width);
                return Unit.INSTANCE;
            }
            // Kind 3: param is applied directly as the filter name view's horizontal translation
            // in pixels.
            case 3: {
                float progress = ((Float) param).floatValue();
                FilterFragment filterFragment = (FilterFragment) owner;
                Intrinsics.checkNotNullParameter(filterFragment, "this$0");
                View view = filterFragment.filterNameView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filterNameView");
                    throw null;
                }
                view.setTranslationX(progress);
                return Unit.INSTANCE;
            }
            // Kind 4: owner is a Runnable run only when the pair's first value is true; false does
            // nothing, and a null first throws on unboxing.
            case 4: {
                ResultPair resultPair = (ResultPair) param;
                Runnable r = (Runnable) owner;
                Intrinsics.checkNotNullParameter(r, "$runnable");
                Intrinsics.checkNotNullParameter(resultPair, "it");
                if (((Boolean) resultPair.first).booleanValue()) {
                    r.run();
                }
                return Unit.INSTANCE;
            }
            // Kind 5 only checks that owner is non-null.
            case 5: {
                Void it = (Void) param;
                ScreenHost screenHost = (ScreenHost) owner;
                Intrinsics.checkNotNullParameter(screenHost, "this$0");
                return Unit.INSTANCE;
            }
            // Kind 6: stores the flag in startFromHistory, then hides the history-signature button
            // (8 is View.GONE) when true or shows it (0 is View.VISIBLE) when false; a null flag
            // throws on unboxing.
            case 6: {
                Boolean visible = (Boolean) param;
                HandwrittenSignatureActivity activity = (HandwrittenSignatureActivity) owner;
                int i6 = HandwrittenSignatureActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                boolean fromHistory = activity.startFromHistory = visible;
                View btnHistorySignature = activity.btnHistorySignature;
                if (btnHistorySignature == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnHistorySignature");
                    throw null;
                }
                btnHistorySignature.setVisibility(fromHistory ? 8 : 0);
                return Unit.INSTANCE;
            }
            // Kind 7: the passed list itself becomes the adapter's items and every row is
            // refreshed.
            case 7: {
                List list = (List) param;
                HistoryFragment2 fragment2 = (HistoryFragment2) owner;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                SearchAdapter searchAdapter = fragment2.searchAdapter;
                if (searchAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchAdapter");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(list, "items");
                searchAdapter.items = list;
                searchAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
            // Kind 8: publishes the new title, then asks the view model to reload with false.
            case 8: {
                String it = (String) param;
                boolean z = HistoryItemFragment.DEFAULT_FLAG;
                HistoryItemFragment historyItemFragment = (HistoryItemFragment) owner;
                Intrinsics.checkNotNullParameter(historyItemFragment, "this$0");
                historyItemFragment.titleLiveData.setValue(it);
                HistoryViewModel historyViewModel = historyItemFragment.historyViewModel;
                if (historyViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("historyViewModel");
                    throw null;
                }
                historyViewModel.updateData(false);
                return Unit.INSTANCE;
            }
            // Kind 9: on a failed copy or move, hides the loading view, posts the matching failure
            // message, then leaves the screen.
            case 9: {
                Throwable it = (Throwable) param;
                HistoryOperateFragment historyOperateFragment = (HistoryOperateFragment) owner;
                Intrinsics.checkNotNullParameter(historyOperateFragment, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                LoadingView2 loadingView = historyOperateFragment.loadingView;
                if (loadingView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadingView");
                    throw null;
                }
                loadingView.hide();
                String msg2 = null;
                // Only COPY and MOVE are handled; any other operateType throws
                // NoWhenBranchMatchedException after the loading view is already hidden and before
                // any message is posted.
                switch (historyOperateFragment.operateType) {
                    case COPY:
                        msg2 = historyOperateFragment.getString(pdf.document.scanner.pro.R.string.clip_operate_copy_fail);
                        break;
                    case MOVE:
                        msg2 = historyOperateFragment.getString(pdf.document.scanner.pro.R.string.clip_operate_move_fail);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                Intrinsics.checkNotNull(msg2);
                Context context = AppContextHolder.appContext;
                TaskRunnable messageTask = MultiCallback.newRunnable(context, context, msg2);
                // The message runnable is wrapped in a DelayedTask and sent through EventBus
                // rather than shown here.
                EventBus.dispatch(new DelayedTask(0L, 1, messageTask));
                FragmentActivity activity2 = historyOperateFragment.getActivity();
                // Pops only when there is a back-stack entry and state is not yet saved, since
                // popping after state is saved raises IllegalStateException.
                if (activity2 != null && activity2.getSupportFragmentManager().getBackStackEntryCount() > 0 && !activity2.getSupportFragmentManager().isStateSaved()) {
                    activity2.getSupportFragmentManager().popBackStackImmediate();
                }
                return Unit.INSTANCE;
            }
            // Kind 10: when the animator reports back, resets the owner view group to scale 1 on
            // both axes, restoring normal size.
            case 10: {
                Animator animator = (Animator) param;
                int i10 = PayView3.initialIndex;
                ViewGroup it = (ViewGroup) owner;
                Intrinsics.checkNotNullParameter(it, "$it");
                Intrinsics.checkNotNullParameter(animator, "animator");
                it.setScaleX(1.0f);
                it.setScaleY(1.0f);
                return Unit.INSTANCE;
            }
            // Any other kind: moves the ScrollTextResultView by deltaY but keeps its y between 56
            // dp and its own measured height minus 43 dp.
            default: {
                float deltaY = ((Float) param).floatValue();
                int i11 = ScrollTextResultView.DEFAULT_STYLE;
                ScrollTextResultView v = (ScrollTextResultView) owner;
                Intrinsics.checkNotNullParameter(v, "this$0");
                float newY = v.getY() + deltaY;
                float topLimit = DocUtilsKt.dpToPxFloat(56.0f) + 0.0f;
                float bottomLimit = v.getMeasuredHeight() - DocUtilsKt.dpToPxFloat(43.0f);
                // A view measured shorter than both margins together, such as height 0 before
                // layout, gives an empty range and throws here instead of clamping.
                if (topLimit > bottomLimit) {
                    throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + bottomLimit + " is less than minimum " + topLimit + ".");
                }
                // Example: if dpToPxFloat gives 112 and 86 and the height is 800, limits are 112
                // and 714; y 100 with delta -20 becomes 112, and y 700 with delta 30 becomes 714.
                if (newY < topLimit) {
                    newY = topLimit;
                } else if (newY > bottomLimit) {
                    newY = bottomLimit;
                }
                v.setY(newY);
                return Unit.INSTANCE;
            }
        }
    }
}
