package com.obmeren.pdf.function.sign

import unnamed.BaseRecycleViewAdapter
import unnamed.HistorySign

internal class HistorySignBindingListener(private val fragment: HistorySignFragment) : (List<HistorySign>?) -> Unit {

    override fun invoke(entries: List<HistorySign>?) {
        // A null list is ignored, while an empty list still clears the adapter.
        entries?.let {
            val recyclerView = this.fragment.binding.listView
            val entriesList = ArrayList(entries)
            val adapter = recyclerView.adapter
            // Before an adapter is attached, the update is dropped rather than queued.
            if (adapter == null) {
                return
            }
            if (adapter !is BaseRecycleViewAdapter<*>) {
                throw IllegalStateException("The adapter must extend BaseRecycleViewAdapter")
            }
            (adapter as BaseRecycleViewAdapter<HistorySign>).replaceItems(entriesList)
        }
    }
}
