/*
 * Adapts a KeyHandler to KeyInterceptor.Listener by passing each key event to handleKey and
 * returning its result unchanged.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEventForwarder implements KeyInterceptor.Listener {
    public final KeyHandler delegate;

    public KeyEventForwarder(KeyHandler deleg) {
        this.delegate = deleg;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        return (this.delegate).handleKey(event);
    }
}
