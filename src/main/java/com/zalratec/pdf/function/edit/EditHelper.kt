/*
 * Runs the annotation editing mode of a reading fragment on top of a PEditView. The first
 * enableEditing call builds the selection, markup, text, pen and eraser editors, stores them and
 * their default styles in the view, and wires the edit bar's color, pen size, font size and tool
 * callbacks to that view. Long presses reach the helper through the selection tool's listener and
 * open one of three popup menus, whose items copy text, create or recolor markup, remove
 * annotations or start the text and pen tools. Recoloring is a two-step handshake: the annotation
 * menu sets a pending flag, and the next color chosen on the edit bar consumes it. The done button
 * turns cached stickers into image annotations when billing allows, then resetEditState saves a
 * document that has edits.
 */
package com.zalratec.pdf.function.edit

import unnamed.ToastEvent
import unnamed.DelayedTask
import unnamed.EventBus
import unnamed.copyToClipboard
import unnamed.DeviceUtils
import unnamed.AppContextHolder
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast

import android.graphics.Canvas as ViewCanvas
import android.view.MotionEvent
import com.lanredex.pdfsdk.reader.AnnotDetector
import com.lanredex.pdfsdk.reader.AnnotSelectTool
import com.lanredex.pdfsdk.reader.HighlightTool
import com.lanredex.pdfsdk.reader.PEditBase
import com.lanredex.pdfsdk.reader.PEditSelection
import com.lanredex.pdfsdk.reader.PEditText
import com.lanredex.pdfsdk.reader.PEditView
import com.lanredex.pdfsdk.reader.PEditView.TextStyle
import com.lanredex.pdfsdk.reader.PEditView.EditType
import com.lanredex.pdfsdk.reader.PenTool
import com.lanredex.pdfsdk.reader.StrikeoutTool
import com.lanredex.pdfsdk.reader.UnderlineTool
import unnamed.EditCallback
import com.zalratec.pdf.data.StickerHelper
import com.zalratec.pdf.doceditbar.ColorList
import com.zalratec.pdf.doceditbar.DocEditBar
import com.zalratec.pdf.doceditbar.PenSizes
import com.zalratec.pdf.doceditbar.ToolList
import com.zalratec.pdf.function.read.ReadingFragment
import com.obmeren.pdf.function.billing.Billing

import pdf.document.scanner.pro.R

import unnamed.AnalyticsLogger
import unnamed.FeatureFlags
import unnamed.ResourceUtils
import unnamed.SharedPrefsManager

/**
 * Every method reads the fragment's binding through `!!`, so the binding must exist whenever this
 * helper is built or called; the helper also serves as the click listener for the done button.
 */
class EditHelper(internal val fragment: ReadingFragment):View.OnClickListener {

    // The selection tool tells of a long-pressed annotation or text through its listener.
    private val selectionListener = object : AnnotSelectTool.OnAnnotSelectedListener {
        override fun onHandleDown(x: Int, y: Int, isLeft: Boolean) {}
        override fun onHandleMove(x: Int, y: Int, isLeft: Boolean) {}
        // A null annot is still passed to onSelectAnnot so that the annotation remembered from the
        // last press is cleared before the text menu may open.
        override fun onAnnotSelected(annot: AnnotDetector.AnnotInfo?, x: Int, y: Int) {
            onSelectAnnot(annot, x, y)
            // Off every annotation the long press has selected the text under it, if any.
            if (annot == null) onSelectText(x, y, selectionTool?.active == true)
        }
    }

    /**
     * Read once when the helper is constructed, so the crown view that is shown or hidden later is
     * always the one that existed at that moment.
     */
    private val editCrownView = fragment.binding!!.editImageCrown

    /**
     * Zero doubles as "not yet recorded", so a toolbar whose resting translationY is 0 is read
     * again on every animateToolbar call.
     */
    private var savedTranslationY = 0f                 // toolbar 原始 translationY，供还原
    private var tipToast: Toast? = null                          // 当前显示的引导 toast
    /**
     * Set by onSelectNone and read by the empty-area menu's text item, which places the new text
     * sticker at this point in view coordinates.
     */
    private var touchX = 0f                                        // 无文字区域的屏幕点击坐标
    private var touchY = 0f

