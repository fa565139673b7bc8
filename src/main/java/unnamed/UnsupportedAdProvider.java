/*
 * Ad adapter whose type selects one of three unsupported providers: 0, 1, or any other value.
 * requestAd reports failure through fail with a message for that type. show and onShown do
 * nothing, and getVersion returns a fixed number for each type.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;

public class UnsupportedAdProvider extends AdAdapter implements AdController {

    public final int type;

    /**
     * code goes to the superclass. type picks the branch in every switch, and any value other than
     * 0 or 1 falls to the default branch.
     */
    public UnsupportedAdProvider(int code, int type) {
        super(code);
        this.type = type;
    }

    /**
     * This constructor null-checks both arguments, passes 0 to the superclass and always sets type
     * to 0. adOption is not stored.
     */
    public UnsupportedAdProvider(Context context, AdConfig.AdOption adOption) {
        super(0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(adOption, "adOption");
        this.type = 0;
    }

    private final void prepare() {
    }

    private void pause() {
    }

    private final void clear() {
    }

    private void resume() {
    }

    private final void reset2() {
    }

    private final void dispose() {
    }

    @Override
    public int getVersion() {
        switch (type) {
            case 0:
                return 142;
            case 1:
                return 152;
            default:
                return 113;
        }
    }

    @Override
    public void requestAd() {
        switch (type) {
            case 0:
                this.fail("inmobi not support...");
                return;
            case 1:
                this.fail("mobfox not support...");
                return;
            default:
                this.fail("smaato not support...");
        }
    }

    @Override
    public void show() {
        switch (type) {
            case 0:
                return;
            case 1:
                return;
            default:
        }
    }

    @Override
    public void onShown() {
        switch (type) {
            case 0:
                return;
            case 1:
                return;
            default:
        }

    }

    @Override
    public final void onActivityAttached(Activity activity) {
        // Every type null-checks the activity. Only type 0 then calls show, which returns at once
        // for that type.
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "activity");
                this.show();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(activity, "activity");
                break;
            default:
                Intrinsics.checkNotNullParameter(activity, "activity");
        }

    }
}
