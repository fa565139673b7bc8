/*
 * Declares the annotation kinds with numeric codes, an immutable record of one detected annotation
 * on a page, and a detector bound to a PEditView. AnnotInfo keeps the type, the page and object
 * indices and the list of rects covering the annotation.
 */
package com.lanredex.pdfsdk.reader;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.RectF;

import java.util.List;

import unnamed.AnnotExtra;

public final class AnnotDetector {

  public enum AnnotType {

	/**
	 * Each code equals the constant's position, 0 through 27, so getIndex() matches ordinal();
	 * inserting a constant out of order would break that match.
	 */
	UNKNOWN(0),
	TEXT(1),
	LINK(2),
	FREETEXT(3),
	LINE(4),
	SQUARE(5),
	CIRCLE(6),
	POLYGON(7),
	POLYLINE(8),
	HIGHLIGHT(9),
	UNDERLINE(10),
	SQUIGGLY(11),
	STRIKEOUT(12),
	STAMP(13),
	CARET(14),
	INK(15),
	POPUP(16),
	FILEATTACHMENT(17),
	SOUND(18),
	MOVIE(19),
	WIDGET(20),
	SCREEN(21),
	PRINTERMARK(22),
	TRAPNET(23),
	WATERMARK(24),
	THREED(25),
	RICHMEDIA(26),
	XFAWIDGET(27);

	public final int index;

	private AnnotType(int index) {
	  this.index = index;
	}

	public final int getIndex() {
	  return this.index;
	}
  }

  public static final class AnnotInfo {

	public final AnnotType type;
	public final int pageIndex;
	public final int objectIndex;
	public final List<RectF> annotRects;

	public AnnotInfo(
		final AnnotType type,
		int pageIndex,
		final int objectIndex,
		final RectF annotRect,
		final List<? extends RectF> annotRects,
		final AnnotExtra extra
	) {
	  Intrinsics.checkNotNullParameter(type, "type");
	  Intrinsics.checkNotNullParameter(annotRects, "annotRects");

	  this.type = type;
	  this.pageIndex = pageIndex;
	  this.objectIndex = objectIndex;
	  // The list reference is stored as given, after the null check above.
	  this.annotRects = (List<RectF>) annotRects;
	}
  }

  public final PEditView editView;

  public AnnotDetector(final PEditView target) {
	Intrinsics.checkNotNullParameter(target, "target");
	this.editView = target;
  }
}
