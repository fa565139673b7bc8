/*
 * Kotlin-style callback that picks one of two back-stack actions on the edit screen, chosen by the
 * mode fixed at construction. The argument passed to invoke is ignored, and both branches return
 * Unit.
 */
package unnamed;

import com.obmeren.pdf.ui.BaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

import com.obmeren.pdf.function.edit.EditFragment;
import com.obmeren.pdf.ui.MainActivity2;

public final class EditFragmentCallback implements Function1 {
    public final int mode;
    public final EditFragment fragment;

    public EditFragmentCallback(EditFragment editFragment, int mode) {
        this.mode = mode;
        this.fragment = editFragment;
    }

    @Override // unnamed.DialogCallback
    public final Object invoke(Object obj) {
        switch (this.mode) {
            // Mode 0 always asks the base fragment to keep a back-stack entry.
            case 0:
                EditFragment host = this.fragment;
                Intrinsics.checkNotNullParameter(host, "this$0");
                BaseFragment.ensureBackStackEntry(host);
                return Unit.INSTANCE;
            default:
                EditFragment editFragment = this.fragment;
                Intrinsics.checkNotNullParameter(editFragment, "this$0");
                FragmentActivity activity = editFragment.getActivity();
                // Only MainActivity2 can pop its own back stack; any other activity, or none (a
                // detached fragment gives null), falls back to keeping an entry.
                if (activity instanceof MainActivity2) {
                    ((MainActivity2) activity).popBackStackIfNeeded();
                } else {
                    BaseFragment.ensureBackStackEntry(editFragment);
                }
                return Unit.INSTANCE;
        }
    }
}