    /**
     * The menu is created when the helper is constructed, while the item handler works on the
     * tools that exist at click time. Indices follow SELECT_TEXT_ITEMS: 0 copies, and 1, 2 and 3
     * create highlight, strikeout and underline over the current selection on the shown page.
     */
    private val selectTextPopup: PopupMenu =                       // 文字选区操作菜单
        PopupMenu.create(AppContextHolder.appContext!!, SELECT_TEXT_ITEMS).also { popup ->
            popup.onItemClick = click@{ _, index ->
                val view = fragment.binding!!.pdfContent ?: return@click
                val tool = selectionTool ?: return@click
                // With no view, no selection tool or no selection bounds, the handler returns
                // before dismiss, so the menu stays open and nothing changes.
                val bounds = PEditSelection.getSelectionBounds(tool, view) ?: return@click
                val rects = tool.getSelectionRects(view, false)
                val pageIndex = view.currentPage
                when (index) {
                    0 -> copySelectedText(this@EditHelper, view, tool)
                    // The markup color comes from the view's current style for that edit type, not
                    // from the menu, so it follows whatever style the view holds for highlight,
                    // strikeout or underline.
                    1 -> FeatureFlags.createHighlight(view, bounds, rects, pageIndex,
                        view.styleFor(EditType.HIGHLIGHT).color)
                    2 -> FeatureFlags.createStrikeout(view, bounds, rects, pageIndex,
                        view.styleFor(EditType.STRIKEOUT).color)
                    3 -> FeatureFlags.createUnderline(view, bounds, rects, pageIndex,
                        view.styleFor(EditType.UNDERLINE).color)
                }
                // The selection is cleared after every item, copy included, and only after the
                // action has used its bounds and rects.
                tool.clearSelection(view)
                popup.dismiss()
            }
        }
    /**
     * Index 0 picks tool 3 (text in TOOL_ITEMS), hides the alpha panel and adds a text sticker at
     * the stored tap point; index 1 picks tool 4 (pen). Any other index only dismisses the menu.
     */
    private val selectNonePopup: PopupMenu =                       // 无文字区域菜单
        PopupMenu.create(AppContextHolder.appContext!!, SELECT_NONE_ITEMS).also { popup ->
            val docEditBar = fragment.binding!!.docEditBar.docEditBar
            popup.onItemClick = { _, index ->
                if (index == 0) {
                    docEditBar.clickTool(3)
                    docEditBar.setAlphaPanelVisible(false, false)
                    // 在点击位置插入文本
                    textEditor?.addSticker(fragment.binding!!.pdfContent, touchX, touchY)
                } else if (index == 1) {
                    docEditBar.clickTool(4)
                }
                popup.dismiss()
            }
        }
    /**
     * Indices follow SELECT_ANNOT_ITEMS: 0 starts a recolor, 1 removes the annotation, 2 copies
     * the selected text. Each needs selectedAnnot, which onSelectAnnot set on the same long press.
     */
    private val selectAnnotPopup: PopupMenu =                      // 点中已有 annotation 时的操作菜单
        PopupMenu.create(AppContextHolder.appContext!!, SELECT_ANNOT_ITEMS).also { popup ->
            popup.onItemClick = click@{ _, index ->
                val annot = selectedAnnot ?: return@click
                val view = fragment.binding!!.pdfContent ?: return@click
                val tool = selectionTool ?: return@click
                val docEditBar = fragment.binding!!.docEditBar.docEditBar ?: return@click
                when (index) {
                    0 -> {
                        // 进入改色：打开透明度面板，等待用户选择新颜色
                        awaitingAnnotSelection = true
                        docEditBar.setSelectedTool(-1)
                        docEditBar.penMode = false
                        if (docEditBar.expanded) {
                            docEditBar.togglePanel(show = true,skipAnim = false)
                        }
                        docEditBar.textMode = false
                        if (docEditBar.expanded) {
                            docEditBar.togglePanel(show = true,skipAnim = false)
                        }
                        // The tool bar and alpha panel are hidden and the color checks cleared,
                        // then the alpha panel is shown again preset to the annotation's own
                        // color.
                        docEditBar.setAlphaPanelVisible(false, false)
                        docEditBar.setToolbarVisible(false, false)
                        docEditBar.colorList.clearChecked()
                        // The color comes from the native annotation at objectIndex on the shown
                        // page; if the text layer or any link down to the sdk is missing, black is
                        // used. For example, 0x80FF0000 sets the bar to that color and its alpha
                        // to 128.
                        val color = view.textLayer?.annotManager?.sdk?.let { sdk ->
                            sdk.nativeGetAnnotColor(sdk.nativeGetAnnot(sdk.getPageHandle(view.currentPage), annot.objectIndex))
                        } ?: Color.BLACK
                        docEditBar.setAlphaBarColor(color)
                        docEditBar.setAlphaBarAlpha(Color.alpha(color))
                        docEditBar.setAlphaPanelVisible(true, false)
                    }
                    1 -> {
                        val annotIndex = annot.objectIndex
                        // An objectIndex of -1 skips the removal and the refresh, but the
                        // selection is still cleared below.
                        if (annotIndex != -1) {
                            view.textLayer?.let { session ->
                                val sdk = session.annotManager.sdk
                                sdk.nativeRemoveAnnot(sdk.getPageHandle(view.currentPage), annotIndex)
                                // Marking the layer dirty is what makes resetEditState save the
                                // document later.
                                session.setDirty(true)
                            }
                            view.refresh()
                        }
                        tool.clearSelection(view)
                    }
                    2 -> {
                        // Copy works the same as in the text menu: the selection tool's range is
                        // cut out of the shown page's text.
                        copySelectedText(this@EditHelper, view, tool)
                        tool.clearSelection(view)
                    }
                }
                popup.dismiss()
            }
        }
    /**
     * The flag is cleared by the next color change whenever selectedAnnot and the selection tool
     * are both set, even if the selection no longer has bounds.
     */
    private var awaitingAnnotSelection = false                        // true 表示用户已点「更改颜色」，下一次 onColorChanged 才是目标色
    /**
     * Overwritten on every long press, with null when nothing was hit, so the menus never act on
     * an annotation from an older press.
     */
    private var selectedAnnot: AnnotDetector.AnnotInfo? = null              // 当前选中的 annotation（供菜单回调使用）

    /**
     * selectionTool, textEditor and penTool stay null until the first enableEditing call, so menu
     * items and color changes that need them do nothing before then.
     */
    private var selectionTool: AnnotSelectTool? = null
    private var textEditor: PEditText? = null
    internal var penTool: PenTool? = null
    /**
     * Guards the one-time setup in enableEditing; once true, later calls only show the edit bar
     * again.
     */
    private var initialized = false
    /**
     * Holds the last initTool argument of enableEditing and chooses which branch resetEditState
     * takes.
     */
    private var editEnabled = false
    /**
     * In this class it is invoked only by resetEditState, with (false, false), when edit mode is
     * left.
     */
    var onStateChanged: ((editing: Boolean, hasContent: Boolean) -> Unit)? = null

