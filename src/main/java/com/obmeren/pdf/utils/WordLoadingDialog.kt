/*
 * A full-screen loading dialog that the user cannot cancel, showing a tip text, a Lottie icon and
 * a progress bar animated toward a random target. Callers set animated and tipsResId before show,
 * because both are read only once, in onViewCreated. show ignores a repeat call while this
 * instance is already added under its tag, and endProgressSmooth closes the dialog after a short
 * delay and then runs the caller's callback.
 */
package com.obmeren.pdf.utils

import unnamed.ResourceUtils
import kotlinx.coroutines.Dispatchers
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import java.util.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pdf.document.scanner.pro.R
import unnamed.DelayedProgressRunnable
import unnamed.OcrLoadingBinding

class WordLoadingDialog : DialogFragment() {

    private lateinit var binding: OcrLoadingBinding
    /**
     * When true, onViewCreated loads the Lottie animation from the two asset paths below and loops
     * it without end.
     */
    var animated: Boolean = false
    var tipsResId: Int = R.string.tips_edit_ocr_export_loading


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog_FullScreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // With both cancel flags off and the window unable to take focus, the dialog is closed
            // from code, such as endProgressSmooth, rather than by the user.
            window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(R.layout.layout_ocr_loading, container, false)
        // binding is lateinit and set only here, so onViewCreated and onDestroyView rely on this
        // step having run first.
        binding = OcrLoadingBinding.bind(rootView)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the endlessly repeating animation when the view is torn down.
        binding.loadingIcon?.cancelAnimation()
        binding.loadingIcon?.refreshDrawableState()
        binding.loadingIcon?.isVisible = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var color = ResourceUtils.getColor(R.color.preference_title_color)
        binding.loadingMask.setBackgroundColor(color)
        binding.loadingTips.setText(getString(tipsResId))
        binding.loadingGroup.isVisible = true
        binding.loadingGroup.requestLayout()
        if (animated) {
            binding.loadingIcon.setAnimation(ANIM_BY_PATH)
            binding.loadingIcon.setImageAssetsFolder(ANIM_ASSETS_PATH)
            binding.loadingIcon.repeatCount = LottieDrawable.INFINITE
            binding.loadingIcon?.refreshDrawableState()
        }
        binding.loadingIcon?.isVisible = true
        binding.loadingIcon?.playAnimation()
        binding.loadingProgress?.run {
            this.isVisible = true
            // The animation below starts from whatever progress reads after these two writes.
            this.progress = 0
            this.setProgress(1)
            // nextInt(10) gives 0 to 9, so the target is 80 to 89, for example 4 gives 84.
            val random = Random().nextInt(10) + 80
            val delayedProgressRunnable = DelayedProgressRunnable(this)
            this.startProgressAnimation(
                this.progress,
                random,
                5000,
                delayedProgressRunnable,
            )
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val fragment = manager.findFragmentByTag(tag)
        if (isAdded && fragment != null) {
            return
        }
        // Flushes pending transactions so that a show or dismiss committed just before is applied
        // before this dialog is added again.
        manager.executePendingTransactions()
        super.show(manager, tag)
    }

    fun endProgressSmooth(doFinish: Runnable?) {
        lifecycleScope.launch(Dispatchers.Main) {
            // dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws after
            // state is saved, and a null fragmentManager means the fragment is detached, so
            // neither the dismiss nor doFinish runs then.
            delay(100)
            if (fragmentManager != null) {
                dismissAllowingStateLoss()
                doFinish?.run()
            }
        }
    }

    companion object {

        const val ANIM_ASSETS_PATH = "anim/word_loading/images"

        const val ANIM_BY_PATH = "anim/word_loading/ocr_loading.json"


    }
}
