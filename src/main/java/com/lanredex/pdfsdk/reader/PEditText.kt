/*
 * Implements text placement for a PEditView: a tap drops a TextStickerView, an input dialog fills
 * it with trimmed, line-wrapped text, and leaving edit mode or the TEXT edit type writes every
 * pending sticker into the page. commitStickers turns each sticker with real text into a native
 * annotation holding one text object per line, sized relative to page height. The stickers list is
 * the shared pending state, and editText always points at the field of the most recently opened
 * dialog.
 */
package com.lanredex.pdfsdk.reader

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.RelativeLayout
import com.lanredex.pdfsdk.reader.function.addtext.TextStickerView

class PEditText(context: Context) : PEditBase(context) {

  /**
   * Stickers placed but not yet written to the page; commitStickers clears it, and delete removes
   * single entries.
   */
  @JvmField
  val stickers = ArrayList<TextStickerView>()

  /**
   * Replaced on each showInputDialog call, so edit listeners act on whichever dialog opened last.
   */
  @JvmField
  var editText: EditText? = null

  override fun onEditModeChanged(target: PEditView, editMode: Boolean) {
    if (!editMode) commitStickers(target)
  }

  /**
   * A tap while a sticker shows its help box only hides that box and adds nothing; otherwise a new
   * sticker is placed at the tap point and the dialog opens. hasEdited is set in both cases.
   */
  fun addSticker(target: PEditView, x: Float, y: Float) {
    val editing = stickers.firstOrNull { it.helpBoxVisible }
    val helpBoxShown = editing?.helpBoxVisible ?: false

    editing?.setShowHelpBox(false)

    if (!helpBoxShown) {
      val textStickerView = TextStickerView(target.context, x, y)
      stickers.add(textStickerView)
      val layoutParams = RelativeLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
      textStickerView.layoutParams = layoutParams
      target.addView(textStickerView)
      showInputDialog(target, textStickerView)
    }
    target.hasEdited = true
  }

  /**
   * Leaves the stickers pending if the page has no text layer. A sticker counts as having text if
   * it was edited and is non-empty, or if it was not edited, is non-empty and differs from the
   * input hint; an untouched sticker still showing the hint is dropped.
   */
  fun commitStickers(editView: PEditView) {
    if (stickers.isEmpty()) return
    if (editView.textLayer == null) return

    for (sticker in stickers) {
      val text = when {
        sticker.textEdited -> sticker.text.isNotEmpty()
        sticker.text.isEmpty() -> false
        else -> sticker.text != context.resources.getString(R.string.input_hint)
      }
      if (!text) {
        sticker.visibility = View.GONE
        sticker.state = 2
        sticker.textView?.text = ""
        sticker.invalidate()
        continue
      }

      val pageIndex = editView.currentPage
      // Adding padding to all four edges shifts the box right and down by padding while keeping
      // its size.
      val rectF = RectF(sticker.bounds).apply {
        left += sticker.padding
        right += sticker.padding
        top += sticker.padding
        bottom += sticker.padding
      }
      // Sorted, so that its bottom is the box's upper edge on the page (PDF y runs up), where the
      // first line starts, and so that it matches the sorted annotation boxes.
      val pageSpaceRect = editView.toPageRect(pageIndex, rectF).apply { sort() }

      // Subtype 15 (Ink), the kind the reader also writes signatures as: an annotation whose
      // appearance is the objects appended to it, here the text lines.
      val annotType = 15

      val txt = sticker.text
      val textSize = sticker.textSize
      val textColor = sticker.textColor

      val annotContext = editView.textLayer.annotManager
      val rst = with(annotContext) {
        val sdk = sdk
        val annotPtr = sdk.nativeCreateAnnot(sdk.getPageHandle(pageIndex), annotType)

        val pageHeightPx = sdk.getPageHeight(pageIndex)
        // Sticker size is scaled by page height over 1080: textSize 40 on a page 1620 high gives
        // 60.
        val fontSize = textSize * (pageHeightPx / 1080f)
        // Empty lines from blank input are kept so line positions stay evenly spaced.
        val splits = txt.split("\n").toTypedArray()
        val xyList = mutableListOf<RectF>()


        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = fontSize
        var left = pageSpaceRect.left
        var right = pageSpaceRect.right
        var top = pageSpaceRect.top
        var bottom = pageSpaceRect.bottom

        // The height of "pS", which covers an ascender and a descender, is used as a uniform line
        // step, so spacing does not depend on each line's glyphs.
        val rafHeight = Rect().apply { paint.getTextBounds("pS", 0, 2, this) }.height()

        // Line i sits (rafHeight + 6) * i below the first: with rafHeight 50, line bottoms are at
        // bottom, bottom - 56 and bottom - 112.
        splits.forEachIndexed { index, s ->
          val rect = Rect()
          paint.getTextBounds(s, 0, s.length, rect)
          val baseYDelta = 6
          val lineRect = RectF().apply {
            this.left = pageSpaceRect.left
            this.right = this.left + rect.width()
            this.bottom = pageSpaceRect.bottom - (rafHeight + baseYDelta) * index
            this.top = this.bottom - rect.height()
          }

          // Running extents are widened per line, with top taking the largest line bottom and
          // bottom the smallest line top.
          if (lineRect.left < left) left = lineRect.left
          if (lineRect.right > right) right = lineRect.right
          if (lineRect.bottom > top) top = lineRect.bottom
          if (lineRect.top < bottom) bottom = lineRect.top

          xyList.add(lineRect)
        }

        // The annotation box is padded by one font size on the right, top and bottom, but not on
        // the left.
        val mat = RectF().apply {
          this.left = left
          this.right = right + fontSize
          this.bottom = bottom - fontSize
          this.top = top + fontSize
        }
        sdk.nativeSetAnnotRect(annotPtr, mat.left, mat.top, mat.right, mat.bottom)

        // Without embedded font bytes each line falls back to the SDK's default text object.
        val fontData = data

        var index = 0
        // index advances on empty lines as well, so each string stays paired with its own position
        // in xyList.
        for (str in splits) {
          if (str.isNotEmpty()) {
            val font = if (fontData != null) {
              sdk.createTextObjectFromBytes(fontData, fontSize)
            } else {
              sdk.createTextObject(fontSize)
            }
            sdk.setTextObjectText(font, str)
            // The ARGB colour is split into channels: 0xFF336699 gives red 0x33, green 0x66, blue
            // 0x99 and alpha 0xFF.
            sdk.nativeObjectSetFillColor(font, (textColor shr 16) and 0xFF,
                (textColor shr 8) and 0xFF, textColor and 0xFF, (textColor shr 24) and 0xFF)
            // Matrix to position text
            sdk.nativeObjectTransform(font, floatArrayOf(1f, 0f, 0f, 1f, xyList[index].left,
                xyList[index].top))
            sdk.nativeAppendObject(annotPtr, font)
          }
          index++
        }

        sdk.nativeCloseAnnot(annotPtr)

        annotContext.pdfFile.setDirty(true)
        true
      }

      // The region is kept in page coordinates, the same sorted box the annotation was built from.
      if (rst) {
        editView.regions.add(PEditView.EditedRegion(pageIndex, pageSpaceRect))
      }

      sticker.visibility = View.GONE
      sticker.state = 2
      sticker.textView?.text = ""
      sticker.invalidate()
    }

    // Clearing stops the next commit from writing the same stickers again.
    stickers.clear()
    editView.refresh()
  }

