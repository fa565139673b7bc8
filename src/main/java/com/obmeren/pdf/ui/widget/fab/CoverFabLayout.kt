/*
 * A ConstraintLayout that serves as a dimming cover behind a floating-actions menu, which must be
 * its first child; the menu's own first child is taken as the main button. The layout registers
 * itself as the menu's update listener. On expand it becomes clickable and fades its background to
 * full opacity; on collapse it reverses both. A tap on the cover collapses the menu. setPosition
 * moves the menu horizontally by rewriting its parent constraints.
 */
package com.obmeren.pdf.ui.widget.fab

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.getbase.floatingactionbutton.FloatingActionsMenu

class CoverFabLayout : ConstraintLayout, View.OnClickListener, FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {
  /**
   * Duration in milliseconds of both the fade-in and the fade-out of the cover.
   */
  var coverAnimDuration = 150L

  lateinit var fabMenu: FloatingActionsMenu
  private lateinit var fabMain: View

  var menuExpandedListener: Function0<Unit>? = null

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  )

  override fun onFinishInflate() {
    super.onFinishInflate()
    // The cover starts fully transparent, so nothing shows until the menu expands.
    background?.alpha = 0
    setOnClickListener(this)
    // This comes after setOnClickListener, which makes the view clickable, so taps pass through
    // the cover while the menu is collapsed.
    isClickable = false
    fabMenu = getChildAt(0) as FloatingActionsMenu
    fabMain = fabMenu.getChildAt(0)
    fabMenu.setOnFloatingActionsMenuUpdateListener(this)
  }

  override fun onClick(v: View?) {
    if (v != this) return
    fabMenu.collapse()
  }

  override fun onMenuExpanded() {
    isClickable = true
    // With no background, the method returns here, so menuExpandedListener is not invoked either.
    val bg = background ?: return
    // The fade starts from the current alpha, so a fade that was stopped at 120 resumes from there
    // up to 255.
    val anim = ValueAnimator.ofInt(bg.alpha, 255)
    anim.duration = coverAnimDuration
    anim.addUpdateListener { bg.alpha = it.animatedValue as Int }
    anim.start()
    menuExpandedListener?.invoke()
  }

  override fun onMenuCollapsed() {
    isClickable = false
    val bg = background ?: return
    val anim = ValueAnimator.ofInt(bg.alpha, 0)
    anim.duration = coverAnimDuration
    anim.addUpdateListener { bg.alpha = it.animatedValue as Int }
    anim.start()
  }

  // The library's menu takes its labels side only from the fab_labelsPosition attribute, so the
  // labels stay on the side the layout gives.
  fun setPosition(position: Position) {
    when (position) {
      Position.RIGHT -> {
        val layoutParams = fabMenu.layoutParams as ConstraintLayout.LayoutParams
        translationX = 0f
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        fabMenu.layoutParams = layoutParams
      }
      Position.LEFT -> {
        val layoutParams = fabMenu.layoutParams as ConstraintLayout.LayoutParams
        translationX = 0f
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET
        fabMenu.layoutParams = layoutParams
      }
      Position.CENTER -> {
        // The CENTER constraints are applied in a post on the main button, so they run after work
        // already queued for it.
        fabMain.post {
          val layoutParams = fabMenu.layoutParams as ConstraintLayout.LayoutParams
          layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
          layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
          fabMenu.layoutParams = layoutParams
        }
      }
    }
  }

  enum class Position {
    CENTER, LEFT, RIGHT
  }

  companion object {
    const val DEFAULT_STATE = 0
  }
}