    /**
     * The first call records the toolbar's resting translationY. Showing animates to 0 and hiding
     * animates back to that value over 250 ms: with a resting value of -120, show moves to 0 and
     * hide returns to -120.
     */
    fun animateToolbar(show: Boolean) {
        val toolbar = fragment.binding!!.toolbarHolder.toolbar ?: return
        // The toolbar is made visible in both directions, so hiding only slides it and never
        // removes it from layout.
        toolbar.visibility = View.VISIBLE
        // 记录原始位置
        if (savedTranslationY == 0f) savedTranslationY = toolbar.translationY

        val endY = if (show) 0f else savedTranslationY

        ObjectAnimator.ofFloat(toolbar, "translationY", endY).apply {
            duration = 250
            start()
        }
    }

    /**
     * In edit mode this collapses the edit UI and reports the editing state as off. Otherwise it
     * only asks the fragment to ensure a back-stack entry. In both cases a document with edits is
     * saved and the selection is cleared.
     */
    fun resetEditState() {
        if(editEnabled){
            // 恢复颜色选择按钮状态
            val docEditBar = fragment.binding!!.docEditBar.docEditBar
            docEditBar.colorList.clearChecked()         // 关闭颜色选择按钮
            docEditBar.toolList.clearChecked()     // 取消高亮等工具的“选中”状态
            docEditBar.setAlphaPanelVisible(false, false)   // 关掉透明度条
            docEditBar.setToolbarVisible(false, false)
            // Without animation the edit bar jumps down by its own height once it has been laid
            // out.
            showDocEditBar(false, false)

            setEditImagesVisible(false)
            // true slides the app toolbar back to translationY 0 as edit mode ends.
            animateToolbar(true)
            onStateChanged?.invoke(false, false)
        }else{
            fragment.ensureBackStackEntry()
        }
        // Leaving the edit state has written the pending strokes and text into the pages; a
        // document with edits is then saved back to its file.
        fragment.binding!!.pdfContent.textLayer?.let { layer ->
            if (layer.isDirty) {
                // Saving comes before the dirty flag is cleared, so a second call saves nothing
                // unless new edits marked the layer dirty again.
                layer.document.saveAsCopy(false)
                layer.setDirty(false)
            }
        }
        // Runs on both branches; with no selection tool yet it does nothing.
        selectionTool?.clearSelection(fragment.binding!!.pdfContent)
    }


    /**
     * With isEdit the first two images hide, the third and the done button show, and the crown
     * follows billing. Otherwise the three images show and the done button and crown hide.
     */
    fun setEditImagesVisible(isEdit:Boolean){

        val list = if (isEdit){
            updateCrownVisibility(false)
            listOf(View.GONE,View.GONE,View.VISIBLE,View.VISIBLE)
        } else {
            editCrownView?.visibility = View.GONE
            listOf(View.VISIBLE,View.VISIBLE,View.VISIBLE,View.GONE)
        }
        fragment.binding!!.apply {
            editImageFirst?.visibility = list[0]
            editImageSecond?.visibility = list[1]
            editImageThird?.visibility = list[2]
            actionDone?.visibility = list[3]
        }
    }

