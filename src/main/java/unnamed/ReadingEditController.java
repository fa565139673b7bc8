/*
 * Drives the PDF reader's edit mode: it builds three pop-up menus (text markup, text/freehand and
 * annotation color) and shows one where the user long-presses, finishes a text selection or taps
 * an existing annotation. applyEditState switches the reader chrome between editing and reading by
 * toggling toolbar buttons, the edit bar and the floating menu, and it resets the annotation
 * select tool. On the Done button, a paying user's cached stickers are rendered to bitmaps and
 * written into the document as image annotations; other users are sent to the pay page. The static
 * tables hold the choices and defaults for colors, stroke widths, font sizes, tools and menus.
 */
package unnamed;

import com.obmeren.pdf.ui.BaseFragment;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.lanredex.pdfsdk.core.PdfiumSDK;
import com.lanredex.pdfsdk.reader.AnnotDetector;
import com.lanredex.pdfsdk.reader.AnnotManager;
import com.lanredex.pdfsdk.reader.AnnotSelectTool;
import com.lanredex.pdfsdk.reader.PDocView;
import com.lanredex.pdfsdk.reader.PEditSelection;
import com.lanredex.pdfsdk.reader.PEditView;
import com.lanredex.pdfsdk.reader.PenTool;
import com.lanredex.pdfsdk.reader.TextStickerTool;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.zalratec.pdf.data.StickerHelper;
import com.zalratec.pdf.doceditbar.AlphaPickerAdapter;
import com.zalratec.pdf.doceditbar.CheckableHorizontalRV;
import com.zalratec.pdf.doceditbar.ColorPickerAdapter;
import com.zalratec.pdf.doceditbar.DocEditBar;
import com.zalratec.pdf.doceditbar.ToolWidthAdapter;
import com.zalratec.pdf.function.read.ReadingFragment;
import com.obmeren.pdf.function.billing.Billing;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import pdf.document.scanner.pro.R;

public final class ReadingEditController implements View.OnClickListener, AnnotSelectTool.OnAnnotSelectedListener {
    /**
     * Vertical shift in pixels added to the popup's top in showPopupAt, so the popup sits 40dp
     * lower than it would with its bottom edge on the touch point.
     */
    public static final float popupOffset = DocUtilsKt.dpToPxFloat(40.0f);
    /**
     * Nine colors with ids 0 to 8, in the same order as their color resources.
     */
    public static final List<ColorPickerAdapter.ColorItem> colorOptions;
    /**
     * Eight stroke options, index 0 to 7. The first value rises from 1dp to 4.5dp in 0.5dp steps,
     * the second from 4 to 18 in steps of 2, and the last is the pixel size of twice the first dp
     * value.
     */
    public static final List<AlphaPickerAdapter.AlphaItem> strokeOptions;
    public static final List<Float> fontSizes;
    public static final List<ToolWidthAdapter.ToolWidthItem> toolItems;
    /**
     * Default color per key 0 to 4. Each value is an entry of colorOptions, by index 0, 2, 3, 0
     * and 0.
     */
    public static final Map<Integer, ColorPickerAdapter.ColorItem> colorByType;
    /**
     * The middle font size, fontSizes.get(9 / 2) = fontSizes.get(4) = 22.
     */
    public static final float defaultFontSize;
    /**
     * The middle stroke option, strokeOptions.get(8 / 2), which is the item with index 4 (3dp,
     * 12).
     */
    public static final AlphaPickerAdapter.AlphaItem defaultStrokeOption;
    public static final List<EditPopup.Item> markupMenuItems;
    public static final List<EditPopup.Item> textMenuItems;
    public static final List<EditPopup.Item> colorMenuItems;
    /**
     * The annotation last reported by onAnnotSelected. A null report clears it.
     */
    public AnnotDetector.Annot selectedAnnot;
    /**
     * Invoked with (false, false) when applyEditState enters edit mode; may be null.
     */
    public Function2<? super Boolean, ? super Boolean, Unit> onEditModeChanged;
    public Toast toast;
    public final ReadingFragment fragment;
    public final ImageView editImageCrown;
    public final EditPopup markupPopup;
    public final EditPopup textPopup;
    public final EditPopup colorPopup;
    /**
     * Reset against the page view at the end of every applyEditState call when it is non-null.
     */
    public AnnotSelectTool pdfEditListener;
    public TextStickerTool pdfDocument;
    public PenTool pdfView;
    public boolean isEditMode;
    public boolean isTextEditing;
    public boolean isMenuVisible;
    /**
     * Point of the last long press without a selection, stored before the text popup is shown.
     */
    public float touchX;
    public float touchY;
    /**
     * Hidden offset of the floating menu, captured from its translationY the first time
     * setMenuVisible finds this still at 0.
     */
    public float animTranslationY;

