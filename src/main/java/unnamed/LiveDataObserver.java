/*
 * One observer class serves several LiveData sources. The kind code given at construction selects
 * the behaviour, and owner is cast to the matching type. The owner and the observed value must
 * have the types that kind expects, or onChanged throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.obmeren.pdf.function.crop.CropFragment;
import com.obmeren.pdf.function.crop.CropFragment$1;
import com.obmeren.pdf.function.edit.EditFragment;

import kotlin.Result;

public final class LiveDataObserver implements Observer {
    public final int kind;
    public final Object owner;

    public LiveDataObserver(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kind 0 forwards the value to a receiver. Kind 1 loads a crop image path. Kind 2
        // refreshes the edit fragment's adapter and ignores the value. Kind 3 completes a future
        // with a Result. Any other kind reads the value as a Boolean for the history fragment.
        switch (kind) {
            case 0:
                ((LiveDataForwarder.Receiver) owner).setValue(obj);
                return;
            case 1:
                CropFragment fragment = (CropFragment) owner;
                String path = (String) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null path is ignored; any other path is loaded, with the result reported to a
                // callback bound to the fragment.
                if (path != null) {
                    CropFragment$1 callback = new CropFragment$1(fragment);
                    fragment.imageLoader.load(path, callback);
                    return;
                }
                return;
            case 2:
                EditFragment fragment1 = (EditFragment) owner;
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                RecyclerView.Adapter adapter = fragment1.imageAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                } else {
                    // This call always throws the Kotlin uninitialized-property exception, so the
                    // following throw null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("imageAdapter");
                    throw null;
                }
            case 3:
                Result result = (Result) obj;
                ResultFuture future = (ResultFuture) owner;
                Intrinsics.checkNotNullParameter(future, "$future");
                future.complete(result);
                return;
            default:
                Boolean bool = (Boolean) obj;
                HistoryFragment2 fragment2 = (HistoryFragment2) owner;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // The value is unboxed, so it must not be null. Only true hides the create-folders
                // entrance; false leaves it as it is.
                if (bool) {
                    fragment2.hideCreateFoldersEntrance();
                }
        }
    }
}
