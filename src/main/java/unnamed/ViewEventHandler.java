package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * One Function2 serving two callbacks, chosen by kind: 0 handles item clicks in ItemAdapter, any
 * other value handles a rename in SaveSuccessDialog.
 */
public final class ViewEventHandler implements Function2 {
    public final Object target;
    public final int kind;

    public ViewEventHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object2, Object object) {
        switch (this.kind) {
            case 0:
                View view = (View) object2;
                int i = (Integer) object;
                ItemAdapter itemAdapter = (ItemAdapter) this.target;
                Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
                BaseFragment fragment = itemAdapter.fragment;
                // Position 0 and positions 2 and 3 open URLs 0, 1 and 2; position 1 opens the
                // external app.
                if (i != 0) {
                    if (i == 1) {
                        Context context = AppContextHolder.appContext;
                        Intrinsics.checkNotNull(context);
                        if (PackageUtils.isInstalled(context, "com.aiscan")) {
                            try {
                                Intent launchIntentForPackage = context.getPackageManager()
                                        .getLaunchIntentForPackage("com.aiscan");
                                if (launchIntentForPackage != null) {
                                    // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed when starting
                                    // from an application context; 65536 is
                                    // FLAG_ACTIVITY_NO_ANIMATION.
                                    launchIntentForPackage.addFlags(268435456);
                                    launchIntentForPackage.addFlags(65536);
                                    context.startActivity(launchIntentForPackage);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            PackageUtils.openInStore("com.aiscan");
                        }
                        SharedPrefsManager.INSTANCE.getClass();
                        // Records that the app entry was used, and the item is redrawn so its
                        // state shows the change.
                        SharedPrefsManager.putBoolean("snivneuiqb_sninieq", true);
                        itemAdapter.notifyItemChanged(i);
                    } else if (i == 2) {
                        String str = ActionUrls.BASE_URL;
                        Navigator.open(fragment, ActionUrls.Strings.getUrl(1));
                    } else if (i == 3) {
                        String str2 = ActionUrls.BASE_URL;
                        Navigator.open(fragment, ActionUrls.Strings.getUrl(2));
                    }
                } else {
                    String str3 = ActionUrls.BASE_URL;
                    Navigator.open(fragment, ActionUrls.Strings.getUrl(0));
                }
                // Tracks every click, including positions outside 0 to 3.
                ItemAdapter.track(i, false);
                return Unit.INSTANCE;
            default:
                EditText editText = (EditText) object2;
                String str4 = (String) object;
                SaveSuccessDialog saveSuccessDialog = (SaveSuccessDialog) this.target;
                Intrinsics.checkNotNullParameter(saveSuccessDialog, "this$0");
                Intrinsics.checkNotNullParameter(editText, "inputView");
                Intrinsics.checkNotNullParameter(str4, "fileName");
                // Rename is applied to the input field and title before callers are told, so their
                // view already shows the new name.
                editText.setText(str4, TextView.BufferType.EDITABLE);
                saveSuccessDialog.updateTitle(str4);
                Function1 onRename = saveSuccessDialog.onRename;
                if (onRename != null) {
                    onRename.invoke(str4);
                }
                return Unit.INSTANCE;
        }
    }
}
