/*
 * An animatable float property on a ViewGroup. set stores the value in a view tag and copies it to
 * each child's alpha. get reads that tag back.
 */
package unnamed;

import android.util.Property;
import android.view.ViewGroup;

import com.google.android.material.R;

public final class ChildrenAlphaProperty extends Property {

    /**
     * Shared instance, typed Float, so animators can drive it by object.
     */
    public static final ChildrenAlphaProperty CHILDREN_ALPHA;

    static {
        CHILDREN_ALPHA = new ChildrenAlphaProperty(Float.class, "childrenAlpha");
    }

    public ChildrenAlphaProperty(Class type, String name) {
        super(type, name);
    }

    @Override // android.util.Property
    public final Object get(Object obj) {
        Float f = (Float) ((ViewGroup) obj).getTag(R.id.mtrl_internal_children_alpha_tag);
        // A group that was never set reads as 1.0, so an animation that starts from get begins
        // fully opaque.
        return f != null ? f : Float.valueOf(1.0f);
    }

    @Override // android.util.Property
    public final void set(Object obj, Object value) {
        ViewGroup viewGroup = (ViewGroup) obj;
        Float f = (Float) value;
        float floatValue = f.floatValue();
        // The tag is written before the children, so get returns the last value set whatever the
        // children hold now.
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, f);
        int childCount = viewGroup.getChildCount();
        // Only children present at this moment get the alpha; children added later and the group's
        // own alpha are left as they are.
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(floatValue);
        }
    }
}