    /**
     * editEnabled is updated on every call, but the editors, styles and listeners are built only
     * on the first call that gets past the view check.
     */
    fun enableEditing(initTool:Boolean){
        editEnabled = initTool
        setEditImagesVisible(true)
        if (initialized) {
            showDocEditBar(true,false)
            return
        }
        // Set before any of the setup runs, so a later call takes the short path above even if
        // this setup returned early.
        initialized = true

        val context = AppContextHolder.appContext!!
        val view = fragment.binding!!.pdfContent ?: return

        // 脏状态变化时不做处理
        view.onDirtyChangedListener = {

        }


        // Done clicks go to onClick, which saves stickers or opens billing.
        fragment.binding!!.actionDone.setOnClickListener(this)
        // ---- 1. 编辑器初始化 ----
        val enlargeImageView = fragment.binding!!.enlargeImageView
        // The listener is attached here, so long-press callbacks start only after this line.
        selectionTool = AnnotSelectTool(context, enlargeImageView).also{it.listener = selectionListener}

        textEditor = PEditText(context)
        // 画笔工具
        val pen = PenTool(context)
        penTool = pen

        // Each pair is written into view.editors, replacing any editor already stored for that
        // type; the pen and eraser get small PEditBase adapters instead of stand-alone tools.
        listOf<Pair<EditType, EditCallback?>>(
            EditType.SELECTION  to selectionTool,
            EditType.HIGHLIGHT  to HighlightTool(context, enlargeImageView),
            EditType.STRIKEOUT  to StrikeoutTool(context, enlargeImageView),
            EditType.UNDERLINE  to UnderlineTool(context, enlargeImageView),
            EditType.TEXT       to textEditor,
            // The pen tool hears the view's touches, drawing pass and type changes.
            EditType.PEN        to object : PEditBase(context) {
                override fun onDown(view: PEditView, e: MotionEvent) = pen.onActionDown(view, e)
                override fun onMove(view: PEditView, e: MotionEvent) = pen.onActionMove(view, e, e)
                override fun onUp(view: PEditView, e: MotionEvent) = pen.onActionUp(view, e)
                override fun onDrawAfter(view: PEditView, canvas: ViewCanvas, style: TextStyle) = pen.onDraw(view, canvas, style)
                override fun onEditTypeChanged(view: PEditView, type: EditType?) = pen.onTypeChanged(view, type)
            },
            EditType.ERASER     to object : PEditBase(context) {
                // 删除点击处命中的第一个标注
                override fun onSingleTapUp(view: PEditView, ev: MotionEvent?) {
                    if (ev != null) {
                        // The eraser deletes only the first annotation whose bounds contain the
                        // touch point, converted to page coordinates on the shown page.
                        val page = view.currentPage
                        val layer = view.textLayer ?: return

                        // The tap is converted from view to page coordinates on the shown page so
                        // it can be tested against the annotation boxes.
                        val pt = view.toPagePoint(ev.x, ev.y, page)
                        val hit = layer.annotManager.getAnnotations(page)
                            .firstOrNull { it.box.contains(pt.x, pt.y) }
                        // A tap that hits no box changes nothing and does not mark the layer
                        // dirty.
                        if (hit != null) {
                            layer.annotManager.sdk.apply {
                                nativeRemoveAnnot(getPageHandle(page),hit.index)
                                layer.setDirty(true)
                                view.refresh()
                            }
                        }
                    }

                }
            },
        ).forEach { (t, e) -> view.editors[t] = e }

        // ---- 2. 各工具默认 EditStyle ----
        listOf(
            EditType.HIGHLIGHT to TextStyle(COLOR_INDEX_MAP.getValue(0).color),
            EditType.STRIKEOUT to TextStyle(COLOR_INDEX_MAP.getValue(1).color),
            EditType.UNDERLINE to TextStyle(COLOR_INDEX_MAP.getValue(2).color),
            EditType.TEXT      to TextStyle(COLOR_INDEX_MAP.getValue(3).color, textFontSize = DEFAULT_FONT_SIZE),
            EditType.PEN       to TextStyle(COLOR_INDEX_MAP.getValue(4).color, DEFAULT_PEN.width),
        ).forEach { (t, s) -> view.styles[t] = s }

        // ---- 3. DocEditBar 监听 ----
        val isEdit = this@EditHelper.editEnabled
        val docEditBar = fragment.binding!!.docEditBar.docEditBar ?: return
        view.onDownListener = {         // 按下时收起透明度面板
            docEditBar.setAlphaPanelVisible(false, false)
        }

        // isEdit holds the initTool value of this first call, so the bar slides in with animation
        // only when editing was started with initTool true.
        showDocEditBar(true,isEdit)

        // When a recolor is pending, the color replaces the selected annotation and is not applied
        // as the view's edit color. Otherwise, or when the selection has no bounds, the color goes
        // to view.setEditColor.
        docEditBar.setOnColorChangedListener { event ->
            val color = event.color
            var selectionHandled = false
            // 如果用户刚点过「更改颜色」菜单项，按新颜色改写选中标注
            val annot = selectedAnnot
            val tool = selectionTool
            if (annot != null && tool != null && awaitingAnnotSelection) {
                awaitingAnnotSelection = false
                // Bounds and rects come from the current selection rather than the annotation, so
                // the recreated markup covers the text that is selected now.
                val bounds = PEditSelection.getSelectionBounds(tool,view)
                if (bounds != null) {
                    val rects = tool.getSelectionRects(view, false)
                    // Only these three types are removed here; for any other type nothing is
                    // removed or created, yet the selection is cleared and the color still counts
                    // as handled.
                    val recreatable = annot.type == AnnotDetector.AnnotType.HIGHLIGHT ||
                        annot.type == AnnotDetector.AnnotType.STRIKEOUT ||
                        annot.type == AnnotDetector.AnnotType.UNDERLINE
                    if (recreatable) view.textLayer?.let { session ->
                        val sdk = session.annotManager.sdk
                        sdk.nativeRemoveAnnot(
                            sdk.getPageHandle(view.currentPage),
                            annot.objectIndex
                        )
                        session.setDirty(true)
                    }
                    // The view is refreshed whether or not anything was removed.
                    view.refresh()

                    // A highlight recolored to red ends up as a new red highlight over the same
                    // rects, created after the old one was removed.
                    val pageIndex = view.currentPage
                    // Only highlight, strikeout and underline are removed and recreated. Any other
                    // type is left on the page as it was.
                    when (annot.type) {
                        AnnotDetector.AnnotType.HIGHLIGHT ->
                            FeatureFlags.createHighlight(view,bounds, rects, pageIndex, color)

                        AnnotDetector.AnnotType.STRIKEOUT ->
                            FeatureFlags.createStrikeout(view,bounds, rects, pageIndex, color)

                        AnnotDetector.AnnotType.UNDERLINE ->
                            FeatureFlags.createUnderline(view,bounds, rects, pageIndex, color)

                        else -> {}
                    }
                    tool.clearSelection(view)
                    selectionHandled = true
                }
            }
            // A consumed color only closes the alpha panel; it does not change the edit color for
            // the next markup.
            if (selectionHandled) {
                docEditBar.setAlphaPanelVisible(visible = false,anim = false)}
            else {
                view.setEditColor(color)
            }}
        // The index is used as a position in PEN_SIZES, so it must lie in 0..7; for example, index
        // 2 sets a 2 dp stroke.
        docEditBar.setOnPenChangedListener { index ->
            view.setPenStrokeWidth(PEN_SIZES[index].width)}
        docEditBar.setOnFontSizeChangedListener { size ->
            view.setTextFontSize(size)}
        // event.type uses the ids of TOOL_ITEMS, 0 to 5, which the when below maps to edit types;
        // any other id maps to SELECTION.
        docEditBar.setOnToolItemClickListener{ event ->
            val isEraser = event.type == 5
            // The eraser (type 5) never shows the tool bar and always closes the alpha panel;
            // other tools show the bar only while selected.
            val toolbarVisible = event.selected && !isEraser
            // 根据规则更新工具栏可见性
            docEditBar.setToolbarVisible(visible = toolbarVisible, anim = false)

            // 根据规则更新 AlphaPanel 可见性
            if (isEraser || (!event.selected && docEditBar.expanded)) {
                // 橡皮擦点击或取消选中且面板展开 → 隐藏面板
                docEditBar.setAlphaPanelVisible(visible = false, anim = false)
            }
            // Pen and text modes are set from the clicked type whether it was selected or not, and
            // an expanded panel is toggled after each change.
            docEditBar.penMode = event.type == 4
            if (docEditBar.expanded) {
                docEditBar.togglePanel(show = true,skipAnim = false)
            }
            docEditBar.textMode = event.type == 3
            if (docEditBar.expanded) {
                docEditBar.togglePanel(show = true,skipAnim = false)
            }
            val editType = when(event.type){
                0 -> EditType.HIGHLIGHT
                1 -> EditType.STRIKEOUT
                2 -> EditType.UNDERLINE
                3 -> EditType.TEXT
                4 -> EditType.PEN
                5 -> EditType.ERASER
                else -> EditType.SELECTION
            }

            // Deselecting sets the view's edit type to null, but the tip and analytics below use
            // editType, so they also run when a tool is deselected.
            val curType = if (event.selected){
                editType
            }else{
                null
            }

            // Setting the view's type is what switches which registered editor handles touches.
            view.editType = curType
            tipToast?.cancel()          // 关掉上一条引导 toast，避免叠层
            // Each of the four tools shows its tip only once: the first click finds its flag
            // false, stores true and returns the string, and every later click gets null. Pen and
            // eraser have no tip.
            val tipRes = when(editType){
                EditType.HIGHLIGHT ->
                    if (!SharedPrefsManager.getBoolean2("siengien_asinkdht", false)){
                        SharedPrefsManager.putBoolean2("siengien_asinkdht",true)
                        R.string.edit_highlight_tips}else{ null }

                EditType.STRIKEOUT ->
                    if(!SharedPrefsManager.getBoolean2("riernvien_siqnkdst", false)) {
                        SharedPrefsManager.putBoolean2("riernvien_siqnkdst", true)
                        R.string.edit_strikeout_tips
                    }else{
                        null
                    }
                EditType.UNDERLINE ->
                    if(!SharedPrefsManager.getBoolean2("iwhcuwbb_aiunbskdue", false)) {
                        SharedPrefsManager.putBoolean2("iwhcuwbb_aiunbskdue", true)
                        R.string.edit_underline_tips
                    }else{
                        null
                    }
                EditType.TEXT ->
                    if(!SharedPrefsManager.getBoolean2("qodmnvne_siqnkett", false)) {
                        SharedPrefsManager.putBoolean2("qodmnvne_siqnkett", true)
                        R.string.edit_text_tips
                    }else{
                        null
                    }
                else -> {null}
            }
            // The previous tip was already cancelled above, so at most one tip from this listener
            // is on screen.
            if(tipRes != null){
                val toast = Toast.makeText(
                    AppContextHolder.appContext!!,
                    tipRes,
                    Toast.LENGTH_LONG
                )
                // When the toast has no view, the padding, gravity and text styling are all
                // skipped and a plain toast is shown.
                toast?.view?.apply {
                    val padding = DeviceUtils.dpToPxFloat(12f).toInt() // Toast 上下内边距
                    val padding2 = DeviceUtils.dpToPxFloat(68f).toInt() // Toast 左右内边距
                    setPadding(padding2, padding, padding2, padding) // 设置内边距（左、上、右、下）
                    // Toast 显示在编辑栏上方
                    val gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL // 起始基准：屏幕底部居中
                    val tipsAnchor: View? = fragment.binding!!.docEditBar.docEditBar
                    // The offset is the edit bar's height, placing the toast just above the bar;
                    // 24 dp is used only when the bar is null.
                    val yOffset = tipsAnchor?.height ?: DeviceUtils.dpToPxFloat(24f).toInt()  // 向上偏移正数
                    // 应用位置设置
                    toast.setGravity(gravity, 0, yOffset)
                    this.background = ResourceUtils.getDrawable(R.drawable.shape_bg_edit_type_tips)
                    val mTv = findViewById<TextView>(android.R.id.message)
                    mTv.textSize = 12.0f
                    mTv.setTextColor(Color.WHITE)
                    mTv.maxEms = 8
                    mTv.setLineSpacing(DeviceUtils.dpToPxFloat(4.0f), mTv.lineSpacingMultiplier)
                    mTv.gravity = Gravity.CENTER

                }
                // The reference is kept so the next tool click can cancel this toast.
                tipToast = toast                 // 记住引用
                toast?.show()
            }
            // One analytics event per named tool click, sent on deselecting too, after the tip.
            when(editType){               // 每个工具一次点击埋点
                EditType.HIGHLIGHT  -> trackEditClick("click", "highlight_click")
                EditType.STRIKEOUT  -> trackEditClick("click", "strikeout_click")
                EditType.UNDERLINE  -> trackEditClick("click", "underline_click")
                EditType.TEXT       -> trackEditClick("click", "text_click")
                EditType.PEN        -> trackEditClick("click", "pen_click")
                EditType.ERASER     -> trackEditClick("click", "eraser_click")
                else -> { /* 仅埋点具名工具，忽略其余 */ }
            }
        }
        // The event is used as the alpha panel's visibility, without animation.
        docEditBar.setOnExtraEntranceClickListener{ event ->
            docEditBar.setAlphaPanelVisible(event, false) }
        docEditBar.setAlphaBarThumbLimitEnabled(true)      // 启用拖动上下限

        // ---- 4. 默认字号 / 笔宽 / 颜色 ----
        docEditBar.defaultFontSize = FONT_SIZES[FONT_SIZES.size / 2]
        // The same nine sizes back the font bar; its default is the middle one, 22.
        docEditBar.fontSizeBar.setItems(FONT_SIZES);

        // The first color, COLOR_ITEMS[0], starts out as the selected color.
        docEditBar.setColorItems(COLOR_ITEMS.first().color, COLOR_ITEMS)
        docEditBar.setPenSizes(PEN_SIZES)
        docEditBar.setToolItems(TOOL_ITEMS)

        // COLOR_INDEX_MAP also set the view's default styles above, so the bar and the view start
        // with the same colors: tool 1 (strikeout) gets COLOR_ITEMS[2] with id 2, and tools 0, 3
        // and 4 get COLOR_ITEMS[0].
        COLOR_INDEX_MAP.forEach { (type, entry) ->
            docEditBar.updateEntry(
                type,
                entry.color, entry.id,
            )
        }

        // The text tool starts at DEFAULT_FONT_SIZE and the pen at DEFAULT_PEN's index, matching
        // the styles stored in the view.
        docEditBar.updateEntry(3, fontSize = DEFAULT_FONT_SIZE)
        docEditBar.updateEntry(4, penIndex = DEFAULT_PEN.index)

        // ---- 5. 初始隐藏工具栏与透明度面板 ----
        docEditBar.setToolbarVisible(false, true)
        docEditBar.setAlphaPanelVisible(false, true)


    }

