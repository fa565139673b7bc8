/*
 * Zero-argument Double lambda whose invocation always throws a NullPointerException.
 */
package com.android.remoteconfig.thirdpart.firebase

import kotlin.jvm.internal.Lambda

internal class AsDoubleLambda protected constructor() : Lambda<Double>(0), () -> Double {
    override fun invoke(): Double {
        throw NullPointerException()
    }
}
