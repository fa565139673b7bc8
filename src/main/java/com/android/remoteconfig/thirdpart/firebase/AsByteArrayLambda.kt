/*
 * Zero-argument ByteArray lambda whose invocation always throws a NullPointerException.
 */
package com.android.remoteconfig.thirdpart.firebase

import kotlin.jvm.internal.Lambda

internal class AsByteArrayLambda protected constructor() : Lambda<ByteArray>(0), () -> ByteArray {
    override fun invoke(): ByteArray {
        throw NullPointerException()
    }
}
