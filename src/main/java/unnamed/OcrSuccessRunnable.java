package unnamed;

import android.os.Bundle;

import com.obmeren.pdf.bean.EditBean;
import com.obmeren.pdf.function.edit.EditFragment;

import java.util.ArrayList;

/**
 * Runs when the edit page's pages have been recognized: the loading dialog finishes, then the OCR
 * result page opens with the pages (kind 0; the only kind its caller uses).
 */
public final class OcrSuccessRunnable implements Runnable {
    public final ArrayList<EditBean> beans;
    public final EditFragment fragment;
    public final int kind;

    public OcrSuccessRunnable(ArrayList<EditBean> beans, EditFragment fragment, int kind) {
        this.beans = beans;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        fragment.getWordLoadingDialog().endProgressSmooth(this::openResult);
    }

    private void openResult() {
        ArrayList<String> filterNames = fragment.collectSignPaths();
        Bundle bundle = new Bundle();
        bundle.putInt("page_ard", fragment.getCurrentPage());
        bundle.putLong("id_ard", fragment.getRecordId());
        bundle.putBoolean("historyitemaddpage_ard", fragment.getHistoryItemAddPage());
        bundle.putParcelableArrayList("key_final_bitmap_datas", beans);
        bundle.putStringArray("key_filter_name_datas", filterNames.toArray(new String[0]));
        fragment.openByName("com.obmeren.pdf.function.ocr.OCRResultFragment", bundle);
    }
}
