/*
 * Accessibility property that reads and writes a view's text through the ViewCompat helper.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class TextViewTextProperty extends ViewCompat.AccessibilityProperty {

    public TextViewTextProperty(int tagId, Class valueType, int frameworkMinVersion, int minVersion) {
        super(tagId, valueType, frameworkMinVersion, minVersion);
    }

    @Override
    public final Object getValue(View view) {
        CharSequence text = ViewCompat.ViewCompatHelper.getText(view);
        return text;
    }

    @Override
    public final void setValue(View view, Object value) {
        // A value that is not a CharSequence throws ClassCastException here.
        CharSequence cs = (CharSequence) value;
        ViewCompat.ViewCompatHelper.setText(view, cs);
    }

    @Override
    public final boolean areValuesDifferent(Object a, Object b) {
        boolean result;
        CharSequence csA = (CharSequence) a;
        CharSequence csB = (CharSequence) b;
        // TextUtils.equals compares characters and counts two nulls as equal, so a String and a
        // styled CharSequence with the same characters count as unchanged.
        result = !TextUtils.equals(csA, csB);
        return result;
    }
}
