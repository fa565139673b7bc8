/*
 * Acts as a completion callback that does nothing; it takes Void? because a Void result is null.
 */
package com.obmeren.pdf.function.googlecore

import unnamed.ScreenHost

internal class CompleteUpdateCallback(private val appUpdate: ScreenHost) : Function1<Void?, Unit> {
    override fun invoke(v: Void?) {
        // Nothing is done: the update helper's log switch and tag that were read here went with
        // its logging.
    }
}
