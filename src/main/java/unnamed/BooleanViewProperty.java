/*
 * Adapts a view's boolean accessibility value to the generic property base: reads and writes go
 * through ViewSupport.Api28Impl, and comparison treats null as false, so null and FALSE count as
 * the same value.
 */
package unnamed;

import android.view.View;

public final class BooleanViewProperty extends ViewSupport.AccessibilityProperty {
    public BooleanViewProperty(int i, Class cls, int i2, int i3) {
        super(i, cls, i2, i3);
    }

    @Override
    public final Object get(View view) {
        return ViewSupport.Api28Impl.getBooleanValue(view);
    }

    @Override
    public final void set(View view, Object obj) {
        // The cast makes a non-Boolean value throw ClassCastException, while null passes the cast
        // unchanged.
        ViewSupport.Api28Impl.setBooleanValue(view, (Boolean) obj);
    }

    // true when the two flags differ, a null flag counting as false
    @Override
    public final boolean valuesEqual(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        boolean z = false;
        if (bool != null && bool.booleanValue()) {
            z = true;
        }
        Boolean bool2 = (Boolean) obj2;
        if (z == (bool2 != null && bool2.booleanValue())) {
            return false;
        }
        return true;
    }
}
