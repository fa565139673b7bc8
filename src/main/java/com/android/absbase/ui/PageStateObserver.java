/*
 * Lifecycle observer that rejects null arguments and then matches the event by ordinal: ON_CREATE
 * through ON_DESTROY (0–5) and ON_ANY (6) end without side effects, and any other ordinal throws
 * NoWhenBranchMatchedException.
 */
package com.android.absbase.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.NoWhenBranchMatchedException;


public final class PageStateObserver implements LifecycleEventObserver {
	@Override
	public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
		Intrinsics.checkNotNullParameter(source, "source");
		Intrinsics.checkNotNullParameter(event, "event");
		switch (event.ordinal()) {
			case 0:
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:
				break;
			case 4:
				break;
			case 5:
				break;
			case 6:
				return;
			default:
				throw new NoWhenBranchMatchedException();
		}
	}
}
