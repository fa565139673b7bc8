/*
 * No-argument callback that hides the soft keyboard for the captured view, then clears focus from
 * the view's edit text and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.obmeren.pdf.ui.widget.ScrollTextResultView;

public final class FocusClearAction implements Function0 {
    public final Context app;
    public final ScrollTextResultView view;

    public FocusClearAction(Context context, ScrollTextResultView scrollTextResultView) {
        this.app = context;
        this.view = scrollTextResultView;
    }

    @Override
    public final Object invoke() {
        Context context = this.app;
        int i = ScrollTextResultView.DEFAULT_STYLE;
        // The null checks run before any UI work, so a null context or view throws before the
        // keyboard is touched.
        Intrinsics.checkNotNullParameter(context, "$context");
        ScrollTextResultView view = this.view;
        Intrinsics.checkNotNullParameter(view, "this$0");
        // The keyboard is hidden first and focus is cleared afterwards, both on the same view.
        CallableKt.hideSoftKeyboard(context, view);
        view.getBinding().editText.clearFocus();
        return Unit.INSTANCE;
    }
}
