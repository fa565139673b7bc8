package com.obmeren.pdf.function.ocr.history;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obmeren.pdf.function.pdf.PdfDocument;

import java.util.ArrayList;

import pdf.document.scanner.pro.R;
import unnamed.OcrItem;

/**
 * Edit screen for one page image of an OCR history document: shows the page and holds the path
 * of the image being edited (rotated, filtered, saved to the album by its extension functions).
 */
public class OCRHistoryItemEditFragment extends Fragment {

    public PdfDocument pdfBean;
    public OcrItem ocrBean;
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
        View view = inflater.inflate(R.layout.layout_ocr_edit_page_img, container, false);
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
