/*
 * Function object that returns the bound AdTagProvider's tag for a given NativeAdListener.
 */
package com.obmeren.pdf.ad

import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.NativeAdListener

/* synthetic */ class LoadAdTagFunction1 protected constructor(boundReceiver: Any?) : FunctionReferenceImpl(1, boundReceiver, null, null, null, 0), Function1<NativeAdListener, String> {
    override fun invoke(listener: NativeAdListener): String {
        // Casts the bound receiver, so a receiver that is not an AdTagProvider throws
        // ClassCastException.
        return (receiver as AdTagProvider).getTag(listener)
    }
}
