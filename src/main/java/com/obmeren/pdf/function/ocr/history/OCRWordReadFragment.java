/*
 * Shows the contents of a Word (.docx) or plain-text file whose path arrives as a fragment
 * argument, with close, share and e-mail actions. onCreateView binds the layout by hand, and
 * onViewCreated then picks a loader from the file name's ending, runs it on the IO dispatcher and
 * observes contentLiveData so that each posted text lands in the content view. The share and
 * e-mail buttons both call share, which builds the send intent from the path and from the fileType
 * recorded when the loader was chosen.
 */
package com.obmeren.pdf.function.ocr.history;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;

import com.lanredex.wordengine.WordEngine;
import com.lanredex.wordengine.interfaces.IWordEngine;

import java.io.File;

import pdf.document.scanner.pro.R;

import com.obmeren.pdf.ui.BaseFragment;
import com.obmeren.pdf.function.PdfOperationHelper;
import android.content.Context;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.LayoutOcrHistoryWordReadBinding;

public final class OCRWordReadFragment extends BaseFragment {
    /**
     * 1 marks a .docx file and 0 marks plain text; it stays 0 for any other ending, so such files
     * are later shared as text/plain.
     */
    public int fileType;
    public LayoutOcrHistoryWordReadBinding binding;
    public final IWordEngine wordEngine = WordEngine.SingleHolder.INSTANCE.getINSTANCE();
    /**
     * Holds the loaded text; the observer set in onViewCreated copies each value into
     * tv_word_content for as long as the view exists.
     */
    public final MutableLiveData<String> contentLiveData = new MutableLiveData<>();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.layout_ocr_history_word_read, viewGroup, false);
        // i holds the ID being looked up, so that when a lookup returns null the exception below
        // can name that view; if tv_email were missing, the message would end with tv_email's
        // resource name.
        int i = R.id.bottom_space;
        // bottom_space must be present, even though it is not kept in the binding.
        Space bottomSpace = (Space) ViewBindings.findChildViewById(view, R.id.bottom_space);
        if (bottomSpace != null) {
            i = com.applovin.compat.R.id.close;
            ImageView close = (ImageView) ViewBindings.findChildViewById(view, com.applovin.compat.R.id.close);
            if (close != null) {
                i = R.id.file_name;
                TextView fileName = (TextView) ViewBindings.findChildViewById(view, R.id.file_name);
                if (fileName != null) {
                    i = R.id.ic_email;
                    ImageView icEmail = (ImageView) ViewBindings.findChildViewById(view, R.id.ic_email);
                    if (icEmail != null) {
                        i = R.id.ic_share;
                        ImageView icShare = (ImageView) ViewBindings.findChildViewById(view, R.id.ic_share);
                        if (icShare != null) {
                            i = R.id.top_title_space;
                            View topTitleSpace = ViewBindings.findChildViewById(view, R.id.top_title_space);
                            if (topTitleSpace != null) {
                                i = R.id.tv_email;
                                TextView tvEmail = (TextView) ViewBindings.findChildViewById(view, R.id.tv_email);
                                if (tvEmail != null) {
                                    i = R.id.tv_share;
                                    TextView tvShare = (TextView) ViewBindings.findChildViewById(view, R.id.tv_share);
                                    if (tvShare != null) {
                                        i = R.id.tv_word_content;
                                        TextView tvWordContent = (TextView) ViewBindings.findChildViewById(view, R.id.tv_word_content);
                                        if (tvWordContent != null) {
                                            this.binding = new LayoutOcrHistoryWordReadBinding(view, close, fileName, icEmail, icShare, topTitleSpace, tvEmail, tvShare, tvWordContent);
                                            return getBinding().root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent; no binding is stored in that case.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        // Without a path argument, nothing is set up: no loader, no observer and no click
        // listeners.
        String path = arguments != null ? arguments.getString("klnsfdnbzks_jjz") : null;
        if (path != null) {
            File file = new File(path);
            String name = file.getName();
            getBinding().fileName.setText(name);
            Intrinsics.checkNotNull(name);
            // The match is case-sensitive, so "scan.docx" loads as Word, while "scan.DOCX" matches
            // neither branch: no loader runs and fileType stays 0.
            if (StringsKt.endsWith(name, "docx", false)) {
                this.fileType = 1;
                // Both loaders run on the IO dispatcher in the fragment's lifecycleScope and are
                // cancelled with the fragment.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> OcrWordReadFragmentLoadWordKt.loadWord(this, file, continuation));
            } else if (StringsKt.endsWith(name, "txt", false)) {
                this.fileType = 0;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> OcrWordReadFragmentLoadTxtKt.loadTxt(this, path, continuation));
            }
            // LiveData hands a new observer its latest value, so text posted before this
            // registration still shows; the view lifecycle owner stops updates once the view is
            // destroyed.
            this.contentLiveData.observe(getViewLifecycleOwner(), text -> getBinding().tvWordContent.setText(text));
            getBinding().close.setOnClickListener(v -> BaseFragment.ensureBackStackEntry(this));
            ImageView imageView = getBinding().icShare;
            TextView textView = getBinding().tvShare;
            View[] viewArr = {imageView, textView};
            // The icon and its label get the same listener, so tapping either one shares.
            for (int i = 0; i < 2; i++) {
                viewArr[i].setOnClickListener(v -> share(path, false));
            }
            ImageView imageView2 = getBinding().icEmail;
            TextView textView2 = getBinding().tvEmail;
            View[] viewArr2 = {imageView2, textView2};
            for (int i2 = 0; i2 < 2; i2++) {
                viewArr2[i2].setOnClickListener(v -> share(path, true));
            }
        }
    }

    /**
     * Throws UninitializedPropertyAccessException, instead of returning null, when called before
     * onCreateView has stored the binding.
     */
    public final LayoutOcrHistoryWordReadBinding getBinding() {
        LayoutOcrHistoryWordReadBinding layoutOcrHistoryWordReadBinding = this.binding;
        if (layoutOcrHistoryWordReadBinding != null) {
            return layoutOcrHistoryWordReadBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Sends the file (Word or text, after fileType) to an app the user picks, titled for sharing
     * or for e-mail.
     */
    public final void share(String path, boolean email) {
        // Returns without sharing when the fragment is not attached, since getContext is then
        // null.
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Share and e-mail build the same single-stream ACTION_SEND intent; only the chooser title
        // differs.
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND);
        // fileType 1 selects the Word document MIME type; any other value selects text/plain.
        intent.setType(fileType == 1 ? "application/vnd.openxmlformats-officedocument.wordprocessingml.document" : "text/plain");
        intent.putExtra(android.content.Intent.EXTRA_STREAM, PdfOperationHelper.getUriForFile(context, new File(path)));
        PdfOperationHelper.startActivitySafely(context, android.content.Intent.createChooser(intent,
                getString(email ? R.string.pdf_operation_email_to : R.string.pdf_operation_share_to)));
    }
}
