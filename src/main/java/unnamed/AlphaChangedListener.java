/*
 * Serves several unrelated callback roles through two untyped fields, host and delegate, whose
 * real types are fixed by the constructor used. Each method casts them to the types it expects, so
 * only the methods that match the constructor can be called without a ClassCastException. The
 * roles cover OpenCV install callbacks, dropping finished tasks from a pending set, pushing alpha
 * changes to a DocEditBar, emoji support for an EditText, re-encoding bitmap drawables, recording
 * touch state, and shortening long stack traces.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.appcompat.R;
import androidx.emoji2.text.EmojiCompat;

import com.bumptech.glide.load.EncodeStrategy;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.zalratec.pdf.doceditbar.DocEditBar;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AlphaChangedListener implements SignItem, ResourceEncoder, IntResultListener, StackTraceTransformer, OnCompleteListener {
    /**
     * Depending on the constructor, this holds any object passed in, a HashMap, an EmojiHelper, a
     * StackTraceLimiter or a ColorModeFilter. The int constructor's case 5 leaves it null.
     */
    public final Object delegate;
    public final Object host;

    public AlphaChangedListener(Object host, Object delegate) {
        this.delegate = delegate;
        this.host = host;
    }

    @Override
    public void initWithContext() {
        OpenCvInstaller.install((Context) delegate);
    }

    @Override
    public void cancel() {
        // The installing flag is cleared before the host is told about the removal, so the
        // listener already sees the installer as idle.
        OpenCvInstaller.installing = false;
        ((SignItemListener) host).onItemRemoved(3);
    }

    @Override
    public String getPackageName() {
        return "OpenCV Manager";
    }

    @Override
    public void onComplete(Task task) {
        ConnectionCallback callback = (ConnectionCallback) this.host;
        TaskCompletionSource source = (TaskCompletionSource) this.delegate;
        // Holding the callback's lock keeps this removal from racing with other code that changes
        // pendingTasks under the same lock.
        synchronized (callback.lock) {
            callback.pendingTasks.remove(source);
        }
    }

    @Override
    public void onResult(int value) {
        // The base color is read from the host on every call. The incoming value is only the
        // alpha.
        int baseColor = ((IAlphaBar) host).getColor();
        DocEditBar editBar = (DocEditBar) delegate;
        DocEditBar.updateStyle$default(editBar, null, Integer.valueOf(baseColor), null, Integer.valueOf(value), null, null, 53);
        // 通知颜色变化（带透明度）
        Function1 callback = editBar.colorChangedCallback;
        if (callback != null) {
            // Listeners get the base color merged with the new alpha, not the alpha alone.
            int colorWithAlpha = DocEditBar.withAlpha(baseColor, value);
            callback.invoke(new DocEditBar.ColorChangeEvent(colorWithAlpha));
        }
    }

    public AlphaChangedListener(int $r3) {
        super();
      // Case 5 makes host a fresh TouchState for updateTouchState. Any other value gives two empty
      // maps.
      switch ($r3)
      {
        case 5:
        {
          this.host = new TouchState<>();
          this.delegate = null;
          break;
        }
        default:
          this.host = new HashMap<>();
          this.delegate = new HashMap<>();
      }

    }

    @Override
    public void onReset() {
    }

    public AlphaChangedListener(final EditText view) {
        super();
        this.host = view;
        this.delegate = new EmojiHelper(view);
    }

    public EmojiInputConnection wrapInputConnection(InputConnection inputConnection, final EditorInfo editorInfo) {
        final EmojiHelper emojiHelper = (EmojiHelper) this.delegate;
        // A null connection is returned as null. A connection that is already an
        // EmojiInputConnection is not wrapped a second time.
        if (inputConnection != null) {
            final EmojiHelper.Config config = emojiHelper.config;
            if (!(inputConnection instanceof EmojiInputConnection)) {
                inputConnection = new EmojiInputConnection(config.editText, inputConnection, editorInfo);
            }
        }
        return (EmojiInputConnection) inputConnection;
    }

    public void initEmojiCompat(final AttributeSet set, final int n) {
        final EditText editText = (EditText) this.host;
        final TypedArray obtainStyledAttributes = editText.getContext().obtainStyledAttributes(set, R.styleable.AppCompatTextView, n, 0);
        boolean value;
        try {
            final int appCompatTextView_emojiCompatEnabled = R.styleable.AppCompatTextView_emojiCompatEnabled;
            // If the attribute is missing, emoji support defaults to on. The finally block
            // recycles the TypedArray even when reading it throws.
            if (!obtainStyledAttributes.hasValue(appCompatTextView_emojiCompatEnabled)) {
                value = true;
            }
            else {
                value = obtainStyledAttributes.getBoolean(appCompatTextView_emojiCompatEnabled, true);
            }
        }
        finally {
            obtainStyledAttributes.recycle();
        }
        this.setEmojiEnabled(value);
    }

    public KeyListener wrapKeyListener(KeyListener wrapKeyListener) {
        // Number and emoji listeners come back unchanged, null stays null, and every other
        // listener is wrapped in an EmojiKeyListener.
        if (!(wrapKeyListener instanceof NumberKeyListener)) {
            if (!(wrapKeyListener instanceof EmojiKeyListener)) {
                if (wrapKeyListener == null) {
                    wrapKeyListener = null;
                }
                else {
                    if (!(wrapKeyListener instanceof NumberKeyListener)) {
                        wrapKeyListener = new EmojiKeyListener(wrapKeyListener);
                    }
                }
                return wrapKeyListener;
            }
        }
        return wrapKeyListener;
    }

    public void setEmojiEnabled(final boolean b) {
        final EmojiTextWatcher textWatcher = ((EmojiHelper) this.delegate).config.textWatcher;
        // Nothing happens when the state is already b. Otherwise any pending init callback is
        // removed from EmojiCompat under its write lock, so the watcher stops waiting on
        // initialization.
        if (textWatcher.enabled != b) {
            if (textWatcher.initCallback != null) {
                final EmojiCompat instance = EmojiCompat.get();
                final EmojiTextWatcher.EmojiColorFilterInit initCallback = textWatcher.initCallback;
                Intrinsics.checkNotNull(initCallback, "initCallback cannot be null");
                final ReentrantReadWriteLock lock = instance.mInitLock;
                lock.writeLock().lock();
                try {
                    instance.mInitCallbacks.remove(initCallback);
                }
                finally {
                    lock.writeLock().unlock();
                }
            }
            // This assigns and then tests. Only enabling re-applies spans to the text, using
            // EmojiCompat's current load state.
            if (textWatcher.enabled = b) {
                EmojiTextWatcher.refreshSpans(textWatcher.editText, EmojiCompat.get().getLoadState());
            }
        }
    }

    @Override
    public EncodeStrategy getEncodeStrategy(DecodeOptions options) {
        return ((ResourceEncoder) delegate).getEncodeStrategy(options);
    }

    @Override
    public boolean encode(Object data, File file, DecodeOptions options) {
        // The resource must hold a BitmapDrawable. Its bitmap is rewrapped in a BitmapResource
        // backed by the host pool so that the delegate, a bitmap encoder, can write it to the
        // file.
        Bitmap bitmap = ((BitmapDrawable) ((Resource) data).get()).getBitmap();
        BitmapResource bitmapResource = new BitmapResource((BitmapPool) host, bitmap);
        return ((ResourceEncoder) delegate).encode(bitmapResource, file, options);
    }

    /**
     * Stores the given values in the shared touch state and returns the delegate.
     */
    public Object updateTouchState(float currX,
                                 float currY,
                                 Object from,
                                 Object to,
                                 float velocityX,
                                 float velocityY,
                                 float simulatedPressure) {
        // The one shared TouchState is overwritten in place, so earlier readers see these new
        // values. It needs the case-5 or ColorModeFilter constructor.
        TouchState state = (TouchState) host;
        state.x = currX;
        state.y = currY;
        state.first = from;
        state.second = to;
        state.velocityX = velocityX;
        state.velocityY = velocityY;
        state.pressure = simulatedPressure;
        return getHost(state);
    }

    public Object getHost(TouchState s){
        // The state argument is ignored. The stored delegate is always returned.
        return delegate;
    }

    public AlphaChangedListener(StackTraceTransformer... elements) {
        super();
        host = elements;
        // host keeps the caller's transformers in order. The limiter is the fallback once they
        // have run.
        delegate = new StackTraceLimiter();
    }

    @Override
    public StackTraceElement[] transform(StackTraceElement[] stack) {
        // Traces of 1024 elements or fewer skip every transformer.
        if (stack.length <= 1024) {
            return stack;
        }
        final StackTraceTransformer[] transformers = (StackTraceTransformer[]) this.host;
        final int length = transformers.length;
        int n = 0;
        StackTraceElement[] array = stack;
        while (n < length) {
            final StackTraceTransformer stackTraceTransformer = transformers[n];
            // Because each transformer sees the original trace, only the latest result counts.
            // With 2000 elements, if the first transformer yields 1500 and the second 900, the
            // loop stops with 900.
            if (array.length <= 1024) {
                break;
            }
            // each transformer is given the original trace
            array = stackTraceTransformer.transform(stack);
            ++n;
        }
        if (array.length > 1024) {
            // The limiter runs only if no transformer brought the trace to 1024 or fewer.
            array = ((StackTraceLimiter) delegate).transform(array);
        }
        return array;
    }

    public AlphaChangedListener(ColorModeFilter filter) {
        super();
        host = new TouchState<>();
        this.delegate = filter;
    }

}
