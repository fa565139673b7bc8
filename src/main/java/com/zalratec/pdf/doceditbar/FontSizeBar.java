/*
 * Font size picker built from a seek bar and a label, where the seek bar progress is an index into
 * the fontSizes list. onFinishInflate looks up both child views and attaches the seek listener, so
 * it must run before the other methods touch them. dismiss reloads the list from
 * ReadingEditController and posts follow-up work to the seek bar.
 */
package com.zalratec.pdf.doceditbar;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import pdf.document.scanner.pro.R;

import unnamed.FontSizeControl;
import unnamed.FontSizeListener;
import unnamed.FontSizeSeekListener;
import unnamed.ReadingEditController;
import unnamed.TaskRunnable3;

public final class FontSizeBar extends ConstraintLayout implements FontSizeControl {
  /**
   * Empty until dismiss fills it, so before then currentFontSize returns the 14 fallback.
   */
  public final ArrayList fontSizes = new ArrayList();

  public SeekBar seekBar;

  public TextView fontSizeText;

  public FontSizeListener fontSizeListener;

  public static final int DEFAULT_INDEX = 0;

  public FontSizeBar(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FontSizeBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public final void onFinishInflate() {
    super.onFinishInflate();
    fontSizeText = findViewById(R.id.font_size);
    seekBar = findViewById(R.id.font_size_sb);
    seekBar.setOnSeekBarChangeListener(
      new FontSizeSeekListener(this)
    );
  }

  public float getFontSize() {
    return currentFontSize();
  }

  @Override
  public void setFontSize(float fontSize) {
    fontSizeText.setText(String.valueOf((int) fontSize));
    // indexOf compares boxed Float values, so the size must equal a list entry exactly. A missing
    // size gives -1, which the seek bar clamps to its minimum, while the label still shows the
    // requested size truncated to an int.
    int index = fontSizes.indexOf(fontSize);
    seekBar.setProgress(index);
  }

  @Override
  public void setOnFontSizeChangedListener(@NonNull FontSizeListener listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    fontSizeListener = listener;
  }

  @NonNull
  @Override
  public final View getView() {
    return this;
  }

  @Override
  public final void dismiss() {
    // The shared list is copied into fontSizes, replacing its contents, so later changes to the
    // shared list are not reflected until the next dismiss.
    List<Float> fontSizes = ReadingEditController.fontSizes;
    Intrinsics.checkNotNullParameter(fontSizes, "fontSizes");
    ArrayList list = (ArrayList) this.fontSizes;
    list.clear();
    list.addAll((Collection) fontSizes);
    seekBar.post((Runnable) (new TaskRunnable3(seekBar, this, 7)));
  }

  public final float currentFontSize() {
    ArrayList fontSizes = this.fontSizes;
    // getOrNull returns null when progress falls outside the list, and that case falls back to 14.
    Float fontSize = (Float) CollectionsKt.getOrNull(fontSizes, seekBar.getProgress());
    return fontSize != null ? fontSize.floatValue() : 14f;
  }
}
