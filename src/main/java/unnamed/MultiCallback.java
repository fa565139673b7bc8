/*
 * Bundles stateless static helpers for strings, printing, pixel sizes and toast runnables with one
 * object that implements many callback interfaces. The mode field set at construction chooses the
 * branch taken in fromBundle, apply and registerComponents. The other interface methods ignore it.
 * In mode 17, apply queries the distinct transport contexts that have events and builds one handle
 * per row. In mode 12 it serializes a message to bytes, and in any other mode it reports whether a
 * cursor has rows.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.az;
import com.applovin.exoplayer2.ba;
import com.applovin.exoplayer2.d.g;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.h.ad;
import com.applovin.exoplayer2.j.c;
import com.applovin.exoplayer2.j.i;
import com.applovin.exoplayer2.l.h;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.concurrent.ScheduledExecutorService;

import org.apache.xmlbeans.impl.schema.SchemaTypeCodePrinter;

/**
 * Every method below that does not read mode behaves the same for any mode.
 */
public final class MultiCallback implements BufferPools.BufferPool, ComponentLifecycle, ComponentProviders.ComponentProvider, SuccessContinuation, ProviderCallback, ViewAnimator.Updater, ServiceRegistry.Registrar, EventStore.Mapper, g_2.a, h {
    /**
     * fromBundle handles 20, 21, 23 and 24, apply handles 12 and 17, and registerComponents
     * handles 6 and 8; any other value falls through to each method's default.
     */
    public final int mode;

    public MultiCallback(int mode) {
        this.mode = mode;
    }

    /**
     * Uses the system display metrics, not an app context, so app-level configuration overrides
     * are ignored. For example, 8 in dip units at density 2.0 gives 16 pixels.
     */
    public static float dipToPixels(int i, float f) {
        return TypedValue.applyDimension(i, f, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Returns the builder rather than a string so callers can keep appending.
     */
    public static StringBuilder joinToBuilder(String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(str3);
        return sb;
    }

    public static void printLines(PrintStream printStream, String str, String str2, String str3, String str4) {
        printStream.println(str);
        printStream.println(str2);
        printStream.println(str3);
        printStream.println(str4);
    }

    /**
     * Appends the value in lowercase hex without padding, so 255 adds "ff". The result is the
     * whole buffer, including earlier content.
     */
    public static String appendHex(int value, StringBuffer buffer) {
        buffer.append(Integer.toHexString(value));
        return buffer.toString();
    }

    /**
     * Returns the full builder contents, not only the appended part.
     */
    public static String appendViewDump(RecyclerView view, StringBuilder builder) {
        builder.append(view.อฯ());
        return builder.toString();
    }

    /**
     * The printer receives everything in the buffer, including text that was there before the two
     * appends.
     */
    public static void emitLines(StringBuffer buffer, String first, String second, SchemaTypeCodePrinter printer) throws IOException {
        buffer.append(first);
        buffer.append(second);
        printer.emit(buffer.toString());
    }

    /**
     * The number goes between the two strings: concatWith(3, "a", "b") gives "a3b".
     */
    public static String concatWith(int value, String first, String second) {
        return new StringBuilder(first).append(value).append(second).toString();
    }

    /**
     * The first context is only null-checked; the toast is shown through context2 by TaskRunnable
     * kind 0.
     */
    public static TaskRunnable newRunnable(Context context, Context context2, String str) {
        Intrinsics.checkNotNull(context);
        return new TaskRunnable(context2, str, 0);
    }

    @Override
    public void accept(Object obj) {
        ((g.a) obj).b();
    }

    @Override
    public g_2 fromBundle(Bundle bundle) {
        switch (mode) {
            case 20:
                return ad.ต(bundle);
            case 21:
                return az.ม(bundle);
            case 23:
                return ba.c.ต(bundle);
            case 24:
                return c.e.ต(bundle);
            default:
                return i.ต(bundle);
        }
    }

    /**
     * Ignores the fetch response and returns an already-finished task with a null result, so a
     * continuation chain moves on immediately.
     */
    @Override
    public Task then(Object obj) {
        ConfigFetchHandler.ue15 fetchResponse = (ConfigFetchHandler.ue15) obj;
        return Tasks.forResult((Object) null);
    }

    @Override
    public String getInstallerPackage(Context context) {
        // When the package manager reports no installer, an empty string is returned instead of
        // passing null on.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? FirebaseCommonRegistrar.ต(installerPackageName) : "";
    }

    /**
     * Intentionally registers nothing.
     */
    @Override
    public void bindTo(Provider2 provider2) {
    }

    /**
     * The animated value must be a Float, or the cast throws ClassCastException.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator, View view) {
        view.setTranslationX(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor;
        switch (mode) {
            case 12: {
                ProtoMessage protoMessage = (ProtoMessage) obj;
                protoMessage.getClass();
                ProtoEncoder protoEncoder = ProtoEncoders.ENCODER;
                protoEncoder.getClass();
                // An IOException from the encoder is swallowed, so whatever bytes were written
                // before the failure are returned.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    protoEncoder.encode(protoMessage, byteArrayOutputStream);
                } catch (IOException unused) {
                }
                return byteArrayOutputStream.toByteArray();
            }
            case 17: {
                // Column indexes 1 to 3 follow the select list; the _id at index 0 is selected but
                // not read. DISTINCT collapses contexts that have several events into one row.
                cursor = ((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList arrayList = new ArrayList();
                    while (cursor.moveToNext()) {
                        JobCallback.Builder builder = JobHandle.builder();
                        builder.setBackendName(cursor.getString(1));
                        builder.priority = PriorityMapper.fromValue(cursor.getInt(2));
                        String string = cursor.getString(3);
                        // Extras are stored as Base64 text and decoded with default flags; a NULL
                        // column leaves extras null.
                        builder.extras = string == null ? null : Base64.decode(string, 0);
                        arrayList.add(builder.build());
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed even if building a handle throws.
                    cursor.close();
                }
            }
            default:
                // Only counts rows and leaves closing the cursor to the caller.
                cursor = (Cursor) obj;
                return Boolean.valueOf(cursor.getCount() > 0);
        }
    }

    @Override
    public Object registerComponents(ComponentContainer componentContainer) {
        // Mode 6 ignores the container and returns the shared scheduled executor.
        switch (mode) {
            case 6:
                return (ScheduledExecutorService) ExecutorsRegistrar.ษ.get();
            case 8:
                return FirebaseInstallationsRegistrar.ต(componentContainer);
            default:
                return FirebaseSessionsRegistrar.ษ(componentContainer);
        }
    }
}