    static {
        colorOptions = CollectionsKt.listOf(new ColorPickerAdapter.ColorItem[]{new ColorPickerAdapter.ColorItem(0, ResourceUtils.getColor(R.color.color_list_value_1)), new ColorPickerAdapter.ColorItem(1, ResourceUtils.getColor(R.color.color_list_value_2)), new ColorPickerAdapter.ColorItem(2, ResourceUtils.getColor(R.color.color_list_value_3)), new ColorPickerAdapter.ColorItem(3, ResourceUtils.getColor(R.color.color_list_value_4)), new ColorPickerAdapter.ColorItem(4, ResourceUtils.getColor(R.color.color_list_value_5)), new ColorPickerAdapter.ColorItem(5, ResourceUtils.getColor(R.color.color_list_value_6)), new ColorPickerAdapter.ColorItem(6, ResourceUtils.getColor(R.color.color_list_value_7)), new ColorPickerAdapter.ColorItem(7, ResourceUtils.getColor(R.color.color_list_value_8)), new ColorPickerAdapter.ColorItem(8, ResourceUtils.getColor(R.color.color_list_value_9))});
        strokeOptions = CollectionsKt.listOf(new AlphaPickerAdapter.AlphaItem[]{new AlphaPickerAdapter.AlphaItem(DocUtilsKt.dpToPxFloat(1.0f), 4.0f, 0, (int) DocUtilsKt.dpToPxFloat(2.0f)), new AlphaPickerAdapter.AlphaItem(DocUtilsKt.dpToPxFloat(1.5f), 6.0f, 1, (int) DocUtilsKt.dpToPxFloat(3.0f)), new AlphaPickerAdapter.AlphaItem(DocUtilsKt.dpToPxFloat(2.0f), 8.0f, 2, (int) DocUtilsKt.dpToPxFloat(4.0f)), new AlphaPickerAdapter.AlphaItem(DocUtilsKt.dpToPxFloat(2.5f), 10.0f, 3, (int) DocUtilsKt.dpToPxFloat(5.0f)), new AlphaPickerAdapter.AlphaItem(DocUtilsKt.dpToPxFloat(3.0f), 12.0f, 4, (int) DocUtilsKt.dpToPxFloat(6.0f)), new AlphaPickerAdapter.AlphaItem(DocUtilsKt.dpToPxFloat(3.5f), 14.0f, 5, (int) DocUtilsKt.dpToPxFloat(7.0f)), new AlphaPickerAdapter.AlphaItem(DocUtilsKt.dpToPxFloat(4.0f), 16.0f, 6, (int) DocUtilsKt.dpToPxFloat(8.0f)), new AlphaPickerAdapter.AlphaItem(DocUtilsKt.dpToPxFloat(4.5f), 18.0f, 7, (int) DocUtilsKt.dpToPxFloat(9.0f))});
        fontSizes = CollectionsKt.listOf(new Float[]{14.0f, 16.0f, 18.0f, 20.0f, 22.0f, 24.0f, 26.0f, 28.0f, 30.0f});
        ToolWidthAdapter.ToolWidthItem[] tools = new ToolWidthAdapter.ToolWidthItem[6];
        // The string lookups in this block discard their results; each tool item is built from its
        // position only, 0 to 5.
        ResourceUtils.getString(R.string.tools_list_item_highlight);
        tools[0] = new ToolWidthAdapter.ToolWidthItem(0);
        ResourceUtils.getString(R.string.tools_list_item_strike_through);
        tools[1] = new ToolWidthAdapter.ToolWidthItem(1);
        ResourceUtils.getString(R.string.tools_list_item_underline);
        tools[2] = new ToolWidthAdapter.ToolWidthItem(2);
        ResourceUtils.getString(R.string.tools_list_item_text);
        tools[3] = new ToolWidthAdapter.ToolWidthItem(3);
        ResourceUtils.getString(R.string.tools_list_item_pen);
        tools[4] = new ToolWidthAdapter.ToolWidthItem(4);
        ResourceUtils.getString(R.string.tools_list_item_eraser);
        tools[5] = new ToolWidthAdapter.ToolWidthItem(5);
        toolItems = CollectionsKt.listOf(tools);
        // Keys 0 to 4 pair with colorOptions entries 0, 2, 3, 0 and 0, so several keys share the
        // first color.
        Pair[] pairs = new Pair[]{new Pair<>(0, colorOptions.get(0)), new Pair<>(1, colorOptions.get(2)), new Pair<>(2, colorOptions.get(3)), new Pair<>(3, colorOptions.get(0)), new Pair<>(4, colorOptions.get(0))};
        colorByType = MapsKt.mapOf(pairs);
        defaultFontSize = ((Number)fontSizes.get(fontSizes.size() / 2)).floatValue();
        defaultStrokeOption = strokeOptions.get(strokeOptions.size() / 2);
        // Menu item order matters to each popup's click listener: copy, highlight, strikeout,
        // underline.
        EditPopup.Item[] markupItems = new EditPopup.Item[]{new EditPopup.Item(ResourceUtils.getString(R.string.edit_popup_copy)), new EditPopup.Item(ResourceUtils.getString(R.string.edit_popup_highlight)), new EditPopup.Item(ResourceUtils.getString(R.string.edit_popup_strikeout)), new EditPopup.Item(ResourceUtils.getString(R.string.edit_popup_underline))};
        markupMenuItems = CollectionsKt.listOf(markupItems);
        EditPopup.Item[] textItems = new EditPopup.Item[]{new EditPopup.Item(ResourceUtils.getString(R.string.edit_popup_text)), new EditPopup.Item(ResourceUtils.getString(R.string.edit_popup_freehand))};
        textMenuItems = CollectionsKt.listOf(textItems);
        EditPopup.Item[] colorItems = new EditPopup.Item[]{new EditPopup.Item(ResourceUtils.getString(R.string.edit_popup_color)), new EditPopup.Item(ResourceUtils.getString(R.string.edit_popup_clear)), new EditPopup.Item(ResourceUtils.getString(R.string.edit_popup_copy))};
        colorMenuItems = CollectionsKt.listOf(colorItems);
    }

