/*
 * Zero-argument Long lambda whose invocation always throws a NullPointerException.
 */
package com.android.remoteconfig.thirdpart.firebase

import kotlin.jvm.internal.Lambda

internal class AsLongLambda protected constructor() : Lambda<Long>(0), () -> Long {
    override fun invoke(): Long {
        throw NullPointerException()
    }
}
