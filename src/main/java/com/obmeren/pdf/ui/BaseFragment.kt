package com.obmeren.pdf.ui

import android.os.Bundle
import android.view.View
import unnamed.AppFragment
import unnamed.BackPressedCallback
import unnamed.ConsumingTouchListener

open class BaseFragment : AppFragment() {

    private val onBackPressedCallback by lazy {
        object : BackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@BaseFragment.popBackStack()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detach the back-pressed callback from the dispatcher
        for (cancellable in this.onBackPressedCallback.cancellables) {
            cancellable.cancel()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnTouchListener(ConsumingTouchListener(1))
        requireActivity().onBackPressedDispatcher.addCallback(this, this.onBackPressedCallback)
    }

    open fun popBackStack() {
        val activity = requireActivity()
        // Popping after state is saved would throw, so back is ignored then, and also when the
        // stack is empty.
        if (activity.supportFragmentManager.backStackEntryCount > 0 &&
            !activity.supportFragmentManager.isStateSaved
        ) {
            activity.supportFragmentManager.popBackStack()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        // Pops the fragment's back stack unless its manager has already saved its state
        fun ensureBackStackEntry(fragment: BaseFragment) {
            val fragmentManager = fragment.fragmentManager
            // Pops when no manager is attached, though the safe call below then does nothing.
            if (fragmentManager == null || !fragmentManager.isStateSaved) {
                fragment.fragmentManager?.also {
                    it.popBackStack()
                }
            }
        }
    }

}
