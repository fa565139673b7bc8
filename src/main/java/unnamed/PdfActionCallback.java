/*
 * Packs six Kotlin callbacks into one Function1, where caseId picks what invoke does with its
 * argument and the two captured objects. The cases save a document as DOCX, toggle crown icons on
 * dialog buttons, remove a sticker from a SignBean with a callback before or after the removal, or
 * store a loaded PdfDocument before cropping or emailing it. Each case casts first, second and
 * value to its own types, so objects paired with the wrong caseId fail with a ClassCastException.
 * Every throwable from a case, checked or not, leaves invoke unchanged through rethrow.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obmeren.pdf.bean.SignBean;
import com.obmeren.pdf.function.PdfOperationHelper;
import com.obmeren.pdf.function.edit.EditImageAdapter;
import com.obmeren.pdf.function.history.item.HistoryItemFragment2;
import com.obmeren.pdf.function.pdf.CropInfo;
import com.obmeren.pdf.function.pdf.PdfDocument;
import com.obmeren.pdf.ui.BaseShareFragment;
import com.obmeren.pdf.ui.widget.LoadingView;
import com.obmeren.pdf.utils.DialogHelper;

import java.io.File;


import pdf.document.scanner.pro.R;

public final class PdfActionCallback implements Function1 {

    /**
     * Values 0 to 4 select the matching case, and any other value runs the default sticker branch.
     */
    public final int caseId;

    public final Object first;

    public final Object second;

    public PdfActionCallback(Object first, Object second, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            switch (this.caseId) {
                case 0: {
                    // The value is the output file name, and second is a path string turned into
                    // the target File.
                    String fileName = (String) value;
                    ((BaseShareFragment) this.first).getWordEngine().saveAsDocx(fileName, new File((String) this.second));
                    return Unit.INSTANCE;
                }
                case 1: {
                    Dialog dialog = (Dialog) value;
                    DialogHelper.MultiBtnBottomDialog buttonDialog = (DialogHelper.MultiBtnBottomDialog) this.second;
                    Intrinsics.checkNotNullParameter(buttonDialog, "this$0");
                    // Child row i is matched to button i, so the rows and getButtons() must line
                    // up in order. A row past the end of that array throws, and the error is only
                    // logged.
                    ViewGroup group = (LinearLayout) this.first;
                    int childCount = group.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        Throwable failure = null;
                        try {
                            View crownView = group.getChildAt(i).findViewById(R.id.iv_crown);
                            Function0 visibleCheck = buttonDialog.getButtons()[i].getNeedSubscribe();
                            // The crown shows only when the button has a needSubscribe check and
                            // that check returns true; a null check hides it.
                            crownView.setVisibility(visibleCheck != null
                                    && ((Boolean) visibleCheck.invoke()).booleanValue() ? View.VISIBLE : View.GONE);
                            // Catching each row keeps one failing row from stopping the rest.
                        } catch (Throwable e) {
                            failure = e;
                        }
                        if (failure != null) {
                            failure.printStackTrace();
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 2: {
                    String sticker = (String) value;
                    EditImageAdapter editAdapter = (EditImageAdapter) this.first;
                    Intrinsics.checkNotNullParameter(editAdapter, "this$0");
                    SignBean stickerBean = (SignBean) this.second;
                    Intrinsics.checkNotNullParameter(stickerBean, "$stickerBean");
                    Intrinsics.checkNotNullParameter(sticker, "it");
                    // The empty callback runs before the removal, so it still sees the sticker in
                    // both stickers and stickerMap.
                    Function0<Unit> emptyCallback = editAdapter.onEmptyCallback;
                    if (emptyCallback != null) {
                        emptyCallback.invoke();
                    }

                    stickerBean.stickers.remove(sticker);
                    stickerBean.stickerMap.remove(sticker);
                    return Unit.INSTANCE;
                }
                case 3: {
                    PdfDocument document = (PdfDocument) value;
                    HistoryItemFragment2 fragment = (HistoryItemFragment2) this.first;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Function1 callback = (Function1) this.second;
                    Intrinsics.checkNotNullParameter(callback, "$callback");
                    Intrinsics.checkNotNullParameter(document, "it");
                    // pdfItem is a static field, so this write is visible to every
                    // HistoryItemFragment2 instance until it is replaced.
                    HistoryItemFragment2.pdfItem = document;
                    fragment.needsFetch = false;
                    callback.invoke(CropInfo.joinCropInfo(document));
                    return Unit.INSTANCE;
                }
                case 4: {
                    PdfDocument document = (PdfDocument) value;
                    HistoryItemFragment2 fragment = (HistoryItemFragment2) this.first;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Context context = (Context) this.second;
                    Intrinsics.checkNotNullParameter(context, "$context");
                    Intrinsics.checkNotNullParameter(document, "it");
                    HistoryItemFragment2.pdfItem = document;
                    fragment.needsFetch = false;
                    LoadingView loadingView = fragment.loadingView;
                    // An unset loadingView throws the Kotlin uninitialized-property exception
                    // before anything is shared; the throw null after it is never reached.
                    if (loadingView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
                        throw null;
                    }

                    loadingView.hide();
                    PdfOperationHelper.sharePdfByEmail(context, document.pdfPath);
                    return Unit.INSTANCE;
                }
                // Unlike case 2, this branch removes the sticker first and runs the refresh
                // callback afterwards, so the callback sees the sticker already gone.
                default: {
                    String sticker = (String) value;
                    SignBean stickerBean = (SignBean) this.first;
                    Intrinsics.checkNotNullParameter(stickerBean, "$stickerBean");
                    // A TableViewPager2Adapter (not in the build): its callback is read by its getter.
                    Object pagerAdapter = this.second;
                    Intrinsics.checkNotNullParameter(pagerAdapter, "this$0");
                    Intrinsics.checkNotNullParameter(sticker, "it");
                    stickerBean.stickers.remove(sticker);
                    stickerBean.stickerMap.remove(sticker);
                    // The getter is looked up by name at run time. A missing public getter throws
                    // NoSuchMethodException, which passes out through rethrow.
                    Function0<Unit> refreshCallback = (Function0<Unit>) getter(pagerAdapter, "getRefreshCallback");
                    if (refreshCallback != null) {
                        refreshCallback.invoke();
                    }

                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * getMethod finds only public methods, inherited ones included, and invoke wraps any exception
     * from the getter in InvocationTargetException.
     */
    private static Object getter(Object owner, String name) throws Exception {
        return owner.getClass().getMethod(name).invoke(owner);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw rethrow(...), so the compiler
        // sees that the branch ends.
        throw (T) thrown;
    }
}
