/*
 * Gets AndroidViewModel instances through ViewModelProvider. activityViewModel keeps one
 * ViewModelStore per requested class in a static map, so all activities asking for that class
 * share one instance, and nothing here clears those stores. fragmentViewModel uses the fragment's
 * own store, defaults to the application's AndroidViewModelFactory, and rethrows any failure
 * unchanged.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.HashMap;

public final class ViewModelUtilsKt {
    /**
     * Keyed by fully qualified class name; entries are added on first request and kept.
     */
    public static final HashMap<String, ViewModelStore> viewModelStores = new HashMap<>();

    public static AndroidViewModel activityViewModel(FragmentActivity activity, Class cls) {
        HashMap<String, ViewModelStore> hashMap = viewModelStores;
        ViewModelStore viewModelStore = hashMap.get(cls.getName());
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
            hashMap.put(cls.getName(), viewModelStore);
        }
        ViewModelProvider.AndroidViewModelFactory.Companion companion = ViewModelProvider.AndroidViewModelFactory.Companion;
        Application application = activity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
        ViewModelProvider.AndroidViewModelFactory instance = companion.getInstance(application);
        // get returns the store's existing instance for the class, or creates one with the
        // factory.
        return (AndroidViewModel) new ViewModelProvider(viewModelStore, instance).get(cls);
    }

    public static final <T extends AndroidViewModel> T fragmentViewModel(Fragment fragment, Class<T> cls, ViewModelProvider.NewInstanceFactory factory) {
        try {
            Intrinsics.checkNotNullParameter(fragment, "<this>");
            Activity activity = fragment.getActivity();
            if (activity == null) {
                // A detached fragment has no activity; this exception reaches the caller through
                // the catch below.
                throw new Exception("can't createAndroidVM ,cause activity is null !!!");
            }
            ViewModelStore viewModelStore = fragment.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "<get-viewModelStore>(...)");
            if (factory == null) {
                ViewModelProvider.AndroidViewModelFactory.Companion companion = ViewModelProvider.AndroidViewModelFactory.Companion;
                Application application = activity.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "getApplication(...)");
                factory = companion.getInstance(application);
            }
            return (T) new ViewModelProvider(viewModelStore, factory).get(cls);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws E {
        // The cast to the erased type is unchecked, so no ClassCastException occurs.
        throw (E) thrown;
    }
}
