/*
 * Click handler whose behaviour depends on kind. Kind 0 runs an optional no-argument action and
 * then dismisses a dialog. Any other kind passes the clicked view and the holder's adapter
 * position to the popup's item click callback, if one is set.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import android.app.Dialog;
import android.view.View;

public final class ClickActionListener implements android.view.View.OnClickListener {
    // selects which click handler this listener runs
    public final int kind;
    /**
     * owner and target are cast in onClick according to kind, so they must be the types that kind
     * expects, or the click throws ClassCastException.
     */
    public final Object owner;
    public final Object target;

    public ClickActionListener(Object owner, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                Dialog dialog = (Dialog) this.target;
                Function0 action = (Function0) this.owner;
                if (action != null) {
                    action.invoke();
                }
                // The dialog is dismissed even when no action was supplied.
                dialog.dismiss();
                return;
            default:
                EditPopup popup = (EditPopup) this.owner;
                EditPopup.ItemHolder holder = (EditPopup.ItemHolder) this.target;
                Function2 listener = popup.itemClickListener;
                if (listener != null) {
                    listener.invoke(v, holder.getAdapterPosition());
                }
                return;
        }
    }
}
