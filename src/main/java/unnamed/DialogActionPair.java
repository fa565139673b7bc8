/*
 * Bridges DialogHost.Listener to two Kotlin functions. onPositive and onNegative each call their
 * function with the stored DialogHost, so each handler receives the dialog it came from.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.app.Dialog;

public final /* synthetic */ class DialogActionPair implements DialogHost.Listener {
    public final /* synthetic */ Function1<Dialog, Unit> positiveAction;
    public final /* synthetic */ DialogHost dialog;
    public final /* synthetic */ Function1<Dialog, Unit> negativeAction;

    /**
     * The host passed here is the one both actions receive.
     */
    public /* synthetic */ DialogActionPair(PositiveDialogAction positive, DialogHost dialogHost, NegativeDialogAction negative) {
        this.positiveAction = positive;
        this.dialog = dialogHost;
        this.negativeAction = negative;
    }

    @Override
    public final void onPositive() {
        this.positiveAction.invoke(this.dialog);
    }

    @Override
    public final void onNegative() {
        this.negativeAction.invoke(this.dialog);
    }
}
