/*
 * Puts each new search result list into the fragment's search adapter and redraws it in full with
 * notifyDataSetChanged.
 */
package com.obmeren.pdf.ui

import kotlin.jvm.internal.Lambda
import unnamed.HistoryItem

class InitSearchView2(private val fragment: HistoryFragment) : Lambda<Unit>(1), Function1<List<HistoryItem<*>>, Unit> {

    override fun invoke(list: List<HistoryItem<*>>) {
        this.fragment.searchAdapter.items = list
        this.fragment.searchAdapter.notifyDataSetChanged()
    }
}
