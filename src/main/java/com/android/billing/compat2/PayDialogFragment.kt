package com.android.billing.compat2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * The paywall page. Its layout is the one named under "iblri_fkdfke"; the page's work is done by
 * the PayFragmentProxy class named under "ikfpcn_dkkfef" (the base proxy when none is named).
 */
class PayDialogFragment : DialogFragment() {

    lateinit var proxy: PayFragmentProxy
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val proxyClass = arguments?.getSerializable("ikfpcn_dkkfef") as? Class<out PayFragmentProxy>
            ?: PayFragmentProxy::class.java
        proxy = proxyClass.getConstructor(Fragment::class.java).newInstance(this)
        proxy.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = arguments?.getInt("iblri_fkdfke", 0) ?: 0
        return if (layoutId != 0) inflater.inflate(layoutId, container, false) else null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        proxy.onViewCreated(view)
    }
}
