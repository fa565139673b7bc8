/*
 * Runs one single-argument callback body chosen by kind, casting the argument and the captured
 * target to the types that body expects and returning Unit. Kinds 0 to 9 have their own case, and
 * every other kind falls into the default, which resets a view group's scale. A target or argument
 * of the wrong type fails with ClassCastException, and a required field still null raises an
 * uninitialized-property exception naming that field.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;

import com.lanredex.pdfsdk.reader.PEditView;
import com.zalratec.pdf.data.StickerHelper;
import com.zalratec.pdf.function.read.ReadingFragment;
import com.obmeren.pdf.function.filter.FilterFragment;
import com.obmeren.pdf.function.history.HistoryDataModel;
import com.obmeren.pdf.function.history.item.HistoryViewModel;
import com.obmeren.pdf.ui.CaptureFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

/**
 * Function1 shared by several lambdas: {@code kind} selects the body to run and
 * {@code target} holds the object the lambda captured.
 */
public final class MultiDeleteListener implements Function1 {

    /**
     * Fixed at construction; 10 or any other value outside 0 to 9 selects the default body.
     */
    public final int kind;
    /**
     * Cast differently in each case, so it must match the type the chosen kind expects.
     */
    public final Object target;

    public MultiDeleteListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1) {
        Object t = target;
        switch (kind) {
            case 0: {
                Dialog dialog = (Dialog) p1;
                com.obmeren.pdf.ui.BaseShareFragment _this = (com.obmeren.pdf.ui.BaseShareFragment) t;
                // The captured instance is checked for null before the shared helper dismisses
                // through it; the dialog argument itself is not used.
                Intrinsics.checkNotNullParameter(_this, "this$0");
                DocumentDialogs.dismissDialog(_this);
                return Unit.INSTANCE;
            }
            case 1: {
                CaptureResult it = (CaptureResult) p1;
                float f = com.obmeren.pdf.ui.CaptureFragment.ANIMATION_SCALE;
                CaptureFragment _this = (CaptureFragment) t;
                Intrinsics.checkNotNullParameter(_this, "this$0");
                // The fragment takes the result's crop rectangle and bounds as the same
                // references.
                _this.cropRect = it.cropRect;
                _this.bounds = it.bounds;
                return Unit.INSTANCE;
            }
            case 2: {
                // Unboxing the Float means a null argument throws NullPointerException before any
                // size reaches the edit view.
                float sizeInPoints = ((Float) p1).floatValue();
                PEditView pdfContent = (PEditView) t;
                Intrinsics.checkNotNullParameter(pdfContent, "$pdfContent");
                pdfContent.setTextFontSize(sizeInPoints);
                return Unit.INSTANCE;
            }
            case 3: {
                float translationX = ((Float) p1).floatValue();
                FilterFragment _this = (FilterFragment) t;
                Intrinsics.checkNotNullParameter(_this, "this$0");
                View view$iv = _this.filterNameDivider;
                if (view$iv == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filterNameDivider");
                    throw null;
                }
                view$iv.setTranslationX(translationX);
                return Unit.INSTANCE;
            }
            case 4: {
                FrameEvent it = (FrameEvent) p1;
                ScreenHost _this = (ScreenHost) t;
                Intrinsics.checkNotNullParameter(_this, "this$0");
                // Only the event's string form is computed; the screen host is null-checked and
                // nothing else changes.
                Objects.toString(it);
                return Unit.INSTANCE;
            }
            case 5: {
                Dialog dialog = (Dialog) p1;
                HistoryFragment2 _this = (HistoryFragment2) t;
                Intrinsics.checkNotNullParameter(_this, "this$0");
                // With the select-all button selected, clearup receives null instead of a list;
                // otherwise it receives the adapter's checked files. In both branches edit mode is
                // switched off afterwards.
                if (_this.getBtnSelectAll().isSelected()) {
                    HistoryDataModel historyDataModel = _this.historyDataModel;
                    if (historyDataModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("historyDataModel");
                        throw null;
                    }
                    int i = HistoryDataModel.operateFlag;
                    historyDataModel.clearup(null);
                } else {
                    HistoryDataModel historyDataModel2 = _this.historyDataModel;
                    if (historyDataModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("historyDataModel");
                        throw null;
                    }
                    HistoryListAdapter adapter = _this.historyAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
                        throw null;
                    }
                    historyDataModel2.clearup(adapter.getCheckedFiles());
                }
                _this.setEditMode(false);
                return Unit.INSTANCE;
            }
            case 6: {
                List items = new ArrayList((List) p1);
                com.obmeren.pdf.function.history.item.HistoryItemFragment2 _this = (com.obmeren.pdf.function.history.item.HistoryItemFragment2) t;
                Intrinsics.checkNotNullParameter(_this, "this$0");
                HistoryViewModel historyViewModel = _this.historyViewModel;
                if (historyViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("historyViewModel");
                    throw null;
                }
                CollectionUtils.count((Collection) historyViewModel.historyItems).size();
                // Outside select mode, one add-item row is appended to a copy of the list
                // received, so a list delivered again gets it once.
                if (!_this.isSelectMode) {
                    ParamsEvent item = new ParamsEvent(pdf.document.scanner.pro.R.layout.history_list_add_item_data, new OcrItem(), null, 12);
                    items.add(item);
                }
                com.obmeren.pdf.function.history.item.HistoryItemAdapter adapter2 = _this.historyAdapter;
                if (adapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(items, "items");
                // The adapter gets the new list and a full notifyDataSetChanged, so every row is
                // rebound.
                adapter2.items = items;
                adapter2.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
            case 7: {
                List ocrBeans = (List) p1;
                com.obmeren.pdf.function.ocr.OCRResultFragment _this = (com.obmeren.pdf.function.ocr.OCRResultFragment) t;
                Intrinsics.checkNotNullParameter(_this, "this$0");
                // The list is stored on the fragment first; refreshText runs next, and the image
                // adapter then receives the same stored list.
                _this.ocrBeans = ocrBeans;
                _this.refreshText();
                ItemListAdapter itemListAdapter = _this.imageAdapter;
                if (itemListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
                    throw null;
                }
                itemListAdapter.submitList(_this.ocrBeans);
                return Unit.INSTANCE;
            }
            case 8: {
                String it = (String) p1;
                ReadingFragment _this = (ReadingFragment) t;
                Intrinsics.checkNotNullParameter(_this, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                // Removes the sticker cache entry keyed by the delivered string, then decrements
                // pendingCount and passes whether it reached zero or below: pendingCount 1 becomes
                // 0 and passes true, 3 becomes 2 and passes false.
                StickerHelper.stickerCache.remove(it);
                int i2 = --_this.pendingCount;
                ReadingEditController readingEditController = _this.editController;
                if (readingEditController != null) {
                    readingEditController.updateCrownVisibility(i2 <= 0);
                }
                ReadingEditController readingEditController2 = _this.editController;
                // Each step needs editController non-null: menu shown, toolbar hidden, then the
                // PDF view's edit mode and the intercept view are turned off. If the third read
                // finds null, an exception naming editHelper is raised, and a null binding throws
                // NullPointerException.
                if (readingEditController2 != null) {
                    readingEditController2.setMenuVisible(true);
                    ReadingEditController readingEditController3 = _this.editController;
                    if (readingEditController3 != null) {
                        readingEditController3.setToolbarVisible(false);
                        ReadingViewBinding readingViewBinding = _this.binding;
                        Intrinsics.checkNotNull(readingViewBinding);
                        readingViewBinding.pdfView.setEditMode(false);
                        ReadingViewBinding readingViewBinding2 = _this.binding;
                        Intrinsics.checkNotNull(readingViewBinding2);
                        readingViewBinding2.interceptView.setIntercept(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("editHelper");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Throwable it = (Throwable) p1;
                com.obmeren.pdf.function.ocr.recognize.RecognizeFragment _this = (com.obmeren.pdf.function.ocr.recognize.RecognizeFragment) t;
                Intrinsics.checkNotNullParameter(_this, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                // Hides the loading indicator; the throwable is only turned into a string, and it
                // is neither shown nor rethrown.
                _this.showLoading(false);
                String.valueOf(it);
                return Unit.INSTANCE;
            }
            default: {
                android.animation.Animator animator = (android.animation.Animator) p1;
                android.view.ViewGroup it = (android.view.ViewGroup) t;
                Intrinsics.checkNotNullParameter(it, "$it");
                Intrinsics.checkNotNullParameter(animator, "animator");
                // Once the animator reports, both scales of the captured view group go back to 1;
                // the animator is only null-checked.
                it.setScaleX(1.0f);
                it.setScaleY(1.0f);
                return Unit.INSTANCE;
            }
        }
    }
}
