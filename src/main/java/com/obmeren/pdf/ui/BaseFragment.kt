package com.obmeren.pdf.ui

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {

    private val onBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@BaseFragment.popBackStack()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detach the back-pressed callback from the dispatcher
        this.onBackPressedCallback.remove()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Touches on the page are consumed so they do not reach the fragment below it
        view.setOnTouchListener { _, _ -> true }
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

    // Leaves this page: pops the back stack unless the state is already saved
    fun ensureBackStackEntry() {
        ensureBackStackEntry(this)
    }

    companion object {
        const val DEFAULT_FLAG = 0

        // Pops the fragment's back stack unless its manager has already saved its state
        @JvmStatic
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
