/*
 * Selects ad-provider behavior by the type field, which the int constructor sets to 0 and the
 * Context constructor sets to 1. attach rejects a null activity and calls show only for a non-zero
 * type. getAdId returns 93 or 61, and reportUnsupported logs a message chosen by type. show, hide
 * and the private lifecycle methods have no effect.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;

public class AdProviderStub extends AdAdapter implements AdController {
	// 0 for the Ogury adapter, otherwise Vungle
	public final int type;
	
	public AdProviderStub(int type) {
		super(type);
		this.type = 0;
	}
	
	/**
	 * Fails fast on a null context or options; neither is stored, and the superclass receives 0
	 * here whatever the type.
	 */
	public AdProviderStub(Context context, AdConfig.Options options) {
		super(0);
		Intrinsics.checkParameterIsNotNull(context, "context");
		Intrinsics.checkParameterIsNotNull(options, "options");
		this.type = 1;
	}
	
	private final void prepare() {
	}
	
	private void dispose() {
	}
	
	private final void reset() {
	}
	
	private void release() {
	}
	
	@Override
	public void show() {
		int currentType = type;
	}
	
	@Override
	public final void attach(Activity activity) {
		// Both branches check the activity; only the default branch goes on to show.
		switch (type) {
			case 0:
				Intrinsics.checkParameterIsNotNull(activity, "activity");
				break;
			default:
				Intrinsics.checkParameterIsNotNull(activity, "activity");
				this.show();
		}
	}
	
	@Override
	public int getAdId() {
		switch (type) {
			case 0:
				return 93;
			default:
				return 61;
		}
	}
	
	@Override
	public final void reportUnsupported() {
		switch (type) {
			case 0:
				logMessage("Ogury not support...");
				break;
			default:
				logMessage("vungle not support...");
		}
	}
	
	@Override
	public void hide() {
		int currentType = type;
	}
}
