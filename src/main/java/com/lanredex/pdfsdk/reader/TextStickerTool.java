/*
 * Lets the user place text boxes on the edit view and writes them into the PDF as annotations.
 * Each touch-down calls addSticker, which adds a new TextStickerView child and opens a text dialog
 * unless a sticker is already focused; the dialog's watcher trims and wraps the typed text into
 * the sticker. Stickers wait in the stickers list until the view loses focus or the edit type
 * leaves TEXT. Then commitStickers builds one native annotation per non-empty sticker from
 * per-line text objects, hides every sticker, empties the list and refreshes the page.
 */
package com.lanredex.pdfsdk.reader;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lanredex.pdfsdk.core.PdfiumSDK;
import com.lanredex.pdfsdk.reader.function.addtext.TextStickerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Triple;

import unnamed.DialogDismissListener;
import unnamed.MultiActionLambda;
import unnamed.StickerEditClickListener;
import unnamed.TextEditDialog;
import unnamed.TextStickerUpdater;

public final class TextStickerTool extends EditTool {
    public static final int DEFAULT_ID = 0;

    public TextStickerTool(Context context) {
        super(context);
    }

    /**
     * Input of the most recently opened dialog; each showEditDialog call replaces it.
     */
    public EditText editText;

    /**
     * Stickers placed since the last commit; commitStickers empties the list after writing them.
     */
    public final ArrayList<TextStickerView> stickers = new ArrayList();

    
    @Override
    public void onActionDown(PEditView pEditView, MotionEvent motionEvent) {
        if (motionEvent == null) return;
        // Every touch-down goes to addSticker, which decides whether a sticker is created.
        addSticker(pEditView, motionEvent.getX(), motionEvent.getY());
    }

    
    @Override
    public void onFocusChanged(PEditView pEditView, boolean hasFocus) {
        if (!hasFocus) {
            // Losing focus commits the pending stickers.
            commitStickers(pEditView);
        }
    }

    
    @Override
    public void onTypeChanged(PEditView pEditView, PEditView.EditType editType) {
        // Base handling runs first; switching to any type other than TEXT then commits the pending
        // stickers.
        super.onTypeChanged(pEditView, editType);
        if (editType != PEditView.EditType.TEXT) {
            commitStickers(pEditView);
        }
    }

    public void addSticker(PEditView view, float x, float y) {
        // Only a focused sticker can be found here, so focused is either null or true, and a new
        // sticker is made only when none is focused.
        TextStickerView currentSticker = stickers.stream().filter(s -> s.focused).findFirst().orElse(null);
        Boolean focused = currentSticker != null ? currentSticker.focused : null;

        if (currentSticker != null) {
            // A tap while a sticker is focused hides that sticker's help box and adds nothing.
            currentSticker.setShowHelpBox(false);
        }

        if (focused == null ? true : !focused) {
            TextStickerView newSticker = new TextStickerView(view.getContext(), x, y);
            stickers.add(newSticker);
            // The new sticker wraps its content and aligns to the parent's top; x and y go to its
            // constructor.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            newSticker.setLayoutParams(lp);
            view.addView(newSticker);
            showEditDialog(view, newSticker);
        }
        // The view is marked as edited on every call, including taps that create nothing.
        view.setHasEdited(true);
    }

