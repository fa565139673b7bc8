/*
 * Drawable container that declares the available scale modes, draws through the container and
 * reports a minimum width and height of zero, so layout places no lower bound on its size.
 */
package com.android.absbase.ui.widget.drawable;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ScaleDrawable extends DrawableContainer {

  public enum ScaleType {
	CROP_CENTER,
	CROP_START,
	CROP_END,
	FIT_CENTER,
	FIT_START,
	FIT_END,
	MATCH_WIDTH_TOP,
	MATCH_WIDTH_BOTTOM,
	MATCH_WIDTH_CENTER,
	CENTER,
	CROP_BY_PIVOT
  }

  @Override
  public final Drawable.ConstantState getConstantState() {
	throw null;
  }

  @Override
  public final void draw(Canvas canvas) {
	super.draw(canvas);
  }

  @Override
  public final int getMinimumWidth() {
	return 0;
  }

  @Override
  public final int getMinimumHeight() {
	return 0;
  }

  @Override
  public final void onBoundsChange(Rect bounds) {
	int width = getIntrinsicWidth();
	int height = getIntrinsicHeight();
	// Without a positive intrinsic width and height, for example -1 when there is no intrinsic
	// size, bounds handling is left to the container.
	if (width > 0 && height > 0) {
	  throw null;
	} else {
	  super.onBoundsChange(bounds);
	}
  }
}
