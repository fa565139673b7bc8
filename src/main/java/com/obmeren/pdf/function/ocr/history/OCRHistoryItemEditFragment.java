package com.obmeren.pdf.function.ocr.history;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwnerKt;

import com.obmeren.pdf.function.PdfOperationHelper;
import com.obmeren.pdf.function.pdf.PdfDocument;
import com.obmeren.pdf.function.pdf.PdfManager;
import com.obmeren.pdf.ui.BaseShareFragment;

import java.util.ArrayList;

import kotlin.Triple;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import pdf.document.scanner.pro.R;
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
        view.findViewById(R.id.btn_save).setOnClickListener(v -> BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> OCRHistoryItemEditFragmentSaveKt.savePage(this, continuation)));
    }

    private void onPageLoaded(Triple<PdfDocument, OcrItem, OcrResultEvent> page) {
        pdfBean = page.getFirst();
        ocrBean = page.getSecond();
        OcrResultEvent result = page.getThird();
        if (result == null) {
            result = new OcrResultEvent();
            result.imagePath = getImagePathOrEmpty();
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

    public void setCurrentImagePath(String path) {
        currentImagePath = path;
    }

    /** The stored (source) image path of this page, or "" when the page is missing. */
    public String getImagePathOrEmpty() {
        OcrItem item = sourceItem();
        return item != null ? item.path : "";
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

    private void showImage(String path) {
        if (imageView != null && path != null && !path.isEmpty()) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        }
    }
}
