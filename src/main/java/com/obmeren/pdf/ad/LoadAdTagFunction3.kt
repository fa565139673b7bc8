package com.obmeren.pdf.ad

import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.NativeAdListener

/* synthetic */ class LoadAdTagFunction3(arity: Int, boundReceiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<NativeAdListener, String> {
    /**
     * Delegates to the bound receiver's getTag; the receiver passed to the constructor must be an
     * AdTagProvider or this cast throws.
     */
    override fun invoke(listener: NativeAdListener): String {
        return (receiver as AdTagProvider).getTag(listener)
    }
}
