/*
 * Abstract data-binding base that adds nothing to ViewDataBinding; it only passes the component,
 * root view and local field count up.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleDataBinding extends ViewDataBinding {
    public SimpleDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