    /**
     * Reads fragment.binding during construction, so the fragment's view binding must already
     * exist. Each popup is built with the application context and given its own click listener,
     * which keeps a reference back to this controller.
     */
    public ReadingEditController(ReadingFragment fragment) {
        this.fragment = fragment;
        ReadingViewBinding binding = this.fragment.binding;
        ImageView crown = binding.editImageCrown;
        this.editImageCrown = crown;
        int defaultMode = EditPopup.MODE_DEFAULT;
        Context context = AppContextHolder.appContext;
        EditPopup markup = EditPopup.Factory.create(context, markupMenuItems);
        markup.itemClickListener = new PopupItemClickListener(this, markup, 0);
        this.markupPopup = markup;
        context = AppContextHolder.appContext;
        EditPopup text = EditPopup.Factory.create(context, textMenuItems);
        ReadingViewBinding textBinding = this.fragment.binding;
        // The text popup's listener also receives the edit bar, taken from the binding at
        // construction time.
        DocEditBar bar = (DocEditBar) textBinding.docEditBarContainer.docEditBar;
        text.itemClickListener = new BarMenuClickListener(bar, this, text);
        this.textPopup = text;
        context = AppContextHolder.appContext;
        EditPopup color = EditPopup.Factory.create(context, colorMenuItems);
        color.itemClickListener = new ColorMenuClickListener(this, color, 0);
        this.colorPopup = color;
    }

