/*
 * Wraps a circular color swatch and a check mark in a ConstraintLayout so one tool color can be
 * shown and marked as selected. The child views are looked up in onFinishInflate, so getColor,
 * setColor and setChecked must run only after inflation; before that each throws the
 * uninitialized-property exception naming the field it needs.
 */
package com.zalratec.pdf.doceditbar;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import pdf.document.scanner.pro.R;

import unnamed.ExtraEntranceHolder;

public final class ToolColorView extends ConstraintLayout implements ExtraEntranceHolder {

    /**
     * Set in onFinishInflate from the color_view id; the color getter and setter both delegate to
     * it.
     */
    public CircleColorView colorView;

    public View checkTag;

    public ToolColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getColor() {
        CircleColorView view = colorView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("colorView");
            throw null;
        }
        return view.getColor();
    }

    @Override
    public final void setColor(int color) {
        CircleColorView view = colorView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("colorView");
            throw null;
        }
        view.setColor(color);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        colorView = findViewById(R.id.color_view);
        checkTag = findViewById(R.id.check_tag);
        TextView desc = findViewById(R.id.desc);
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public void setChecked(boolean checked) {
        View view = checkTag;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkTag");
            throw null;
        }
        // GONE rather than INVISIBLE, so an unchecked item also gives up the check tag's space in
        // the layout.
        view.setVisibility(checked ? VISIBLE : GONE);
    }
}
