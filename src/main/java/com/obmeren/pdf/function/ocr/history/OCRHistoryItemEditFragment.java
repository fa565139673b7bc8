package com.obmeren.pdf.function.ocr.history;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;

import com.obmeren.pdf.function.PdfOperationHelper;
import com.obmeren.pdf.function.billing.Billing;
import com.obmeren.pdf.function.filter.FilterFragment;
import com.obmeren.pdf.function.pdf.PdfDocument;
import com.obmeren.pdf.function.pdf.PdfManager;
import com.obmeren.pdf.ui.BaseShareFragment;
import com.obmeren.pdf.ui.Navigation;
import com.obmeren.pdf.utils.DialogHelper;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import pdf.document.scanner.pro.R;
import unnamed.AnalyticsTracker;
import unnamed.ContextSupplier;
import unnamed.FilterCacheKey;
import unnamed.FilterNameItem;
import unnamed.FragmentClickHandler;
import unnamed.OcrEditLambda;
import unnamed.OcrItem;
import unnamed.OcrLangSessionViewModel;
import unnamed.OcrResultEvent;
import unnamed.ViewModelUtilsKt;

/**
 * Edit screen for one page image of an OCR history document: loads the page by its document
 * (OcrLangSessionViewModel.initConfigData), shows it and holds the path of the image being edited
 * (rotated, filtered, saved to the album by its extension functions); rotate turns it and save
 * writes the document again (savePage).
 */
public class OCRHistoryItemEditFragment extends BaseShareFragment {

    public PdfDocument pdfBean;
    public OcrItem ocrBean;
    /** The page's OCR result (a fresh one for its image when it was never read). */
    public OcrResultEvent historyBean;
    public OcrLangSessionViewModel viewModel;
    public int pageIndex;
    public int docType;
    public long docId = -1L;

    private String currentImagePath;
    private ImageView imageView;
    /** The sign sheet: a handwritten signature, or one from the album. */
    public final Lazy signActionData = LazyKt.lazy(new OcrEditLambda(this, 1));

