package com.obmeren.pdf.compat.tab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.obmeren.pdf.R;

import unnamed.TypedAttributes;

/**
 * A View that, when constructed, reads text, an icon and a resource id from the TabItem styleable
 * attributes and keeps them in final fields.
 */
public final class TabItem extends View {
   public final CharSequence text;
   public final Drawable icon;
   public final int resId;

   @SuppressLint("RestrictedApi")
   public TabItem(Context context, AttributeSet attrs) {
      super(context, attrs);
      // The indices 2, 1 and 0 below are positions in R.styleable.TabItem. They must match that
      // array's attribute order, or the wrong values are read.
      TypedAttributes attributes = TypedAttributes.obtain(context, attrs, R.styleable.TabItem);
      this.text = attributes.typedArray.getText(2);
      this.icon = attributes.getDrawable(0);
      // Yields 0 when the attribute is absent.
      this.resId = attributes.typedArray.getResourceId(1, 0);
      // Called after all three reads, since the attributes must not be read once recycled.
      attributes.recycle();
   }
}