    public void commitStickers(PEditView view) {
        // With nothing pending or no text layer, nothing is written and the list is kept.
        if (stickers.isEmpty()) return;
        if (view.textLayer == null) return;
        stickers.forEach(sticker -> {
            int page;
            if (!sticker.fixedText) {
                // An empty sticker, or a non-fixed one still showing the input hint, is hidden and
                // dropped without creating an annotation; return here only ends this sticker's
                // lambda.
                if (sticker.getText().length() <= 0 ||
                        sticker.getText().equals(context.getResources().getString(R.string.input_hint))) {
                    sticker.setVisibility(View.GONE);
                    sticker.mode = 2;
                    if (sticker.label != null) {
                        sticker.label.setText("");
                    }
                    sticker.invalidate();
                    return;
                }
            } else if (sticker.getText().length() <= 0) {
                sticker.setVisibility(View.GONE);
                sticker.mode = 2;
                if (sticker.label != null) {
                    sticker.label.setText("");
                }
                sticker.invalidate();
                return;
            }
            page = view.currentPage;
            // The sticker rectangle is shifted by its padding on every edge and converted to page
            // coordinates for the current page.
            RectF rect = new RectF(sticker.rect);
            rect.left += sticker.padding;
            rect.right += sticker.padding;
            rect.top += sticker.padding;
            rect.bottom += sticker.padding;
            RectF textRect = view.toPageRect(page, rect);
            AnnotManager annotManager = view.textLayer.annotManager;
            String text = sticker.getText();
            float textSize = sticker.getTextSize();
            int textColor = sticker.getTextColor();

            PdfiumSDK sdk = annotManager.sdk;
            long pagePointer = sdk.getPagePointer(page);
            // A native annotation with type code 15 is created first; its rect and text objects
            // are added below, and it is closed at the end.
            long annot = sdk.nativeCreateAnnot(pagePointer, 15);
            // text size is scaled against a 1080 reference
            float pdfsize = sdk.getPageHeight(page) / 1080f * textSize;
            // The limit -1 keeps trailing empty lines, so "a\n" gives ["a", ""] and every line
            // keeps its own slot in lineRects.
            String[] lines = text.split("\n", -1);

            ArrayList<RectF> lineRects = new ArrayList<>();
            int offset = 6;

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(pdfsize);

            float minL = textRect.left;
            float maxR = textRect.right;
            float minB = textRect.bottom;
            float maxT = textRect.top;

            Rect vRect = new Rect();
            // The bounds of "pS" give one line pitch that every line shares, independent of each
            // line's own glyphs.
            paint.getTextBounds("pS", 0, 2, vRect);
            int contentHeight = vRect.height();
            for (int i = 0; i < lines.length; i++) {
                String line = lines[i];
                vRect = new Rect();
                paint.getTextBounds(line, 0, line.length(), vRect);

                RectF r = new RectF();
                r.left = textRect.left;
                r.right = r.left + vRect.width();
                // Line i sits (contentHeight + 6) * i below the first; with contentHeight 30 the
                // bottoms are B, B - 36 and B - 72.
                r.bottom = textRect.bottom - (contentHeight + offset) * i;
                r.top = r.bottom - vRect.height();

                // The extremes start from textRect and widen with each line; maxT tracks the
                // largest bottom and minB the smallest top.
                if (r.left < minL) minL = r.left;
                if (r.right > maxR) maxR = r.right;
                if (r.bottom > maxT) maxT = r.bottom;
                if (r.top < minB) minB = r.top;
                lineRects.add(r);
            }

            // The box is padded by pdfsize on the right and on both vertical sides, but not on the
            // left.
            RectF bbox = new RectF();
            bbox.left = minL;
            bbox.right = maxR + pdfsize;
            bbox.bottom = minB - pdfsize;
            bbox.top = maxT + pdfsize;

            Triple result = new Triple(lines, lineRects, bbox);

            String[] resultLines = (String[]) result.component1();
            List<RectF> resultRects = (List) result.component2();
            RectF resultBbox = (RectF) result.component3();

            // Arguments go in left, top, right, bottom order.
            sdk.nativeSetAnnotRect(annot, resultBbox.left, resultBbox.top, resultBbox.right, resultBbox.bottom);

            // When the manager holds font bytes, each line's text object is created with them;
            // otherwise the SDK's plain text object is used.
            byte[] fontData = annotManager.data;

            int idx = 0;
            for (String resultLine : resultLines) {
                // Empty lines create no object but still advance idx, so later lines keep their
                // matching rectangles.
                if (resultLine.length() == 0) {
                    idx++;
                    continue;
                }

                long textObj;
                if (fontData != null) {
                    textObj = sdk.createTextObjectWithFont(fontData, pdfsize);
                } else {
                    textObj = sdk.createTextObject(pdfsize);
                }
                sdk.setObjectText(textObj, resultLine);
                // The packed ARGB colour is split into channels; 0xFF3366CC gives r 51, g 102, b
                // 204, a 255.
                int r = (textColor >> 16) & 0xff;
                int g = (textColor >> 8) & 0xff;
                int b = (textColor) & 0xff;
                int a = (textColor >> 24) & 0xff;

                annotManager.sdk.nativeObjectSetFillColor(textObj, r, g, b, a);

                // The matrix [1, 0, 0, 1, left, top] leaves the glyphs unscaled and moves the
                // object to the line rectangle's left and top.
                float[] f = new float[6];
                f[0] = 1;
                f[1] = 0;
                f[2] = 0;
                f[3] = 1;
                f[4] = resultRects.get(idx).left;
                f[5] = resultRects.get(idx).top;
                sdk.nativeObjectTransform(textObj, f);

                sdk.nativeAppendObject(annot, textObj);
                idx++;
            }
                // The annotation is closed and the file flagged as modified only after all lines
                // are appended.
                sdk.nativeCloseAnnot(annot);
                annotManager.pdfFile.setModified(true);

            // Each written sticker is logged as an edit record for the page, then hidden in the
            // same way as the empty ones.
            PEditView.EditRecord record = new PEditView.EditRecord(page, textRect);
            view.editRecords.add(record);
            sticker.setVisibility(View.GONE);
            sticker.mode = 2;
            if (sticker.label != null) {
                sticker.label.setText("");
            }
            sticker.invalidate();
        });

        // The list is emptied only after every sticker is handled, and the page is redrawn once.
        stickers.clear();
        view.refreshPage();
    }

