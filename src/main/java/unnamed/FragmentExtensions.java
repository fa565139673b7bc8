package unnamed;

import com.obmeren.pdf.ui.BaseFragment;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obmeren.pdf.ui.FragmentNavigator;

public final class FragmentExtensions {
    /**
     * Navigates only when the fragment's activity is a FragmentNavigator (MainActivity2). A
     * detached fragment has no activity, so it skips navigation without any error, as does any
     * other host.
     */
    public static final void launchPdfFlow(Fragment fragment, BaseFragment open) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        FragmentActivity context = fragment.getActivity();
        FragmentNavigator activity = null;
        if (context instanceof FragmentNavigator) {
            activity = (FragmentNavigator) context;
        }
        FragmentNavigator it = activity;
        if (it != null) {
            FragmentNavigator.DefaultImpls.navigate$default(it, open, true, 2);
        }
    }
}