    /**
     * Copies the selected characters of the current page to the clipboard. It does nothing when
     * there is no selection, no document core, or no text for the page.
     */
    public static void copySelectedText(PEditSelection selection, PEditView target) {
        boolean hasSelection = selection.hasSelection;
        String text = null;
        if (hasSelection) {
            DocCore docCore = target.docCore;
            if (docCore != null) {
                int currentPage = target.getCurrentPage();
                String pageText = docCore.textLoader.getPageText(currentPage);
                if (pageText != null) {
                    Pair<Integer, Integer> range = selection.getSelectionRange();
                    Object companion = IndexRange.Companion;
                    int start = range.getFirst().intValue();
                    int end = range.getSecond().intValue();
                    // The end bound is the range's last index plus one, so the last selected
                    // character is included. For example, start 3 with last 7 gives substring(3,
                    // 8), which is five characters.
                    text = pageText.substring(start, new IndexRange(start, end, 1).last + 1);
                }
            }
        }
        if (text != null) {
            Context context = AppContextHolder.appContext;
            DocUtilsKt.copyToClipboard(context, text);
            String message = ResourceUtils.getString(R.string.copied_to_clipboard);
            Context appContext = AppContextHolder.appContext;
            // Posts the copied-to-clipboard message as a task on the event bus, after the text is
            // already on the clipboard.
            EventBus.dispatch(new DelayedTask(0L, 1, MultiCallback.newRunnable(appContext, appContext, message)));
        }
    }