    /**
     * The bar is made visible even when hiding, and the move is posted so its measured height is
     * known. With a bar 180 px tall, hiding moves it to translationY 180 and showing to 0. Returns
     * the fragment so calls can be chained.
     */
    fun showDocEditBar(show: Boolean, anim: Boolean): ReadingFragment {
        val bar = fragment.binding!!.docEditBar.docEditBar
        if (bar != null) {
            bar.visibility = View.VISIBLE
            bar.post {
                // Shown at its place, hidden below by its own height; without anim it moves at once.
                val endY = if (show) 0f else bar.height.toFloat()
                if (anim) {
                    ObjectAnimator.ofFloat(bar, "translationY", bar.translationY, endY).apply {
                        duration = 250
                        start()
                    }
                } else {
                    bar.translationY = endY
                }
            }
        }

        return fragment
    }

    /**
     * The crown is visible only when billing is not allowed and show is false; every other
     * combination hides it. Returns the fragment for chaining.
     */
    fun updateCrownVisibility(show:Boolean):ReadingFragment{
        val isBillingAllowed = Billing.instance.isBillingAllowed()
        if(!isBillingAllowed&&!show){
            editCrownView?.visibility = View.VISIBLE
        }else{
            editCrownView?.visibility = View.GONE
        }
        return fragment
    }

