/*
 * Routes LiveData emissions to one of eight screen handlers chosen by the case number given at
 * construction, with the owner cast to the screen type that case expects. Cases update an export
 * summary, OCR language selection and ordering, history lists, the OCR history editor's tab pager,
 * a word-read text view, and a purchase sheet after a successful billing result. Each case number
 * must be paired with a matching owner and value type, since a mismatch fails with
 * ClassCastException on the first emission. Most cases throw when the owner's binding, adapter or
 * model is still null.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billing.compat2.PayFragmentProxy;
import com.android.billing.compat2.PayManager;
import com.zalratec.pdf.function.export.ConvertFragment;
import com.zalratec.pdf.function.history.item.HistoryItemAdapter;
import com.zalratec.pdf.function.history.item.HistoryItemFragment;
import com.zalratec.pdf.function.history.item.HistoryViewModel;
import com.obmeren.pdf.bean.SignBean;
import com.obmeren.pdf.function.edit.EditFragment;
import com.obmeren.pdf.function.history.HistoryDataModel;
import com.obmeren.pdf.function.ocr.history.OCRHistoryItemEditFragment;
import com.obmeren.pdf.function.ocr.history.OCRWordReadFragment;
import com.obmeren.pdf.function.ocr.history.TableViewPager2Adapter;
import com.obmeren.pdf.function.pdf.PdfDocument;
import com.obmeren.pdf.ui.widget.tab.SegmentTabLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Result;
import kotlin.Triple;

import pdf.document.scanner.pro.R;

public final class DispatchingObserver implements Observer {
    /**
     * Any value outside 0 to 6 falls to the purchase branch.
     */
    public final int caseId;
    public final Object owner;

    public DispatchingObserver(Object obj, int i) {
        this.caseId = i;
        this.owner = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.caseId) {
            case 0:
                ConvertFragment convertFragment = (ConvertFragment) this.owner;
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(convertFragment, "this$0");
                ExportBinding exportBinding = convertFragment.binding;
                // A null binding throws rather than dropping the value, and a null string fails
                // checkNotNull.
                if (exportBinding != null) {
                    Intrinsics.checkNotNull(str);
                    exportBinding.summaryPreference.setSummary(str);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                EditFragment editFragment = (EditFragment) this.owner;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(editFragment, "this$0");
                ScannerViewBinding scannerViewBinding = editFragment.binding;
                if (scannerViewBinding != null) {
                    Intrinsics.checkNotNull(list);
                    // The emitted list becomes the OCR view's selected languages; a null list
                    // fails checkNotNull.
                    scannerViewBinding.ocrView.setSelectedLanguage(list);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 2:
                LangSetFragment langSetFragment = (LangSetFragment) this.owner;
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(langSetFragment, "this$0");
                OcrLanguageAdapter ocrLanguageAdapter = langSetFragment.settingAdapter;
                if (ocrLanguageAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingAdapter");
                    throw null;
                }
                Intrinsics.checkNotNull(str2);
                // The selection is stored and redrawn first; setData below then replaces the shown
                // data with the reordered copy.
                ocrLanguageAdapter.selectedLanguage = str2;
                ocrLanguageAdapter.notifyDataSetChanged();
                List<LanguageItem> data = ocrLanguageAdapter.getData();
                Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
                String selectedLanguage = ocrLanguageAdapter.selectedLanguage;
                ArrayList arrayList = new ArrayList();
                // Items other than the selected language keep their order after the selected ones
                ArrayList otherItems = new ArrayList();
                for (LanguageItem languageItem : data) {
                    if (!Intrinsics.areEqual(languageItem.language, selectedLanguage)) {
                        otherItems.add(languageItem);
                    }
                }
                // minus removes every element found in otherItems, leaving only items whose
                // language equals the selection, in their original order; e.g. en, fr, de with fr
                // selected becomes fr, en, de.
                arrayList.addAll((Collection) CollectionsKt.minus(data, otherItems));
                arrayList.addAll(otherItems);
                ocrLanguageAdapter.setData(arrayList);
                return;
            case 3:
                HistoryFragment2 historyFragment2 = (HistoryFragment2) this.owner;
                Intrinsics.checkNotNullParameter(historyFragment2, "this$0");
                HistoryDataModel historyDataModel = historyFragment2.historyDataModel;
                if (historyDataModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("historyDataModel");
                    throw null;
                }
                // Passes the model's current items back into setItems, so its handling reruns with
                // the same data.
                historyDataModel.setItems(historyDataModel.items);
                return;
            case 4:
                List list2 = new ArrayList((List) obj);
                boolean z = HistoryItemFragment.jumpToEdit;
                HistoryItemFragment historyItemFragment = (HistoryItemFragment) this.owner;
                Intrinsics.checkNotNullParameter(historyItemFragment, "this$0");
                HistoryViewModel historyViewModel = historyItemFragment.viewModel;
                if (historyViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("historyViewModel");
                    throw null;
                }
                List<OcrItem> mutableList = CollectionsKt.toMutableList((Collection) historyViewModel.items);
                // The shared static selectedPaths is rebuilt from the view model's items, not from
                // the emitted list.
                HistoryItemFragment.selectedPaths.clear();
                for (OcrItem ocrItem : mutableList) {
                    HistoryItemFragment.selectedPaths.add(ocrItem.path);
                }
                mutableList.size();
                // Outside select mode an extra "add" row is appended to the end of a copy of the
                // emitted list, so a list delivered again gets it once and a read-only one can take it.
                if (!historyItemFragment.selectMode) {
                    list2.add(new HistoryListItem(R.layout.history_list_add_item_data, new OcrItem(), null, 12));
                }
                HistoryItemAdapter historyItemAdapter = historyItemFragment.historyAdapter;
                if (historyItemAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("historyAdapter");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(list2, "items");
                // The adapter list is replaced wholesale and fully redrawn.
                historyItemAdapter.items = list2;
                historyItemAdapter.notifyDataSetChanged();
                return;
            case 5:
                Triple triple = (Triple) obj;
                OCRHistoryItemEditFragment oCRHistoryItemEditFragment = (OCRHistoryItemEditFragment) this.owner;
                Intrinsics.checkNotNullParameter(oCRHistoryItemEditFragment, "this$0");
                // The triple carries the document, the OCR item and an optional result event, in
                // that order; the first two are stored as they are.
                PdfDocument pdfDocument = (PdfDocument) triple.component1();
                OcrItem ocrItem2 = (OcrItem) triple.component2();
                OcrResultEvent ocrResultEvent = (OcrResultEvent) triple.component3();
                oCRHistoryItemEditFragment.pdfBean = pdfDocument;
                oCRHistoryItemEditFragment.ocrBean = ocrItem2;
                // With no result event, one is built whose image path and id both take the value
                // of getImagePathOrEmpty, then prepared and registered before use.
                if (ocrResultEvent == null) {
                    ocrResultEvent = new OcrResultEvent();
                    ocrResultEvent.imagePath = ocrResultEvent.eventId = oCRHistoryItemEditFragment.getImagePathOrEmpty();
                    ocrResultEvent.prepare();
                    OcrBeanRegistry.register(ocrResultEvent);
                }
                oCRHistoryItemEditFragment.historyBean = ocrResultEvent;
                Context context = oCRHistoryItemEditFragment.getContext();
                // The pager is built only while the fragment has a context; otherwise the beans
                // are still stored but the UI is not touched.
                if (context != null) {
                    OcrHistoryItemEditBinding binding = oCRHistoryItemEditFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    SegmentTabLayout segmentTabLayout = (SegmentTabLayout) binding.switchTab;
                    Intrinsics.checkNotNullExpressionValue(segmentTabLayout, "switchTab");
                    OcrHistoryItemEditBinding binding2 = oCRHistoryItemEditFragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewPager2 viewPager2 = (ViewPager2) binding2.ocrHistoryContent;
                    Intrinsics.checkNotNullExpressionValue(viewPager2, "ocrHistoryContent");
                    // A new binder and adapter are created on each emission, replacing the
                    // fragment's previous adapter.
                    TabPagerBinder tabPagerBinder = new TabPagerBinder(context, segmentTabLayout, viewPager2);
                    LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(oCRHistoryItemEditFragment);
                    final TableViewPager2Adapter tableViewPager2Adapter = new TableViewPager2Adapter(context, lifecycleScope);
                    tableViewPager2Adapter.setTabTitles(oCRHistoryItemEditFragment.tabTitles);
                    SignBean signBean = new SignBean(oCRHistoryItemEditFragment.getImagePathOrEmpty());
                    // Page 0 is refreshed only when the sign bean differs from the adapter's
                    // current one; page 1 is handled the same way for the result event.
                    if (!signBean.equals(tableViewPager2Adapter.signBean)) {
                        tableViewPager2Adapter.signBean = signBean;
                        tableViewPager2Adapter.notifyItemChanged(0);
                    }
                    OcrResultEvent ocrResultEvent2 = oCRHistoryItemEditFragment.historyBean;
                    if (!Intrinsics.areEqual(ocrResultEvent2, tableViewPager2Adapter.resultEvent)) {
                        tableViewPager2Adapter.resultEvent = ocrResultEvent2;
                        tableViewPager2Adapter.notifyItemChanged(1);
                    }
                    tableViewPager2Adapter.successListener = new CreateSuccessListener(oCRHistoryItemEditFragment, context, 1);
                    tableViewPager2Adapter.adapterListener = new HistoryEditCallback(oCRHistoryItemEditFragment, 0);
                    oCRHistoryItemEditFragment.adapter = tableViewPager2Adapter;
                    TableViewPager2Adapter adapter = oCRHistoryItemEditFragment.getAdapter();
                    tabPagerBinder.adapter = adapter;
                    // Titles are resolved from string resources in tab order; with no tab items,
                    // setTabData is not called and the tab bar keeps its labels.
                    List<TabItem> tabItems = adapter.getTabItems();
                    if (tabItems != null) {
                        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(tabItems, 10));
                        for (TabItem tabItem : tabItems) {
                            arrayList2.add(tabPagerBinder.context.getString(tabItem.titleRes));
                        }
                        String[] titles = (String[]) arrayList2.toArray(new String[0]);
                        tabPagerBinder.tabLayout.setTabData(titles);
                    }
                    // The adapter is attached last, after titles and listeners are set.
                    tabPagerBinder.viewPager.setAdapter(adapter);
                    return;
                }
                return;
            case 6:
                String str3 = (String) obj;
                OCRWordReadFragment ocrWordReadFragment = (OCRWordReadFragment) this.owner;
                Intrinsics.checkNotNullParameter(ocrWordReadFragment, "this$0");
                TextView textView = ocrWordReadFragment.getBinding().contentView;
                // A null content view makes the emission a no-op.
                if (textView != null) {
                    textView.setText(str3);
                    return;
                }
                return;
            default:
                Result result = (Result) obj;
                PayFragmentProxy payFragmentProxy = (PayFragmentProxy) this.owner;
                Intrinsics.checkNotNullParameter(payFragmentProxy, "this$0");
                // Failed results are ignored.
                if (Result.isSuccess_impl(result.unbox_impl())) {
                    PayManager.instance.getClass();
                    // Purchases are queried with a null argument; the sheet opens only when at
                    // least one purchase comes back.
                    Collection purchases = PayManager.getPurchases(null);
                    if (purchases != null && !purchases.isEmpty()) {
                        Dialog sheetDialog = payFragmentProxy.sheetDialog;
                        // A sheet already showing is left alone, so repeated emissions don't stack
                        // dialogs; a missing or hidden one is recreated and kept in sheetDialog.
                        if (sheetDialog == null || !sheetDialog.isShowing()) {
                            Dialog dialog = payFragmentProxy.createDialog(new PayDialogAction(payFragmentProxy, 0));
                            payFragmentProxy.sheetDialog = dialog;
                            // createDialog may return null, in which case nothing is shown and
                            // sheetDialog is left null.
                            if (dialog != null) {
                                dialog.show();
                            }
                        }
                    }
                    return;
                }
                return;
        }
    }
}
