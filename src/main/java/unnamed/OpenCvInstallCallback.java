/*
 * A multi-purpose callback whose two Object fields are cast to a different type by each method, so
 * each method works only with an object built from the matching constructor; a wrong pairing
 * throws ClassCastException. onPermissionCheck sets PermissionHelper.granted when the source
 * Context passes isGranted, and otherwise reports item 2 removed to the owner. cancel reports item
 * 3. onComplete drops the source TaskCompletionSource from a ReviewServiceConnection's pending
 * tasks. onApplyWindowInsets, built around a ViewPager, passes the insets to each child and
 * returns the smallest inset on each side.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicInteger;

public final class OpenCvInstallCallback implements SignItem, InstallCallback, OnCompleteListener {

    @Override
    public String getPackageName() {
        return "OpenCV Manager";
    }

    @Override
    public void onPermissionCheck() {
        // source must be a Context and callbackOwner a SignItemListener here.
        if (PermissionHelper.isGranted((Context) source)) {
            PermissionHelper.granted = true;
        } else {
            ((SignItemListener) callbackOwner).onItemRemoved(2);
        }
    }
    
	@Override
	public void onSkip() {
	
	}

	@Override
	public void cancel() {
		((SignItemListener) callbackOwner).onItemRemoved(3);
	}

	@Override
	public void onComplete(Task task) {
		final ReviewServiceConnection review = (ReviewServiceConnection) callbackOwner;
        final TaskCompletionSource taskCompletionSource = (TaskCompletionSource) source;
        // pendingTasks is changed only under review.lock, so other code using that lock does not
        // see it mid-update.
        synchronized (review.lock) {
            review.pendingTasks.remove(taskCompletionSource);
        }
	}
	
    /**
     * Cast to SignItemListener, ReviewServiceConnection or Rect, depending on the method.
     */
    public final Object callbackOwner;

    /**
     * Cast to Context, TaskCompletionSource or ViewPager, depending on the method.
     */
    public final Object source;

    public OpenCvInstallCallback(Object owner, Object source) {
        this.source = source;
        this.callbackOwner = owner;
    }

    public OpenCvInstallCallback() {
        callbackOwner = new AtomicInteger();
        source = new AtomicInteger();
    }
    
    /**
     * The Rect is scratch space that each insets pass overwrites.
     */
    public OpenCvInstallCallback(ViewPager viewPager) {
        source = viewPager;
        callbackOwner = new Rect();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int i;
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(v, insets);
        // Consumed insets are returned as they are and never reach the children.
        if (applied.impl.isConsumed()) {
            return applied;
        }
        // get initial insets for all 4 sides
        Rect insetPadding = (Rect) this.callbackOwner;
        insetPadding.left = applied.getSystemWindowInsetLeft();
        insetPadding.top = applied.getSystemWindowInsetTop();
        insetPadding.right = applied.getSystemWindowInsetRight();
        insetPadding.bottom = applied.getSystemWindowInsetBottom();
        // apply recursively to all children
        ViewPager viewPager = (ViewPager) this.source;
        int childCount = viewPager.getChildCount();
        // Every child receives the same applied insets, and each side keeps the minimum. For
        // example, a parent left inset of 24 and a child result of 0 give 0.
        for (i = 0; i < childCount; ++i) {
            WindowInsetsCompat result = ViewCompat.dispatchApplyWindowInsets(viewPager.getChildAt(i), applied);
            insetPadding.left = Math.min(result.getSystemWindowInsetLeft(), insetPadding.left);
            insetPadding.top = Math.min(result.getSystemWindowInsetTop(), insetPadding.top);
            insetPadding.right = Math.min(result.getSystemWindowInsetRight(), insetPadding.right);
            insetPadding.bottom = Math.min(result.getSystemWindowInsetBottom(), insetPadding.bottom);
        }
        // build resulting insets
        return applied.replaceSystemWindowInsets(
            insetPadding.left,
            insetPadding.top,
            insetPadding.right,
            insetPadding.bottom);
    }
}