    /**
     * Only the done button is handled; any other id is ignored.
     */
    override fun onClick(v: View?) {
        if(v == null) return
        val id = v.id
        when(id){
            R.id.actionDone ->{
                val isBillingAllowed = Billing.instance.isBillingAllowed()
                if(isBillingAllowed){
                    val pEditView = fragment.binding!!.pdfContent

                    // Every cached sticker is rendered to its own bitmap and added as an image
                    // annotation on the shown page; the refresh and the analytics event follow
                    // once after the loop.
                    if (StickerHelper.stickerCache.isNotEmpty()){
                        for ((_, sticker) in StickerHelper.stickerCache) {
                            // The bounds from computeBounds are in view coordinates; they size the
                            // bitmap and are mapped to page space below. For example, bounds
                            // 10.5..110.9 by 20.2..60.1 give a 100 x 39 bitmap.
                            val boundsRect = RectF()
                            sticker.outlinePath.computeBounds(boundsRect, true)
                            // The width and height are truncated to Int, and at least one pixel
                            // each, as Bitmap.createBitmap does not accept a zero size.
                            val bmp = Bitmap.createBitmap(
                                boundsRect.width().toInt().coerceAtLeast(1),
                                boundsRect.height().toInt().coerceAtLeast(1),
                                Bitmap.Config.ARGB_8888
                            )
                            val canvas = Canvas(bmp)
                            canvas.translate(-boundsRect.left, -boundsRect.top) // 左上角置0
                            sticker.draw(canvas)
                            // 贴纸所在页: the view shows one page at a time
                            val stickerPage = pEditView.currentPage
                            // The sticker's view bounds become the annotation's rect in page
                            // coordinates.
                            val rect = pEditView.toPageRect(stickerPage, boundsRect)

                            val sdk = pEditView.textLayer!!.annotManager.sdk
                            // Each sticker gets a new annotation, its rect, an image object
                            // holding the rendered bitmap and the image placement, and is then
                            // closed.
                            val annotLong = sdk.nativeCreateAnnot(sdk.getPageHandle(stickerPage), 15)
                            sdk.nativeSetAnnotRect(annotLong,rect.left, rect.top, rect.right, rect.bottom)

                            val imageObj = sdk.createImageObject()

                            val cm = ColorMatrix(floatArrayOf(
                                0f, 0f, 1f, 0f, 0f,   // R′ = B
                                0f, 1f, 0f, 0f, 0f,   // G′ = G
                                1f, 0f, 0f, 0f, 0f,   // B′ = R
                                0f, 0f, 0f, 1f, 0f    // A′ = A
                            ))
                            // The output bitmap has the same size as bmp and receives it drawn
                            // through the color matrix filter above.
                            val out = Bitmap.createBitmap(bmp.width, bmp.height, Bitmap.Config.ARGB_8888)
                            val c = Canvas(out)
                            val p = Paint().apply { colorFilter = ColorMatrixColorFilter(cm) }
                            c.drawBitmap(bmp, 0f, 0f, p)
                            sdk.nativeImageObjSetBitmap(imageObj, stickerPage, imageObj, out)
                            sdk.setImageMatrix(imageObj,rect.width(),rect.height(),rect.left,rect.top)
                            sdk.nativeAppendObject(annotLong, imageObj)
                            sdk.nativeCloseAnnot(annotLong)
                            pEditView.textLayer!!.setDirty(true)
                        }
                        // Reached only when at least one sticker was written; the layer is dirty
                        // by then, so the resetEditState call below saves the document.
                        pEditView.refresh()
                        AnalyticsLogger.track(
                            "signature_function",
                            "save",
                            "edit_signature_save_success")

                    }
                    // Called on the billing-allowed path even when there are no stickers, which
                    // leaves edit mode and saves any other edits.
                    resetEditState()

                }else{
                    // Without billing, edit mode stays on and the billing screen opens with a
                    // source that depends on whether stickers are cached.
                    val value = if(StickerHelper.stickerCache.isNotEmpty()){
                        "sign_save_premium"
                    }else{
                        "reader_edit_save_premium"
                    }

                    // Falls back to the application context when the fragment is detached.
                    val context = fragment.context ?:  AppContextHolder.appContext!!
                    Billing.startActivity(context, value)
                }
            }
        }

    }

