package unnamed;

import android.view.View;

/**
 * Thin base binding that forwards the root view and local field count to its superclass.
 */
public abstract class SimpleDataBinding extends androidx.databinding.ue25 {
    public SimpleDataBinding(View root, int localFieldCount) {
        super(root, localFieldCount);
    }
}
