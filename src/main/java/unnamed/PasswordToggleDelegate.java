/*
 * Drives a text field's password-visibility icon. The text counts as hidden while the field's
 * transformation method is a PasswordTransformationMethod, and as visible otherwise. setEditText()
 * and onInitialize() both call refreshIconState(), so the icon follows the field that is currently
 * attached. Icon clicks go to the single ClickListener built in the constructor.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.R$drawable;
import com.google.android.material.R$string;

public final class PasswordToggleDelegate extends BaseOptions {

    public EditText editText;
    public int iconResId;
    public final ClickListener clickListener;

    @Override
    public final int getIconResId() {
        return this.iconResId;
    }

    @Override
    public final boolean isPasswordToggleEnabled() {
        return true;
    }

    @Override
    public final int getContentDescriptionResId() {
        return R$string.password_toggle_content_description;
    }

    @Override
    public final void onInitialize() {
        this.refreshIconState();
    }

    @Override
    public final boolean isPasswordVisible() {
        EditText editText = this.editText;
        // With no field attached, this reports the text as visible.
        return editText == null || !(editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Override
    public final View.OnClickListener getIconClickListener() {
        return this.clickListener;
    }

    @Override
    public final void hidePassword() {
        EditText editText = this.editText;
        if (editText != null) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

    }

    @Override
    public final void hidePasswordIfNeeded() {
        EditText editText = this.editText;
        // Input types are compared with ==, so only these four exact values trigger hiding; a
        // value with any extra flag bits leaves the field unchanged.
        if(editText != null && (editText.getInputType() == 16 || editText.getInputType() == 128 || editText.getInputType() == 144 || editText.getInputType() == 224)) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final void setEditText(EditText editText) {
        this.editText = editText;
        this.refreshIconState();
    }

    public PasswordToggleDelegate(com.google.android.material.textfield.ue15 owner, int customIconResId) {
        super(owner);
        this.iconResId = R$drawable.design_password_eye;
        this.clickListener = new ClickListener(this, 4);
        // Zero keeps the default eye drawable, so callers pass 0 when they have no custom icon.
        if (customIconResId != 0) {
            this.iconResId = customIconResId;
        }
    }
}
