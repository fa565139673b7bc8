/*
 * Tears down an end-icon delegate for a text input layout by removing the end icon's long-click
 * handling.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class ClearTextEndIconDelegate extends BaseOptions {
  @Override
  public final void tearDown() {
    // Remove the end icon's long-click listener
    com.google.android.material.textfield.EndCompoundLayout textInputLayout = this.endLayout;
    // Clears both the listener stored on the layout and the one on the icon view, so neither keeps
    // the old handler.
    textInputLayout.endIconOnLongClickListener = null;
    CheckableImageButton checkableImageButton = textInputLayout.endIconView;
    checkableImageButton.setOnLongClickListener(null);
    // Updates the button's clickable state now that it has no long-click listener.
    CheckableImageButtonUtils.updateClickableState(checkableImageButton, null);
  }


  public ClearTextEndIconDelegate(com.google.android.material.textfield.EndCompoundLayout textInputLayout) {
   super(textInputLayout);
  }
}
