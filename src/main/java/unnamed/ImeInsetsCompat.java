/*
 * Shows and hides the soft keyboard for a view. The constructor picks the approach once: a
 * WindowInsetsController path on API 30 and above, or an InputMethodManager path below that.
 * Api30Impl first uses an explicit controller, then the view's controller, and falls back to
 * BaseImpl when it finds neither. For showing, Api30Impl also runs the base focus logic after the
 * controller call.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeInsetsCompat {
    /**
     * The strategy chosen at construction; both show and hide go through it.
     */
    public final BaseImpl impl;

    @Deprecated
    public ImeInsetsCompat(WindowInsetsController windowInsetsController) {
        // With a null view, the BaseImpl fallbacks return at once, so only the given controller
        // has any effect.
        Api30Impl api30Impl = new Api30Impl(null);
        api30Impl.controller = windowInsetsController;
        this.impl = api30Impl;
    }

    public ImeInsetsCompat(View view) {
        // The same view is set both as BaseImpl.view and as view2; view2 drives the controller
        // lookup and the InputMethodManager calls.
        if (Build.VERSION.SDK_INT >= 30) {
            Api30Impl api30Impl = new Api30Impl(view);
            api30Impl.view2 = view;
            this.impl = api30Impl;
        } else {
            this.impl = new BaseImpl(view);
        }
    }

    public static class BaseImpl extends ControllerBase {
        public final View view;

        public BaseImpl(View view) {
            this.view = view;
        }

        /**
         * Hides through InputMethodManager using the view's window token and flags 0; with no view
         * it does nothing.
         */
        public void hideSoftInput() {
            View view = this.view;
            if (view == null) {
                return;
            }
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        public void showSoftInput() {
            View viewFindFocus = this.view;
            if (viewFindFocus == null) {
                return;
            }
            // In edit mode, or when the view itself edits text, the view takes focus and becomes
            // the target. Otherwise the window's currently focused view is used, and if nothing
            // has focus, the root's android.R.id.content view.
            if (viewFindFocus.isInEditMode() || viewFindFocus.onCheckIsTextEditor()) {
                viewFindFocus.requestFocus();
            } else {
                viewFindFocus = viewFindFocus.getRootView().findFocus();
            }
            if (viewFindFocus == null) {
                viewFindFocus = this.view.getRootView().findViewById(android.R.id.content);
            }
            // Stops when no target was found or the target's window does not have focus.
            if (viewFindFocus == null || !viewFindFocus.hasWindowFocus()) {
                return;
            }
            // Posts an ActionTask of kind 12 for the target onto the view's queue, so it runs
            // later instead of inline, after the focus request above.
            viewFindFocus.post(new ActionTask(viewFindFocus, 12));
        }
    }

    public static final class Api30Impl extends BaseImpl {
        public WindowInsetsController controller;
        public View view2;

        public Api30Impl(View view) {
            super(view);
        }

        @Override
        public final void hideSoftInput() {
            // Prefers the controller given to the deprecated constructor, else the one from view2.
            WindowInsetsController windowInsetsController = this.controller;
            if (windowInsetsController == null) {
                View view = this.view2;
                windowInsetsController = view != null ? view.getWindowInsetsController() : null;
            }
            if (windowInsetsController != null) {
                View view2 = this.view2;
                // The flag starts false and goes to a listener registered just before the check.
                // If the flag is still false right after registration and view2 exists, the
                // InputMethodManager hide is also issued. The listener is then removed, and the
                // controller hides the IME inset.
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                InsetsChangedListener insetsChangedListener = new InsetsChangedListener(atomicBoolean);
                windowInsetsController.addOnControllableInsetsChangedListener(insetsChangedListener);
                if (!atomicBoolean.get() && view2 != null) {
                    ((InputMethodManager) view2.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view2.getWindowToken(), 0);
                }
                windowInsetsController.removeOnControllableInsetsChangedListener(insetsChangedListener);
                windowInsetsController.hide(WindowInsets.Type.ime());
                return;
            }
            // With neither a controller nor view2, this falls back to the InputMethodManager path.
            super.hideSoftInput();
        }

        @Override
        public final void showSoftInput() {
            View view = this.view2;
            if (view != null && Build.VERSION.SDK_INT < 33) {
                ((InputMethodManager) view.getContext().getSystemService("input_method")).isActive();
            }
            WindowInsetsController windowInsetsController = this.controller;
            if (windowInsetsController == null) {
                View view2 = this.view2;
                windowInsetsController = view2 != null ? view2.getWindowInsetsController() : null;
            }
            if (windowInsetsController != null) {
                // After the controller shows the IME inset, the base focus-and-post logic also
                // runs, whether or not a controller was found.
                windowInsetsController.show(WindowInsets.Type.ime());
            }
            super.showSoftInput();
        }
    }

    /**
     * Empty base type that BaseImpl extends.
     */
    public static class ControllerBase {
    }
}
