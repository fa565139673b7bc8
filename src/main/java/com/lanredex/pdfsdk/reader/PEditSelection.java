/*
 * Implements touch-driven text selection over a PDF page view: a long press captures the view,
 * precomputes per-line boxes for the page text and starts a selection at the touched character.
 * Later drags move the start or end through extendSelection, which rebuilds the highlight path and
 * repositions the handle rects that onTouchDown hit-tests. Character boxes come from the page text
 * layer, are snapped to the height of their line, then merged per line or into one bounding box.
 * Releasing the touch hands the ordered range to onSelectionConfirmed when the selection is
 * editable, then clears it. A magnifier bitmap, cut from the capture with the highlight drawn on,
 * follows the dragged point.
 */
package com.lanredex.pdfsdk.reader;

import android.content.res.Resources;
import android.util.TypedValue;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;

import unnamed.BitmapEditor;
import unnamed.PageTextLayer;

public abstract class PEditSelection extends PEditBase {

  /**
   * Which end of the selection a drag moves; NONE leaves the range unchanged in extendSelection.
   */
  public enum HandleSelect {
	NONE,
	LEFT,
	RIGHT
  }

  /**
   * Alpha 125 of 255, so text under the highlight stays visible.
   */
  public static final int selectionColor = Color.argb(125, 0, 128, 255);
  /**
   * 24 dp converted with the system display metrics; at density 3.0 this is 72 px, used for both
   * handle squares and the drag offset.
   */
  public static final int handleSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics());

  /**
   * Whole-view capture taken on long press; drawMagnifier crops from a copy of it and returns
   * early while it is null.
   */
  public Bitmap screenshot;
  public boolean active;

  public boolean editable;
  public boolean dragging;

  public final BitmapEditor magnifier;
  public final int color;
  /**
   * Magnifier zoom: the cropped square is smaller than the magnifier size by 30% of that size.
   */
  public final float scaleFactor;

  /**
   * Character indices on the current page, -1 when nothing is selected; start can exceed end after
   * one handle crosses the other, so read them through getSelectionRange.
   */
  public int start;
  public int end;

  public final Path path;
  public final Paint paint;
  public final Rect startHandle;
  public final Rect endHandle;

  public HandleSelect selectedHandle;
  /**
   * Per-line boxes for the whole page text, in page coordinates (plainRects) and view coordinates
   * (scaledRects), filled by computeRects and read by getRectsBetween to snap character heights.
   */
  public final ArrayList plainRects;
  public final ArrayList scaledRects;

  public PEditSelection(
	  final Context context,
	  final BitmapEditor magnifier
  ) {
	super(context);
	this.magnifier = magnifier;
	this.color = selectionColor;
	this.scaleFactor = 1.3f;
	this.start = -1;
	this.end = -1;
	this.path = new Path();
	this.paint = new Paint(1);
	this.startHandle = new Rect();
	this.endHandle = new Rect();
	this.selectedHandle = HandleSelect.NONE;
	this.plainRects = new ArrayList();
	this.scaledRects = new ArrayList();
  }

  /**
   * Orders the two indices, e.g. start 20 and end 5 give (5, 20).
   */
  public final Pair<Integer, Integer> getSelectionRange() {
	return new Pair<>(Math.min(start, end), Math.max(start, end));
  }

  public final void computeRects(final PEditView target) {
	int currentPage = target.getCurrentPage();
	PageTextLayer textLayer = target.textLayer;
	String text = textLayer != null ? textLayer.document.getPageText(currentPage) : null;

	// No text layer or an empty page leaves both line lists as they were.
	if (text == null || text.length() == 0) {
	  return;
	}

	// Page-space and view-space line boxes are built separately because getRectsBetween reads the
	// list that matches its merge flag.
	collectRects(this, target, currentPage, text, plainRects, false);
	collectRects(this, target, currentPage, text, scaledRects, true);
  }

  public final List<RectF> getSelectionRects(
	  final PEditView target,
	  final boolean merge
  ) {
	Intrinsics.checkNotNullParameter(target, "target");
	Pair<Integer, Integer> bounds = getSelectionRange();
	int start = bounds.getFirst();
	int end = bounds.getSecond();
	int currentPage = target.getCurrentPage();
	// With merge true the character boxes are in view coordinates; mergeRects(..., false) then
	// joins them into one rect per line, the shape drawn as the highlight.
	ArrayList plainRects = getRectsBetween(target, currentPage, start, end, merge);

	return mergeRects(plainRects, false);
  }

  public final RectF getSingleRect(
	  final PEditView target,
	  int start,
	  int end,
	  boolean merge
  ) {
	Intrinsics.checkNotNullParameter(target, "target");
	ArrayList plainRects = getRectsBetween(
		target, target.getCurrentPage(), start, end, merge);
	// Passing true unions every box into one; getOrNull yields null when the range produced no
	// boxes.
	List<RectF> rects = mergeRects(plainRects, true);

	return CollectionsKt.getOrNull(rects, 0);
  }

  public final ArrayList getRectsBetween(
	  final PEditView target,
	  int pageIndex,
	  int start,
	  int end,
	  boolean merge
  ) {
	Intrinsics.checkNotNullParameter(target, "target");
	ArrayList list = new ArrayList();
	// Both ends are inclusive, so start 3 and end 5 query three character boxes.
	for (int i = start; i <= end; i++) {
	  RectF rect = target.textLayer.document.getCharBox(pageIndex, i);
	  RectF normalized = rect;
	  if (rect != null) {
		// sort() swaps coordinates in place so left ≤ right and top ≤ bottom, whichever way the
		// text layer reports them.
		rect.sort();
	  } else {
		normalized = null;
	  }

	  RectF left = null;
	  if (normalized != null) {
		// Rects lying entirely at or below zero are treated as empty.
		if (normalized.left > 0.0f || normalized.right > 0.0f ||
			normalized.top > 0.0f || normalized.bottom > 0.0f) {
		  // merge true maps the box into view coordinates and matches it against scaledRects;
		  // false keeps page coordinates and matches plainRects.
		  RectF original = merge ? target.toViewRect(pageIndex, normalized) : normalized;
		  for (Object rect2 : merge ? scaledRects : plainRects) {
			RectF baseline = (RectF) rect2;
			float baseline2 = baseline.top;
			float top = Math.min(baseline2, baseline.bottom);
			float bottom = Math.max(baseline2, baseline.bottom);
			float baseline3 = original.top;
			float originalBottom = original.bottom;
			// A line matches when the character's top or bottom falls inside its vertical span;
			// the first match wins.
			if ((baseline3 >= top && baseline3 <= bottom)
				|| (originalBottom >= top && originalBottom <= bottom)) {
			  left = baseline;
			  break;
			}
		  }
		  // With no matching line the character box is used as is; otherwise it keeps its own
		  // horizontal extent and takes the line's height, e.g. char (40,105,50,118) on a line
		  // spanning 100 to 120 gives (40,100,50,120), so boxes on one line align.
		  if (left == null) {
			left = original;
		  } else {
			left = new RectF(original.left, left.top, original.right, left.bottom);
		  }
		  left.sort();
		}
	  }
	  if (left != null) {
		list.add(left);
	  }
	}
	return list;
  }

  /**
   * Called from onActionUp with the ordered, inclusive range, just before the selection is
   * cleared.
   */
  public abstract void onSelectionConfirmed(
	  PEditView target, int start, int end
  );

  /**
   * Hook for subclasses to paint extra content onto the magnifier copy, drawn after the highlight
   * path.
   */
  public void drawOverlay(final Canvas canvas) {}

  /**
   * Returns to the inactive state with -1 indices, empty handles and an empty path, re-enables
   * gestures and redraws.
   */
  public void clearSelection(final PEditView target) {
	Intrinsics.checkNotNullParameter(target, "target");
	active = false;
	start = -1;
	end = -1;
	selectedHandle = HandleSelect.NONE;
	if (magnifier != null) {
	  magnifier.setBitmap(null);
	}
	startHandle.setEmpty();
	endHandle.setEmpty();
	path.reset();
	PEditBase.setGesturesEnabled(target, true, true);
	target.invalidate();
  }

  public final void drawMagnifier(float x, float y) {
	if (magnifier == null || screenshot == null) {
	  return;
	}
	// Drawing happens on a copy, so the stored capture stays free of highlight paint between
	// drags.
	Bitmap bitmap = Bitmap.createBitmap(screenshot);
	Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(screenshot)");
	Canvas canvas = new Canvas(bitmap);

	Path path = this.path;
	Paint paint = this.paint;
	paint.setColor(color);
	canvas.drawPath(path, paint);
	drawOverlay(canvas);

	// A size of 0 leaves the magnifier's current bitmap in place.
	int size = magnifier.getSize();
	if (size == 0) {
	  return;
	}

	int xx = (int) x;
	int yy = (int) y;
	// Centres a size×size square on the touch and clamps it inside the bitmap, e.g. size 200 at x
	// 50 gives xx = 50 - 100 = -50, clamped to 0.
	int offset = size / 2;
	xx -= offset;
	yy -= offset;
	if (xx < 0) {
	  xx = 0;
	} else if (xx + size > bitmap.getWidth()) {
	  xx = bitmap.getWidth() - size;
	}
	if (yy < 0) {
	  yy = 0;
	} else if (yy + size > bitmap.getHeight()) {
	  yy = bitmap.getHeight() - size;
	}

	magnifier.translate(x, y);
	// Shrinks the crop by 30% of size, centred in the square: size 200 gives offsetSize 60 and a
	// 140×140 crop starting 30 px in.
	int offsetSize = (int) (size * scaleFactor - size);
	offset = offsetSize / 2;
	bitmap = Bitmap.createBitmap(
		bitmap, xx + offset, yy + offset, size - offsetSize, size - offsetSize);
	Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(bitmap, xx …tSize, size - offsetSize)");
	magnifier.setBitmap(bitmap);
  }

  public static int getCharIndexAt(
	  final PEditView target, int pageIndex, float x, float y
  ) {
	Intrinsics.checkNotNullParameter(target, "target");
	// The touch is in view coordinates while the document lookup needs page coordinates; callers
	// treat -1 as no character at that point.
	PointF pivot = target.toPagePoint(x, y, pageIndex);
	return target.textLayer.document.getCharIndexAtPos(
		pageIndex,
		pivot.x,
		pivot.y
	);
  }

  public final void extendSelection(
	  final PEditView target, int index
  ) {
	int oldStart;
	// With no active selection the range collapses to the single touched character.
	if (!active) {
	  oldStart = start = end = index;
	} else {
	  oldStart = start;
	  int end = this.end;

	  // An index outside the range picks the handle on that side; inside the range the last chosen
	  // handle moves, e.g. start 10, end 20, handle RIGHT, index 15 shrinks end to 15.
	  if (index < oldStart) {
		selectedHandle = HandleSelect.LEFT;
	  } else if (end < index) {
		selectedHandle = HandleSelect.RIGHT;
	  }

	  switch (this.selectedHandle) {
		case LEFT:
		  start = index;
		  break;
		case RIGHT:
		  this.end = index;
	  }
	}

	// View-coordinate rects, one per line; the path and both handles are rebuilt from them on
	// every call.
	List<RectF> rects = getSelectionRects(target, true);
	RectF first = (RectF) CollectionsKt.firstOrNull(rects);
	RectF last = (RectF) CollectionsKt.lastOrNull(rects);
	Path path = this.path;

	path.reset();
	Iterator iterator = rects.iterator();
	while (iterator.hasNext()) {
	  RectF rect = (RectF) iterator.next();
	  path.addRect(rect, Path.Direction.CW);
	}

	int handleSize = PEditSelection.handleSize;
	int startX;
	int startY;
	// The start handle hangs left of the first line's left edge and the end handle right of the
	// last line's right edge, both just below the line bottom; e.g. left 100, bottom 200 with a 72
	// px handle gives (28,200,100,272).
	if (first != null) {
	  startX = (int) first.left;
	  startY = (int) first.bottom;
	  startHandle.set(
		  startX - handleSize, startY, startX, startY + handleSize);
	}
	if (last != null) {
	  startX = (int) last.right;
	  startY = (int) last.bottom;
	  endHandle.set(
		  startX, startY, startX + handleSize, startY + handleSize);
	}
	active = true;
	target.invalidate();
  }

  @Override
  public void onTouchDown(
	  final PEditView target,
	  final MotionEvent event
  ) {
	Intrinsics.checkNotNullParameter(target, "target");
	if (event == null) {
	  return;
	}
	float x = event.getX();
	float y = event.getY();
	int dx = (int) x;
	int dy = (int) y;

	// Hit-tests in integer view coordinates against the rects placed by extendSelection.
	if (startHandle.contains(dx, dy)) {
	  PEditBase.setGesturesEnabled(target, false, false);
	  selectedHandle = HandleSelect.LEFT;
	  if (magnifier != null) {
		magnifier.setFlipped(true);
	  }
	} else if (endHandle.contains(dx, dy)) {
	  selectedHandle = HandleSelect.RIGHT;
	  if (magnifier != null) {
		magnifier.setFlipped(true);
	  }
	} else if (this.active) {
	  clearSelection(target);
	}
	// Gestures stay disabled while a selection is still active and are re-enabled otherwise,
	// overriding the setting made in the branches above.
	boolean showHandle = !this.active;
	PEditBase.setGesturesEnabled(target, showHandle, showHandle);
  }

  @Override
  public void onDragHandle(
	  final PEditView target,
	  final MotionEvent event
  ) {
	Intrinsics.checkNotNullParameter(target, "target");
	if (!active) {
	  return;
	}
	if (event == null) {
	  return;
	}
	Pair<Float, Float> offset;
	int handleSize = PEditSelection.handleSize;

	// Shifts the lookup point from the finger towards the text: the left handle hangs left of the
	// text, so x moves right by handleSize, the right handle moves x left, and both move y up by
	// half a handle; e.g. (300,500) on the left handle with 72 px gives (372,464).
	switch(selectedHandle) {
	  case NONE:
	  default:
		offset = new Pair<>(0.0f, 0.0f);
		break;
	  case LEFT:
		offset = new Pair<>(handleSize / 1.0f, -handleSize / 2.0f);
		break;
	  case RIGHT:
		offset = new Pair<>(-handleSize / 1.0f, -handleSize / 2.0f);
		break;
	}

	float x = event.getX();
	float y = event.getY();
	x += offset.getFirst();
	y += offset.getSecond();
	int index = getCharIndexAt(
		target,
		target.getCurrentPage(),
		x, y
	);
	// -1 keeps the current range, but the magnifier still follows the shifted point.
	if (index != -1) {
	  this.extendSelection(target, index);
	}
	this.drawMagnifier(x, y);
  }

  @Override
  public void onActionUp(
	  final PEditView target,
	  final MotionEvent event
  ) {
	Intrinsics.checkNotNullParameter(target, "target");
	// Non-editable selections stay on screen after release; editable ones are reported and
	// cleared.
	if (this.active && this.isEditable()) {
	  Pair<Integer, Integer> bounds = this.getSelectionRange();
	  this.onSelectionConfirmed(target, bounds.getFirst(), bounds.getSecond());
	  this.clearSelection(target);
	}
	if (this.magnifier != null) {
	  this.magnifier.setFlipped(false);
	}
  }

  @Override
  public void onLongPress(
	  final PEditView target,
	  final MotionEvent event
  ) {
	Intrinsics.checkNotNullParameter(target, "target");
	if (event == null) {
	  return;
	}
	boolean didSelect;
	// Line boxes must exist before extendSelection so character boxes snap to them.
	this.computeRects(target);
	this.dragging = true;

	int width = target.getWidth();
	int height = target.getHeight();
	// Captures the view as drawn now, before the selection path is added, as the magnifier's base
	// image.
	Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	Canvas canvas = new Canvas(bitmap);
	target.draw(canvas);
	this.screenshot = bitmap;
	float x = event.getX();
	float y = event.getY();
	int index = getCharIndexAt(
		target, target.getCurrentPage(), x, y);
	if (index == -1) {
	  didSelect = false;
	} else {
	  this.extendSelection(target, index);
	  didSelect = true;
	}
	if (didSelect) {
	  // Drags that follow the long press move the end of the selection.
	  this.selectedHandle = HandleSelect.RIGHT;
	  PEditBase.setGesturesEnabled(target, false, false);
	  this.drawMagnifier(x, y);
	  if (this.magnifier != null) {
		this.magnifier.setFlipped(true);
	  }
	}
  }

  @Override
  public final void onEditTypeChanged(
	  final PEditView target,
	  PEditView.EditType previous
  ) {
	Intrinsics.checkNotNullParameter(target, "target");
	super.onEditTypeChanged(target, previous);
	// Any change of edit type discards the current selection.
	this.clearSelection(target);
  }

  @Override
  public void onDraw(
	  final PEditView target,
	  final Canvas canvas,
	  final PEditView.TextStyle style
  ) {
	Intrinsics.checkNotNullParameter(target, "target");
	Intrinsics.checkNotNullParameter(canvas, "canvas");
	super.onDraw(target, canvas, style);
	// The path is drawn only while a selection is active; clearSelection also resets it.
	if (!active) {
	  return;
	}
	Path path = this.path;
	Paint paint = this.paint;
	paint.setColor(color);
	canvas.drawPath(path, paint);
  }

  public static final void collectRects(
	  final PEditSelection selection,
	  final PEditView target,
	  int pageIndex,
	  String text,
	  ArrayList list,
	  boolean merge
  ) {
	// Cleared first, so getRectsBetween finds no line boxes in this list and returns raw character
	// boxes for the whole page text.
	list.clear();
	List rects = mergeRects(selection.getRectsBetween(target, pageIndex, 0, text.length(), merge), false);
	list.addAll(rects);
  }

  // Joins rects that overlap vertically into one rect per line; with merge, into a single rect.
  public static List mergeRects(final ArrayList rects, boolean merge) {
	// The first rect seeds the running box, and input without rects returns an empty list. Only
	// the running box is compared, so (0,0,10,10), (10,2,20,12), (0,20,10,30) gives (0,0,20,12)
	// and (0,20,10,30), and a rect that returns to an earlier line starts a new entry.
	Object first = CollectionsKt.firstOrNull(rects);
	RectF firstRect = (RectF) first;
	if (first == null) {
	  return EmptyList.INSTANCE;
	}

	ArrayList result = new ArrayList();
	float left = firstRect.left;
	float top = firstRect.top;
	float right = firstRect.right;
	float bottom = firstRect.bottom;

	for (Object next : rects) {
	  RectF rect = (RectF) next;
	  if (merge || (rect.top <= bottom && rect.bottom >= top)) {
		if (left > rect.left) {
		  left = rect.left;
		}
		if (top > rect.top) {
		  top = rect.top;
		}
		if (right < rect.right) {
		  right = rect.right;
		}
		if (bottom < rect.bottom) {
		  bottom = rect.bottom;
		}
	  } else {
		result.add(new RectF(left, top, right, bottom));
		left = rect.left;
		top = rect.top;
		right = rect.right;
		bottom = rect.bottom;
	  }
	}

	// The last running box is added after the loop, so non-empty input always yields at least one
	// rect.
	result.add(new RectF(left, top, right, bottom));
	return result;
  }

  /**
   * Bounding rect of the current selection in page coordinates, or null when no character boxes
   * are found.
   */
  public static RectF getSelectionBounds(
	  final PEditSelection selection,
	  final PEditView target
  ) {
	Intrinsics.checkNotNullParameter(target, "target");
	Pair<Integer, Integer> pair = selection.getSelectionRange();
	return selection.getSingleRect(target, pair.getFirst(), pair.getSecond(), false);
  }

  /**
   * Gate checked by onActionUp; subclasses may override it instead of setting editable.
   */
  public boolean isEditable() {
	return this.editable;
  }
}
