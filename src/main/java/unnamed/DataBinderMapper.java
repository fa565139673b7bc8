/*
 * Abstract lookup that turns a layout id and one or more root views into a ViewDataBinding, and a
 * tag into a layout id. By default it has no child mappers.
 */
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract androidx.databinding.ViewDataBinding getDataBinder(int layoutId, View child);

    public abstract androidx.databinding.ViewDataBinding getDataBinders(int layoutId, View[] children);

    public abstract int getLayoutId(String tag);

    public List<DataBinderMapper> getChildMappers() {
        return Collections.emptyList();
    }
}
