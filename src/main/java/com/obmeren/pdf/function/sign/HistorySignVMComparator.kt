/*
 * Orders signatures by createTime descending, newest first.
 */
package com.obmeren.pdf.function.sign

import unnamed.Signature

class HistorySignVMComparator : Comparator<Signature> {
    override fun compare(o1: Signature, o2: Signature): Int {
        return compareValues(o2.createTime, o1.createTime)
    }
}