    /**
     * Shows the popup centered on x, with its bottom edge placed popupOffset pixels below y. A
     * popup with no content view is treated as 0 by 0.
     */
    public static void showPopupAt(PopupWindow window, View anchor, int x, int y) {
        View contentView = window.getContentView();
        Integer zero = 0;
        Pair size;
        if (contentView == null) {
            size = new Pair<>(zero, zero);
        } else {
            // Measure spec mode 0 is UNSPECIFIED, so the anchor's size is only a hint and the
            // content reports its natural size.
            contentView.measure(View.MeasureSpec.makeMeasureSpec(anchor.getWidth(), 0),
                    View.MeasureSpec.makeMeasureSpec(anchor.getHeight(), 0));
            size = new Pair<>(contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        }
        int width = ((Number) size.component1()).intValue();
        int height = ((Number) size.component2()).intValue();
        // 8388659 = Gravity.TOP | Gravity.START; centers the popup horizontally above the touch point
        window.showAtLocation(anchor, 8388659, x - width / 2, y - height + (int) popupOffset);
    }

    public static void logEditEvent(String... params) {
        // The varargs array is copied before being passed on as the event parameters.
        AnalyticsLogger.logEvent("edit_type_click", Arrays.copyOf(params, params.length));
    }

    /**
     * Brings the UI in line with isEditMode, which callers must set first; this method never
     * changes it. Entering edit mode clears the edit bar's color and tool checks, collapses its
     * extra layout, shows the bar and hides the reading toolbar. Leaving edit mode only ensures
     * the fragment's back stack entry.
     */
    public final void applyEditState() {
        if (this.isEditMode) {
            ReadingViewBinding binding = this.fragment.binding;
            DocEditBar bar = (DocEditBar) binding.docEditBarContainer.docEditBar;
            CheckableHorizontalRV colorList = bar.colorList;
            colorList.clearChecked();
            CheckableHorizontalRV toolList = bar.toolList;
            toolList.clearChecked();
            DocEditBar.showExtraLayout(bar, false);
            View entranceView = bar.extraEntrance.getView();
            // Visibility 0 is VISIBLE. The post lets the follow-up run after the view has been
            // laid out.
            entranceView.setVisibility(0);
            entranceView.post(new ExtraLayoutPostRunnable(entranceView, bar, false, false));
            binding = this.fragment.binding;
            DocEditBar editBar = (DocEditBar) binding.docEditBarContainer.docEditBar;
            if (editBar != null) {
                editBar.setVisibility(0);
                editBar.post(new DocEditBarSlideRunnable(editBar, false, this, false));
            }
            // false selects the editing layout: markup, color and text buttons shown, toolbar and
            // crown hidden.
            this.setToolbarVisible(false);
            this.setMenuVisible(true);
            Function2<? super Boolean, ? super Boolean, Unit> callback = this.onEditModeChanged;
            if (callback != null) {
                Boolean no = Boolean.FALSE;
                callback.invoke(no, no);
            }
        } else {
            BaseFragment.ensureBackStackEntry(this.fragment);
        }

        // Runs in both modes, so any annotation selection is dropped whenever the state is
        // applied.
        AnnotSelectTool tool = this.pdfEditListener;
        if (tool != null) {
            ReadingViewBinding binding = this.fragment.binding;
            PEditView pdfContent = binding.pdfContent;
            tool.onReset(pdfContent);
        }

    }

    /**
     * The crown is VISIBLE (0) only when payment is not yet allowed and inColorBar is false;
     * otherwise it is GONE (8). Returns the fragment so calls can be chained.
     */
    public final ReadingFragment updateCrownVisibility(boolean inColorBar) {
        boolean payAllowed = Billing.INSTANCE.isPayAllowed();
        ImageView crown = this.editImageCrown;
        if (!payAllowed && !inColorBar) {
            if (crown != null) {
                crown.setVisibility(0);
            }
        } else if (crown != null) {
            crown.setVisibility(8);
        }
        return this.fragment;
    }

    /**
     * Only the Done action is handled; null views and every other id are ignored.
     */
    @Override
    public final void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v.getId() == R.id.actionDone) {
            boolean payAllowed = Billing.INSTANCE.isPayAllowed();
            if (payAllowed) {
                LinkedHashMap stickerCache = StickerHelper.stickerCache;
                ReadingViewBinding binding = this.fragment.binding;
                PDocView pdfContent = binding.pdfContent;
                // With an empty cache nothing is written, but applyEditState still runs below.
                if (!StickerHelper.stickerCache.isEmpty()) {
                    // Each cached sticker is rendered into its own bitmap and written as a new
                    // annotation on the page under the top of its path bounds. The bitmap size is
                    // the bounds truncated to whole pixels, and at least one pixel on each side.
                    for (Map.Entry entry : (Set<Map.Entry>) StickerHelper.stickerCache.entrySet()) {
                        EditAnnotation markup = (EditAnnotation) entry.getValue();
                        Matrix matrix = new Matrix(markup.matrix);
                        RectF bounds = new RectF();
                        markup.path.computeBounds(bounds, true);
                        float bitmapWidth = bounds.width();
                        float bitmapHeight = bounds.height();
                        Bitmap.Config config = Bitmap.Config.ARGB_8888;
                        // Example: bounds of 120.7 by 0.4 give a 120 by 1 bitmap.
                        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) bitmapWidth), Math.max(1, (int) bitmapHeight), config);
                        Canvas canvas = new Canvas(bitmap);
                        // Moves the bounds' top-left corner to the bitmap origin so the path is
                        // drawn inside the bitmap.
                        canvas.translate(-bounds.left, -bounds.top);
                        markup.draw(canvas, matrix);
                        // The page is chosen from the bounds' top edge, so a sticker that crosses
                        // a page break goes onto the page holding its top.
                        int pageIndex = pdfContent.getPageAt(bounds.top);
                        RectF rectF = pdfContent.getPageRect(pageIndex, bounds);
                        AnnotManager annotManager = pdfContent.docCore.annotManager;
                        PdfiumSDK sdk = annotManager.sdk;
                        // Steps in this order: create the annotation on the page, set its
                        // rectangle, build an image object from the converted bitmap, size the
                        // object to the same rectangle, append it to the annotation, then close
                        // the annotation.
                        long annotHandle = sdk.nativeCreateAnnot(sdk.getPageHandle(pageIndex), 15);
                        annotManager.sdk.nativeSetAnnotRect(annotHandle, rectF.left, rectF.top, rectF.right, rectF.bottom);
                        long objectHandle = sdk.createObjectHandle();
                        // Swaps the red and blue channels
                        ColorMatrix colorMatrix = new ColorMatrix(new float[]{0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F,
                                0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
                        // The image object gets this channel-swapped copy, not the original
                        // bitmap.
                        Bitmap converted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);
                        Canvas convertCanvas = new Canvas(converted);
                        Paint paint = new Paint();
                        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                        convertCanvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
                        annotManager.sdk.nativeImageObjSetBitmap(objectHandle, pageIndex, objectHandle, converted);
                        float rectWidth = rectF.width();
                        float rectHeight = rectF.height();
                        float left = rectF.left;
                        float top = rectF.top;
                        annotManager.sdk.setObjectRect(objectHandle, rectWidth, rectHeight, left, top);
                        sdk.nativeAppendObject(annotHandle, objectHandle);
                        sdk.nativeCloseAnnot(annotHandle);
                        // Marks the file as modified after each sticker is written.
                        annotManager.pdfFile.setDirty(true);
                    }

                    // Clearing the cache keeps a later Done from writing the same stickers again.
                    // The refresh redraws the pages with the new annotations.
                    StickerHelper.stickerCache.clear();
                    pdfContent.refresh();
                    AnalyticsLogger.logEvent("signature_function", "save", "edit_signature_save_success");
                }

