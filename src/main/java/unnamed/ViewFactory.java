/*
 * Function0 whose invoke result depends on caseIndex: a negated purchase check, a loading dialog
 * with or without animation, Unit, or a side effect that sets a flag in the common preferences.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

import com.obmeren.pdf.function.billing.Billing;
import com.obmeren.pdf.utils.WordLoadingDialog;

public final class ViewFactory implements Function0 {
    /**
     * Values 3 to 5 return Unit with no side effect; any value above 5 or below 0 takes the
     * preferences branch.
     */
    public final int caseIndex;

    public ViewFactory(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // True when no purchase is found.
                return Boolean.valueOf(!Billing.INSTANCE.hasPurchase(null, null));
            case 1:
                WordLoadingDialog wordLoadingDialog = new WordLoadingDialog();
                wordLoadingDialog.setAnimated(true);
                return wordLoadingDialog;
            case 2:
                return new WordLoadingDialog();
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            default:
                SharedPreferences.Editor edit = SharedPrefsManager.INSTANCE.castSp("PrefCommon").edit();
                Intrinsics.checkNotNullExpressionValue(edit, "sharedPreferences.edit()");
                // apply writes asynchronously; the key is set to true, and nothing in this class
                // sets it back.
                edit.putBoolean("lllkdsjn_kjjasdu", true).apply();
                return Unit.INSTANCE;
        }
    }
}
