// Part of the RenderScript stand-in (see ShadowRenderScript): scripts carry no native state.
package renderscript.shadow;

import android.renderscript.RenderScript;
import android.renderscript.Script;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Script.class)
public class ShadowScript extends ShadowBaseObj {
    @Implementation
    protected void __constructor__(long id, RenderScript rs) {
    }
}