  override fun onSingleTapUp(target: PEditView, event: MotionEvent?) {
    // A tap with no event is ignored.
    event ?: return
    addSticker(target, event.x, event.y)
  }

  /**
   * Each call builds a new dialog, applies the TEXT style's colour and size to the sticker and
   * routes every edit through the watcher below into the sticker.
   */
  fun showInputDialog(target: PEditView, sticker: TextStickerView) {
    val dialog = InputDialog(target.context)
    dialog.setCancelable(true)
    dialog.setCanceledOnTouchOutside(true)
    editText = dialog.editText
    editText?.requestFocus()
    val style = target.styleFor(PEditView.EditType.TEXT)
    sticker.setTextColor(style.color)
    sticker.textSize = style.textFontSize
    sticker.setEditText(editText)
    editText?.apply {
      addTextChangedListener(
        object : TextWatcher {
          override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

          }

          override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

          }

          override fun afterTextChanged(editable: Editable) {
            val str = editable.toString()
            var end = str.length - 1
            var start = 0
            var startFound = 0

            // Trim leading and trailing whitespace
            while (start <= end) {
              // Any char at or below 32 counts as whitespace, covering space, tab and newline: "
              // hi \n" trims to "hi".
              val isWhitespace = if (startFound == 0) str.get(start) <= 32.toChar() else str.get(end) <= 32.toChar()
              if (startFound == 0) {
                if (!isWhitespace) {
                  startFound = 1
                } else {
                  ++start
                }
              } else {
                if (!isWhitespace) {
                  break
                }

                --end
              }
            }

            val string = str.subSequence(start, end + 1).toString()
            val onlyChars = string.toCharArray()
            val chars = ArrayList<Char>()
            var i = 0
            var lineLength = 0
            // Insert a line break once a line grows past the limit
            while (onlyChars.size > i) {
              // Lines hold 26 chars before a break is inserted: 30 letters become 26, a newline,
              // then 4. An existing newline resets the count, and no extra break is added before
              // one.
              if (lineLength <= 25) {
                chars.add(onlyChars.get(i))
                if (onlyChars.get(i) == '\n') lineLength = 0 else lineLength++
              } else {
                if (onlyChars.get(i) != '\n') chars.add('\n')
                chars.add(onlyChars.get(i))
                lineLength = if (onlyChars.get(i) == '\n') 0 else 1
              }
              i++
            }
            val wrapped = CharArray(chars.size)
            var charIndex = 0
            for (element in chars) {
              wrapped[charIndex++] = element
            }
            val text = String(wrapped)
            sticker.text = text
            // Once text is entered, tapping edit reopens the dialog prefilled with it and the
            // cursor at the end; each change replaces this listener.
            sticker.setOnEditClickListener {
              showInputDialog(target, sticker)
              editText?.setText(sticker.text)
              editText?.setSelection(editText?.text?.length ?: 0)
            }
          }
        }
      )
    }

    // A fresh sticker still showing the hint gets a listener that simply reopens an empty dialog.
    if (!sticker.textEdited) {
      if (sticker.text == context.resources.getString(R.string.input_hint)) {
        sticker.setOnEditClickListener {
          showInputDialog(target, sticker)
        }
      }
    }
    // Removal from both the list and the view means commitStickers never sees a deleted sticker.
    sticker.setOnDeleteClickListener {
      it.visibility = View.GONE
      it.state = 2
      it.textView?.text = ""
      it.invalidate()
      it.setEditText(null)
      stickers.remove(it)
      target.removeView(it)
    }

    // The keyboard opens with the dialog and the window pans rather than resizes to keep the field
    // visible.
    dialog.window?.setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    dialog.setOnDismissListener(InputDismissListener(this))
    dialog.show()
  }


  /**
   * Switching to any other type, or to null, writes the pending stickers first.
   */
  override fun onEditTypeChanged(target: PEditView, type: PEditView.EditType?) {
    super.onEditTypeChanged(target, type)
    if (type != PEditView.EditType.TEXT) {
      commitStickers(target)
    }
  }
}
