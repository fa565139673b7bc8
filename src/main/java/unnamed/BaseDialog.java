package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Base of the app's own dialogs: the subclass builds its views in onCreate(Context), called once
 * when the dialog is created.
 */
public abstract class BaseDialog extends Dialog {

    /**
     * The theme given to the constructor; 0 when none was given.
     */
    public final int themeResId;
    /**
     * Views a subclass may keep while building its layout; null until it sets them.
     */
    public View rootView;
    public TextView titleView;
    public TextView bodyView;

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.themeResId = theme;
    }

    /**
     * The window type for a dialog shown without an Activity; 0 keeps the default.
     */
    public int getWindowType() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a dialog with no owning Activity gets the subclass's window type.
        if (getWindowType() != 0 && getOwnerActivity() == null && getWindow() != null) {
            getWindow().setType(getWindowType());
        }
        onCreate(getContext());
    }

    public abstract void onCreate(Context context);
}
