/*
 * Passes each new signature list to the history fragment's adapter through setItems, copying it
 * into a new ArrayList first. A null list or a missing adapter is skipped, and an adapter that is
 * not an ItemListAdapter throws IllegalStateException.
 */
package com.obmeren.pdf.function.sign

import unnamed.ItemListAdapter
import unnamed.Signature

internal class HistorySignBindingListener(private val fragment: HistorySignFragment) : (List<Signature>?) -> Unit {

    override fun invoke(entries: List<Signature>?) {
        entries?.let {
            val recyclerView = this.fragment.binding!!.listView
            val entriesList = ArrayList(entries)
            val adapter = recyclerView.adapter
            if (adapter == null) {
                return
            }
            if (adapter !is ItemListAdapter<*>) {
                throw IllegalStateException("The adapter must extend ItemListAdapter")
            }
            (adapter as ItemListAdapter<Signature>).setItems(entriesList)
        }
    }
}