    public static OCRHistoryItemEditFragment newInstance(int index, int docType, long id) {
        OCRHistoryItemEditFragment fragment = new OCRHistoryItemEditFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("docType", docType);
        bundle.putLong("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            pageIndex = args.getInt("index", 0);
            docType = args.getInt("docType", 0);
            docId = args.getLong("id", -1L);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ocr_history_item_edit, container, false);
        imageView = view.findViewById(R.id.ocr_img);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (currentImagePath == null) {
            currentImagePath = getImagePathOrEmpty();
        }
        showImage(currentImagePath);
        viewModel = ViewModelUtilsKt.fragmentViewModel(this, OcrLangSessionViewModel.class, null);
        // DispatchingObserver's branch for this screen (its other branches stay out of the build).
        viewModel.resultLiveData.observe(getViewLifecycleOwner(), this::onPageLoaded);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> InitConfigDataKt.initConfigData(viewModel, docId, pageIndex, continuation));
        view.findViewById(R.id.btn_rotate).setOnClickListener(v -> BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> OCRHistoryItemEditFragmentRotateKt.rotateCoroutine(this, scope, continuation)));
        // The page's new OCR result (a full-page or region read) becomes its result.
        viewModel.statusLiveData.observe(getViewLifecycleOwner(), result -> {
            historyBean = result;
            if (ocrBean != null) {
                ocrBean.id = result.id;
            }
            if (getReRecognizeTask().isAdded()) {
                getReRecognizeTask().dismissAllowingStateLoss();
            }
        });
        // The filter screen, opened with "1", hands its result back on its own channel; the region
        // read on the recognize screen, opened with this page's OCR id, on the history channel.
        observeNew("mpesszocermnwe_dmnau", new FilterResultHandler(this));
        observeNew("jassjhbeuyhbhbcu_jakjkjeg_history", new PathUpdateHandler(this));
        // IconCoverInitializer's branch for this screen: the sign button shows the sign sheet.
        view.findViewById(R.id.btn_sign).setOnClickListener(v -> {
            DialogHelper.MultiBtnBottomDialog dialog = (DialogHelper.MultiBtnBottomDialog) signActionData.getValue();
            if (dialog != null) {
                dialog.show();
            }
        });
        view.findViewById(R.id.btn_recognize).setOnClickListener(v -> {
            DialogHelper.MultiBtnBottomDialog dialog = recognizeDialog();
            if (dialog != null) {
                dialog.show();
            }
        });
        view.findViewById(R.id.btn_filter).setOnClickListener(v -> openFilter());
        view.findViewById(R.id.btn_save).setOnClickListener(v -> BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> OCRHistoryItemEditFragmentSaveKt.savePage(this, continuation)));
    }

    /** Only a result handed back while this screen is open counts, not one an earlier screen left in the channel. */
    private void observeNew(String channel, Function1<Object, Object> handler) {
        MutableLiveData<Object> data = AnalyticsTracker.Instances.flagStore.getLiveData(channel);
        data.setValue(null);
        data.observe(getViewLifecycleOwner(), value -> {
            if (value != null) {
                handler.invoke(value);
            }
        });
    }

    /**
     * IndexedLazyInitializer's branch for this screen (that dispatcher's other branches stay out of
     * the build): the recognize sheet, reading the whole page or a region of it, both for paying
     * users; others go to the pay page.
     */
    private DialogHelper.MultiBtnBottomDialog<Object> recognizeDialog() {
        Context context = getContext();
        if (context == null) {
            return null;
        }
        return new DialogHelper.MultiBtnBottomDialog<>(context, R.string.recognize_dialog_title,
                new DialogHelper.MutilBottomBtn<>(R.string.recognize_dialog_fullpage, R.drawable.icon_system_full_black,
                        () -> !Billing.INSTANCE.isPayAllowed(),
                        () -> { Billing.startPayPage(context, "ocr_recognize_fullpage_form_history_to_premium"); return Unit.INSTANCE; },
                        new RecognizeFullPageHandler(this)),
                new DialogHelper.MutilBottomBtn<>(R.string.recognize_dialog_area, R.drawable.icon_system_area_black,
                        () -> !Billing.INSTANCE.isPayAllowed(),
                        (Function0) new ContextSupplier(context, 1), new FragmentClickHandler(this, 1)));
    }

    /** Opens the filter screen on the page shown; its result comes back on this screen's channel. */
    private void openFilter() {
        FragmentActivity activity = getActivity();
        if (activity == null || currentImagePath == null) {
            return;
        }
        FilterNameItem name = pdfBean != null ? CollectionsKt.getOrNull(pdfBean.syncFilterNames(), pageIndex) : null;
        AnalyticsTracker.Instances.flagStore.getLiveData("gieyddqbnvn_sbtf").setValue(
                new FilterCacheKey(currentImagePath, currentImagePath, name != null ? name.name : null));
        Bundle bundle = new Bundle();
        bundle.putString("llskldndhhgb_jsdnn", "1");
        bundle.putBoolean("buienviuwbn_andsivn", false);
        FilterFragment fragment = new FilterFragment();
        fragment.setArguments(bundle);
        Navigation.addFragment(activity, fragment);
    }

    private void onPageLoaded(Triple<PdfDocument, OcrItem, OcrResultEvent> page) {
        pdfBean = page.getFirst();
        ocrBean = page.getSecond();
        OcrResultEvent result = page.getThird();
        if (result == null) {
            result = new OcrResultEvent();
            result.imagePath = getImagePathOrEmpty();
        } else if (ocrBean != null) {
            ocrBean.id = result.id;
        }
        historyBean = result;
        currentImagePath = getImagePathOrEmpty();
        showImage(currentImagePath);
    }

    @Override
    public PdfDocument getPdfDocument() {
        return pdfBean;
    }

    @Override
    public String getFileName() {
        return PdfManager.INSTANCE.getPdfDir();
    }

    @Override
    public String getTitle() {
        return pdfBean != null ? pdfBean.secondName + ".txt" : "";
    }

    @Override
    public String getDocumentName() {
        return pdfBean != null ? pdfBean.secondName + ".docx" : "";
    }

    /** Shares this page's image. */
    @Override
    public void refreshContent() {
        if (getContext() != null && currentImagePath != null) {
            PdfOperationHelper.INSTANCE.shareImages(getContext(), currentImagePath);
        }
    }

    /** Shares the document's PDF. */
    @Override
    public void reloadContent() {
        if (getContext() != null && pdfBean != null) {
            PdfOperationHelper.INSTANCE.sharePdf(getContext(), pdfBean.pdfPath);
        }
    }

    public String getCurrentImagePath() {
        return currentImagePath;
    }

    /** The edited (filtered) image is shown and is what the page's PDF is made from on save. */
    public void setCurrentImagePath(String path) {
        currentImagePath = path;
        OcrItem page = pdfBean != null ? CollectionsKt.getOrNull(pdfBean.cropCachePaths, pageIndex) : null;
        if (page != null) {
            page.path = path;
        }
        showImage(path);
    }

    /** The stored (source) image path of this page, or "" when the page is missing. */
    public String getImagePathOrEmpty() {
        OcrItem item = sourceItem();
        return item != null ? item.path : "";
    }

    /** A region cut on the recognize screen is being read: the loading shows until its result comes. */
    public void prepareForRecognize() {
        getReRecognizeTask().show(getChildFragmentManager(), "recognize_fullpage");
    }

    /** The image to rotate, or null when there is none. */
    public String rotatePrepare() {
        String path = currentImagePath;
        return path == null || path.isEmpty() ? null : path;
    }

    /** The rotated stored image becomes this page's source image and is shown. */
    public void rotateApply(String path) {
        OcrItem item = sourceItem();
        if (item != null) {
            item.path = path;
        }
        currentImagePath = path;
        showImage(path);
    }

    private OcrItem sourceItem() {
        if (pdfBean == null) {
            return null;
        }
        ArrayList<OcrItem> sources = pdfBean.sourcePaths;
        return sources != null && pageIndex >= 0 && pageIndex < sources.size() ? sources.get(pageIndex) : null;
    }

    public void showImage(String path) {
        if (imageView != null && path != null && !path.isEmpty()) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }
}
