/*
 * Shows a guide dialog that cannot be cancelled, with a Lottie animation, a tip text and a Got it
 * button. onCreate inflates the layout, checks that each required view exists, wraps the views in
 * a GuideDialogBinding and sets the button handler. Every other method reads the lateinit binding,
 * so calling one before onCreate throws UninitializedPropertyAccessException. onStart sets up the
 * window, and bindingHolder is the hook the button calls.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.android.absbase.ui.widget.RippleButton

import pdf.document.scanner.pro.R

open class UseGuideDialog(context: Context) : BaseDialog(context) {

    /**
     * This optional callback runs when Got it is pressed, before the dialog is dismissed.
     */
    var bindingHolder: Function0<Unit>? = null
    lateinit var binding: GuideDialogBinding

    public override fun onStart() {
        super.onStart()
        // The window does not take input focus, and what lies behind it is dimmed at 0.8.
        window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        window?.setDimAmount(0.8f)
    }


    override fun show() {
        super.show()
        // Runs after super.show() because binding is only assigned in onCreate; it becomes visible
        // before the call on it starts.
        binding.guideImageView?.also {
            it.visibility = View.VISIBLE
            it.playAnimation()
        }
    }

    /**
     * Loads the signature guide asset and its image folder, sets a solid background and sets the
     * animation to play once. Playback itself starts in show(). Each call adds one more end
     * listener, so calling it twice posts two ViewRunnable instances a second after the animation
     * ends.
     */
    fun startGuideAnimation() {
        val animationView = binding.guideImageView
        animationView.setAnimation("anim/signatureguide/sign.json")
        animationView.setImageAssetsFolder("anim/signatureguide/images/")
        animationView.setBackgroundColor(Color.parseColor("#4D1ACB"))
        animationView.refreshDrawableState()
        animationView.repeatCount = 0
        animationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                animationView.postDelayed(ViewRunnable(animationView, 16),
                        1000)
            }

        })

    }

    override fun onCreate(context: Context) {

        // With a null parent the root's layout params are not resolved here. The root is attached
        // later through setContentView.
        val inflater = LayoutInflater.from(context).inflate(R.layout.use_guide_dialog_layout,
                null, false)
        val btnGotIt = inflater.findViewById<RippleButton>(R.id.btn_got_it)
                ?: throw NullPointerException("Missing required view with ID: ${inflater.resources.getResourceName(
                        R.id.btn_got_it)}")
        // This view and sp_none are looked up only to check that they exist. A missing one throws
        // NullPointerException naming its resource.
        inflater.findViewById<ConstraintLayout>(R.id.cl_dialog_layout)
                ?: throw NullPointerException("Missing required view with ID: ${inflater.resources.getResourceName(
                        R.id.cl_dialog_layout)}")
        val guideImageView = inflater.findViewById<LottieAnimationView>(R.id.guide_image_view)
                ?: throw NullPointerException("Missing required view with ID: ${inflater.resources.getResourceName(
                        R.id.guide_image_view)}")
        // The inflated view is itself the ConstraintLayout root, so the cast holds as long as the
        // layout's top element stays a ConstraintLayout.
        val root = inflater as ConstraintLayout
        val scanTip = inflater.findViewById<TextView>(R.id.scan_tip)
                ?: throw NullPointerException("Missing required view with ID: ${inflater.resources.getResourceName(
                        R.id.scan_tip)}")
        inflater.findViewById<Space>(R.id.sp_none)
                ?: throw NullPointerException("Missing required view with ID: ${inflater.resources.getResourceName(
                        R.id.sp_none)}")
        val binding = GuideDialogBinding(root, btnGotIt, guideImageView, scanTip)
        this.binding = binding
        setContentView(root)
        binding.btnGotIt.setOnClickListener {
            // Got it: the callback runs, the guide closes and its animation stops and hides.
            bindingHolder?.invoke()
            dismiss()
            binding.guideImageView.cancelAnimation()
            binding.guideImageView.refreshDrawableState()
            binding.guideImageView.visibility = View.GONE
        }
        // The back key and touches outside the dialog do not close it, which leaves the button's
        // dismiss as the way out here.
        setCancelable(false)
    }

    fun setTitleTopMargin(topMargin: Int) {
        // The existing params are changed and then set again so that the view lays out again. The
        // cast throws if the parent gives scanTip params that are not MarginLayoutParams.
        val lp = binding.scanTip.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = topMargin
        binding.scanTip.layoutParams = lp
    }

    fun setScanTipText(resId: Int) {
        // An id that does not resolve to a string throws Resources.NotFoundException.
        binding.scanTip.text = context.getString(resId)
    }
}
