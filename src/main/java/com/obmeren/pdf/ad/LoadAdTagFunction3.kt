package com.obmeren.pdf.ad

import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.AdListener

/* synthetic */ class LoadAdTagFunction3(arity: Int, boundReceiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<AdListener, Any?> {
    /**
     * Delegates to the bound receiver's loadAdImpl; the receiver passed to the constructor must be a
     * BaseStrategyAd or this cast throws.
     */
    override fun invoke(listener: AdListener): Any? {
        return (receiver as BaseStrategyAd).loadAdImpl(listener)
    }
}