                this.applyEditState();
            } else {
                // The pay page source tag tells sticker saves apart from plain edit saves. The
                // application context is used when the fragment is no longer attached.
                String source = !StickerHelper.stickerCache.isEmpty() ? "sign_save_premium" : "reader_edit_save_premium";
                Context context = this.fragment.getContext();
                if (context == null) {
                    context = AppContextHolder.appContext;
                }
                Billing.startPayPage(context, source);
            }
        }
    }

    @Override
    public final void onLongPress(int x, int y, boolean hasSelection) {
        if (hasSelection) {
            return;
        }
        this.touchX = x;
        this.touchY = y;
        ReadingViewBinding binding = this.fragment.binding;
        PEditView pdfContent = binding.pdfContent;
        showPopupAt(this.textPopup, pdfContent, x, y);
    }

    /**
     * Visibilities go in the order markup button, color button, text button, toolbar (8 = GONE, 0
     * = VISIBLE). withFab true shows only the text button and toolbar, and shows the crown only
     * for users who have not paid. withFab false shows the three buttons and hides the toolbar and
     * crown.
     */
    public final void setToolbarVisible(boolean withFab) {
        Integer hidden = 8;
        Integer shown = 0;
        Integer[] visibilities;
        if (withFab) {
            this.updateCrownVisibility(false);
            visibilities = new Integer[]{hidden, hidden, shown, shown};
        } else {
            ImageView crown = this.editImageCrown;
            if (crown != null) {
                crown.setVisibility(8);
            }

            visibilities = new Integer[]{shown, shown, shown, hidden};
        }

        ReadingViewBinding binding = this.fragment.binding;
        ImageView markupButton = binding.markupButton;
        if (markupButton != null) {
            markupButton.setVisibility(visibilities[0]);
        }

        binding = this.fragment.binding;
        ImageView colorButton = binding.colorButton;
        if (colorButton != null) {
            colorButton.setVisibility(visibilities[1]);
        }

        binding = this.fragment.binding;
        ImageView textButton = binding.textButton;
        if (textButton != null) {
            textButton.setVisibility(visibilities[2]);
        }

        binding = this.fragment.binding;
        View toolbarView = binding.toolbarView;
        if (toolbarView != null) {
            toolbarView.setVisibility(visibilities[3]);
        }

    }

    /**
     * The menu is always made VISIBLE; it is hidden by sliding it to the stored offset, not by
     * changing its visibility. The animation lasts 250 ms and goes to 0 when visible is true.
     */
    public final void setMenuVisible(boolean visible) {
        ReadingViewBinding binding = this.fragment.binding;
        View fabMenu = (FloatingActionsMenu) binding.fabContainer.fabMenu;
        if (fabMenu != null) {
            fabMenu.setVisibility(0);
            // If the menu rests at translation 0, the offset stays 0 and is read again on each
            // call.
            if (this.animTranslationY == 0.0F) {
                this.animTranslationY = fabMenu.getTranslationY();
            }

            ObjectAnimator animator = ObjectAnimator.ofFloat(fabMenu, "translationY",
                    Arrays.copyOf(new float[]{!visible ? this.animTranslationY : 0.0F}, 1));
            animator.setDuration(250L);
            animator.start();
        }

    }

    @Override
    public final void onSelectionFinished(int x, int y, boolean hasSelection) {
        if (!hasSelection) {
            return;
        }
        ReadingViewBinding binding = this.fragment.binding;
        PEditView pdfContent = binding.pdfContent;
        showPopupAt(this.markupPopup, pdfContent, x, y);
    }

    @Override
    public final void onAnnotSelected(AnnotDetector.Annot annot, int x, int y) {
        this.selectedAnnot = annot;
        if (annot == null) {
            return;
        }

        ReadingViewBinding binding = this.fragment.binding;
        PEditView pdfContent = binding.pdfContent;
        showPopupAt(this.colorPopup, pdfContent, x, y);
    }
}
