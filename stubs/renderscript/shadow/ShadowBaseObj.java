// Part of the RenderScript stand-in (see ShadowRenderScript): objects carry no native id.
package renderscript.shadow;

import android.renderscript.BaseObj;
import android.renderscript.RenderScript;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BaseObj.class)
public class ShadowBaseObj {
    @Implementation
    protected void __constructor__(long id, RenderScript rs) {
    }

    @Implementation
    protected void checkValid() {
    }

    @Implementation
    protected void finalize() {
    }
}
