/*
 * Subclass of ue24 whose ยฯ override forwards the flag first to the superclass, then to ฬส.ยฯ.
 */
package unnamed;

import android.content.Context;

public final class ToolbarMenuItem extends androidx.appcompat.view.menu.ue24 {

    @Override
    public final void ยฯ(boolean flag) {
        super.ยฯ(flag);
        ฬส.ยฯ(flag);
    }

    public ToolbarMenuItem(Context context, androidx.appcompat.view.menu.ue2c menu, androidx.appcompat.view.menu.ue25 item) {
        super(context, menu, item);
    }
}