    public void showEditDialog(PEditView view, TextStickerView sticker) {
        // The dialog can be cancelled, including by touching outside it.
        TextEditDialog textEditDialog = new TextEditDialog(view.getContext());
        textEditDialog.setCancelable(true);
        textEditDialog.setCanceledOnTouchOutside(true);
        editText = textEditDialog.input;
        if (editText != null) {
            editText.requestFocus();
        }
        // The sticker takes the TEXT style's colour and size before its text is bound to the
        // dialog input.
        PEditView.EditStyle style = view.getStyle(PEditView.EditType.TEXT);
        sticker.setTextColor(style.color);
        sticker.setTextSize(style.size);
        sticker.setEditText(editText);
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Only the sticker's text is reshaped; the editable keeps what was typed.
                    String text = editable.toString();

                    int chLen;
                    int start = 0;
                    int end = text.length() - 1;
                    // Two-pointer trim: start moves past leading characters at or below a space,
                    // then the loop switches to the end and moves it back past trailing ones; "
                    // hi \n" becomes "hi", and all-blank input becomes "".
                    for (int offset = 0; start <= end; ) {
                        if (text.charAt(offset == 0 ? start : end) <= ' ') {
                            chLen = 1;
                        } else {
                            chLen = 0;
                        }

                        if (offset == 0) {
                            if (chLen == 0) {
                                offset = 1;
                            } else {
                                ++start;
                            }
                        } else {
                            if (chLen == 0) {
                                break;
                            }
                            --end;
                        }
                    }
                    text = text.subSequence(start, end + 1).toString();

                    // Wraps using a counter of characters since the last break; a run of 30
                    // letters without newlines becomes 26 letters, a newline and the last 4.
                    int wordCount = 25;
                    char[] charArray = text.toCharArray();
                    List<Character> list = new ArrayList<>();
                    int count = 0;
                    int i = 0;
                    for (char ch : charArray) {
                        if (count <= wordCount) {
                            // A typed newline resets the counter.
                            if (ch == '\n') {
                                count = 0;
                            }
                            list.add(ch);
                            count += 1;
                        } else {
                            // ch equals charArray[i], so a newline arriving at the limit is kept
                            // without adding another.
                            if (charArray[i] != '\n') list.add('\n');
                            list.add(ch);
                            count = 0;
                        }
                        i += 1;
                    }

                    // Copies the list back into a char array to build the sticker text.
                    char[] charArray2 = new char[list.size()];
                    i = 0;
                    Iterator<Character> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Character t = iterator.next();
                        charArray2[i] = t;
                        ++i;
                    }
                    sticker.setText(new String(charArray2));
                    // The edit-click listener is replaced with a fresh TextStickerUpdater on each
                    // text change.
                    sticker.setOnEditClickListener(new TextStickerUpdater(TextStickerTool.this, view, sticker));
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Do nothing
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Do nothing
                }
            });
        }
        // A non-fixed sticker still showing the input hint gets a StickerEditClickListener.
        if (!sticker.fixedText && sticker.getText().equals(context.getResources().getString(R.string.input_hint))) {
            sticker.setOnEditClickListener(new StickerEditClickListener(TextStickerTool.this, view, sticker));
        }
        sticker.setOnDeleteClickListener(new MultiActionLambda(this, view, 1));
        Window window = textEditDialog.getWindow();
        if (window != null) {
            // Keeps the soft keyboard visible and pans the window rather than resizing it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // Dismissing the dialog goes to a DialogDismissListener bound to this tool.
        textEditDialog.setOnDismissListener(new DialogDismissListener(TextStickerTool.this));
        textEditDialog.show();
    }
}