    /**
     * Long presses are ignored here, since those reach the selection tool's listener instead.
     */
    fun onSelectNone(x: Int, y: Int, longPress: Boolean) {
        if (longPress) return
        // Stored so the text item of the empty-area menu can place its sticker at this tap.
        touchX = x.toFloat()
        touchY = y.toFloat()
        val pdfContent = fragment.binding!!.pdfContent
        showPopupAt(selectNonePopup,pdfContent,x,y)
    }

    /**
     * The text menu opens only when the selection tool reports an active selection.
     */
    fun onSelectText(x: Int, y: Int, hasSelection: Boolean) {
        if (!hasSelection) return
        val pdfContent = fragment.binding!!.pdfContent
        showPopupAt(selectTextPopup,pdfContent,x,y)
    }

    /**
     * A miss clears selectedAnnot and shows nothing.
     */
    fun onSelectAnnot(hit: AnnotDetector.AnnotInfo?, x: Int, y: Int) {
        selectedAnnot = hit              // 无论是否命中都要刷新，勿把 hit=null 当成跳过
        hit?: return
        val pdfContent = fragment.binding!!.pdfContent
        showPopupAt(selectAnnotPopup,pdfContent,x,y)
    }


    companion object{
        /**
         * Vertical offset in pixels, from 40 dp, added to the menu's top in showPopupAt.
         */
        private val POPUP_GAP = DeviceUtils.dpToPxFloat(40f) // 菜单相对点击点的纵向偏移

        /**
         * Nine colors with ids 0 to 8, each id equal to its list position.
         */
        private val COLOR_ITEMS = listOf(
            ColorList.Entry(0, ResourceUtils.getColor(R.color.color_list_value_1)),
            ColorList.Entry(1, ResourceUtils.getColor(R.color.color_list_value_2)),
            ColorList.Entry(2, ResourceUtils.getColor(R.color.color_list_value_3)),
            ColorList.Entry(3, ResourceUtils.getColor(R.color.color_list_value_4)),
            ColorList.Entry(4, ResourceUtils.getColor(R.color.color_list_value_5)),
            ColorList.Entry(5, ResourceUtils.getColor(R.color.color_list_value_6)),
            ColorList.Entry(6, ResourceUtils.getColor(R.color.color_list_value_7)),
            ColorList.Entry(7, ResourceUtils.getColor(R.color.color_list_value_8)),
            ColorList.Entry(8, ResourceUtils.getColor(R.color.color_list_value_9))
        )
        /**
         * Each entry's third argument equals its list position, which DEFAULT_PEN.index and the
         * pen listener's PEN_SIZES[index] lookup both rely on.
         */
        private val PEN_SIZES = listOf(
            // index 0-7 对应笔宽 1 ~ 4.5 dp
            PenSizes.Size(DeviceUtils.dpToPxFloat(1f), 4f, 0, DeviceUtils.dpToPxFloat(2f).toInt()),
            PenSizes.Size(DeviceUtils.dpToPxFloat(1.5f), 6f, 1, DeviceUtils.dpToPxFloat(3f).toInt()),
            PenSizes.Size(DeviceUtils.dpToPxFloat(2f), 8f, 2, DeviceUtils.dpToPxFloat(4f).toInt()),
            PenSizes.Size(DeviceUtils.dpToPxFloat(2.5f), 10f, 3, DeviceUtils.dpToPxFloat(5f).toInt()),
            PenSizes.Size(DeviceUtils.dpToPxFloat(3f), 12f, 4, DeviceUtils.dpToPxFloat(6f).toInt()),
            PenSizes.Size(DeviceUtils.dpToPxFloat(3.5f), 14f, 5, DeviceUtils.dpToPxFloat(7f).toInt()),
            PenSizes.Size(DeviceUtils.dpToPxFloat(4f), 16f, 6, DeviceUtils.dpToPxFloat(8f).toInt()),
            PenSizes.Size(DeviceUtils.dpToPxFloat(4.5f), 18f, 7, DeviceUtils.dpToPxFloat(9f).toInt())
        )

        /**
         * Nine sizes, so the middle index 4 is 22f.
         */
        private val FONT_SIZES = listOf(14f, 16f, 18f, 20f, 22f, 24f, 26f, 28f, 30f)
        /**
         * Ids 0 to 5 are the event.type values the tool click listener maps to edit types, and
         * clickTool(3) and clickTool(4) above refer to these ids.
         */
        private val TOOL_ITEMS = listOf(
            ToolList.Item(0, ResourceUtils.getString(R.string.tools_list_item_highlight), R.drawable.icon_system_edit_highlight),
            ToolList.Item(1, ResourceUtils.getString(R.string.tools_list_item_strike_through), R.drawable.icon_system_edit_strikethrough),
            ToolList.Item(2, ResourceUtils.getString(R.string.tools_list_item_underline), R.drawable.icon_system_edit_underline),
            ToolList.Item(3, ResourceUtils.getString(R.string.tools_list_item_text), R.drawable.icon_system_edit_text),
            ToolList.Item(4, ResourceUtils.getString(R.string.tools_list_item_pen), R.drawable.icon_system_edit_pen),
            ToolList.Item(5, ResourceUtils.getString(R.string.tools_list_item_eraser), R.drawable.icon_system_eraser)
        )

        // 键为工具索引，值为该工具的默认颜色
        private val COLOR_INDEX_MAP = mapOf(
            0 to COLOR_ITEMS[0],
            1 to COLOR_ITEMS[2],
            2 to COLOR_ITEMS[3],
            3 to COLOR_ITEMS[0],
            4 to COLOR_ITEMS[0]
        )

        /**
         * FONT_SIZES has 9 entries, so 9 / 2 = 4 picks 22f.
         */
        private  val DEFAULT_FONT_SIZE = FONT_SIZES[FONT_SIZES.size / 2]
        /**
         * PEN_SIZES has 8 entries, so 8 / 2 = 4 picks the 3 dp pen with index 4.
         */
        private val DEFAULT_PEN = PEN_SIZES[PEN_SIZES.size / 2]


        /**
         * The item order fixes the indices 0 to 3 handled in selectTextPopup.
         */
        private val SELECT_TEXT_ITEMS = listOf(
            PopupMenu.Item(ResourceUtils.getString(R.string.edit_popup_copy)),
            PopupMenu.Item(ResourceUtils.getString(R.string.edit_popup_highlight)),
            PopupMenu.Item(ResourceUtils.getString(R.string.edit_popup_strikeout)),
            PopupMenu.Item(ResourceUtils.getString(R.string.edit_popup_underline))
        )
        /**
         * The item order fixes the indices 0 and 1 handled in selectNonePopup.
         */
        private val SELECT_NONE_ITEMS = listOf(
            PopupMenu.Item(ResourceUtils.getString(R.string.edit_popup_text)),
            PopupMenu.Item(ResourceUtils.getString(R.string.edit_popup_freehand))
        )
        /**
         * The item order fixes the indices 0 to 2 handled in selectAnnotPopup.
         */
        private val SELECT_ANNOT_ITEMS = listOf(
            PopupMenu.Item(ResourceUtils.getString(R.string.edit_popup_color)),  // 更改颜色
            PopupMenu.Item(ResourceUtils.getString(R.string.edit_popup_clear)),  // 清除
            PopupMenu.Item(ResourceUtils.getString(R.string.edit_popup_copy))   // 复制
        )
        /**
         * Copies only while the selection tool is active and the page text is available; otherwise
         * nothing is copied and no message is sent.
         */
        private fun copySelectedText(helper: EditHelper,view: PEditView, tool: AnnotSelectTool){
            val selectedText = if (tool.active) {
                val text = view.textLayer?.let { it.document.getPageText(view.currentPage) }
                if (text == null) null else {
                    // The range is inclusive at both ends, so s = 3 and e = 7 copy five
                    // characters; e must be below the page text's length.
                    val (s, e) = tool.selectionRange
                    // 取闭区间 [s, e]
                    text.substring(s..e)
                }
            } else null
            if(selectedText != null){
                AppContextHolder.appContext!!.copyToClipboard(selectedText)
                val message = ResourceUtils.getString(R.string.copied_to_clipboard)
                val context = AppContextHolder.appContext
                // The "copied" message goes through the event bus as a delayed task with zero
                // delay, not through a direct Toast.
                EventBus.dispatch(DelayedTask(0L, 1, ToastEvent(0, context, message, false)))

            }


        }
        /**
         * The first value is the action and the rest follow it, all after the fixed event name.
         */
        private fun trackEditClick(vararg value:String){
            AnalyticsLogger.track(
                "edit_type_click",
                *value
            )
        }
        /**
         * The menu is measured with the view's size as an unbounded hint and placed centered on
         * the tap, with its bottom edge POPUP_GAP below it: a 300 x 200 menu tapped at (500, 800)
         * with a 105 px gap goes to (350, 705).
         */
        private fun showPopupAt(show: PopupMenu, view: PEditView, clickX: Int, clickY: Int) {
            val content = show.contentView
            // A menu with no content view counts as 0 x 0, so its top-left corner sits at the tap
            // point moved down by POPUP_GAP.
            val (w, h) = if (content == null) {
                0 to 0
            } else {
                content.measure(                                // 菜单宽高先量
                    View.MeasureSpec.makeMeasureSpec(view.width,  View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(view.height, View.MeasureSpec.UNSPECIFIED)
                )
                content.measuredWidth to content.measuredHeight
            }
            show.showAtLocation(                            // 以点击点为水平中心，减半宽得左边距
                view, Gravity.TOP or Gravity.START,
                clickX - w / 2, clickY - h + POPUP_GAP.toInt()
            )
        }

    }

}
