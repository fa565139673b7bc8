/*
 * Zero-argument Boolean lambda whose invocation always throws a NullPointerException.
 */
package com.android.remoteconfig.thirdpart.firebase

import kotlin.jvm.internal.Lambda

internal class AsBooleanLambda protected constructor() : Lambda<Boolean>(0), () -> Boolean {
    override fun invoke(): Boolean {
        throw NullPointerException()
    }
}
