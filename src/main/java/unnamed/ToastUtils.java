package unnamed;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.JsonReader;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.camera.core.CameraX;

import com.applovin.exoplayer2.a.a;
import com.applovin.exoplayer2.a.b;
import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.l.h;
import com.applovin.exoplayer2.l.m;
import com.applovin.exoplayer2.l.p;
import com.applovin.exoplayer2.v;
import com.applovin.exoplayer2.x;
import com.applovin.impl.mediation.g;
import com.google.android.gms.internal.mlkit_common.zzbk;
import com.google.android.gms.internal.mlkit_common.zzbo;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_ApplicationExitInfo_BuildIdMappingForArch;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.ScheduledExecutorService;

import org.apache.poi.javax.xml.namespace.QName;
import org.apache.xmlbeans.impl.values.TypeStore;

// Shared implementation of several callback interfaces; the behaviour is selected by type.
public final class ToastUtils implements ReportJsonTransform.ObjectParser, InstanceFactory, ResultCallback, Function,
        AnimationUpdateListener.Listener, TextInputLayout.TextListener, p.b, g_2.a, h {
    /**
     * type selects the behaviour of apply, fromBundle and create; the other callbacks ignore it.
     */
    public final int type;

    public ToastUtils(int type) {
        this.type = type;
    }

    public static int removeElement(int index, int offset, TypeStore store, QName name, int first, int second) {
        // The element is removed at index - offset. The result is first + second whatever the
        // removal does.
        store.remove_element(name, index - offset);
        return first + second;
    }

    public static int hashStep(int seed, int multiplier, String s) {
        // Example: seed 1, multiplier 31, s "a" (hashCode 97) gives (97 + 1) * 31 = 3038. int
        // overflow wraps silently.
        return (s.hashCode() + seed) * multiplier;
    }

    /**
     * Gives the same result as concat(s, s1, s2). A null s throws in the constructor, while a null
     * s1 or s2 is appended as "null".
     */
    public static String concatBuffer(String s, String s1, String s2) {
        return new StringBuffer(s).append(s1).append(s2).toString();
    }

    public static String concat(String s, String s1, String s2) {
        return new StringBuilder(s).append(s1).append(s2).toString();
    }

    /**
     * Mutates the caller's builder, and the result includes what it already held. Example: builder
     * "n=", value 5, suffix ";" gives "n=5;".
     */
    public static String appendInt(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static void runTimedTask(long time, int code, TaskCallback callback) {
        TaskExecutor.execute(new TimedTask(time, code, callback));
    }

    public static String concatObject(Object value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concat(String s, String s1) {
        return new StringBuilder(s).append(s1).toString();
    }

    public static String appendLong(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendMediationInfo(g source, StringBuilder builder, String s, Bundle bundle) {
        builder.append(g.b(source));
        builder.append(s);
        builder.append(bundle);
        return builder.toString();
    }

    public static void appendAll(StringBuffer buffer, String s, String s1, String s2, String s3) {
        buffer.append(s);
        buffer.append(s1);
        buffer.append(s2);
        buffer.append(s3);
    }

    public static zzbo build(int value) {
        zzbk builder = new zzbk();
        builder.zza(value);
        return builder.zzb();
    }

    @Override
    public void accept(Object o) {
        ((com.applovin.exoplayer2.d.g.a) o).c();
    }

    @Override
    public Object apply(Object o) {
        // Type 4 turns a report into UTF-8 JSON bytes, and type 10 yields null. Every other type
        // expects a CameraX and fails with ClassCastException otherwise.
        switch (type) {
            case 4:
                {
                    CrashlyticsReport report = (CrashlyticsReport) o;
                    return ReportJsonTransform.JSON_ENCODER.encode(report).getBytes(Charset.forName("UTF-8"));
                }
            case 10:
                return null;
            default:
                {
                    CameraX cameraX = (CameraX) o;
                    // Stores the camera on the shared instance, so each call replaces the previous
                    // camera.
                    AppCameraProvider provider = AppCameraProvider.instance;
                    provider.cameraX = cameraX;
                    return provider;
                }
        }
    }

    @Override
    public g_2 fromBundle(Bundle bundle) {
        // Types 19 and 23 have their own factories; every other type falls back to x.
        switch (type) {
            case 19:
                return ab.fromBundle(bundle);
            case 23:
                return v.fromBundle(bundle);
            default:
                return x.fromBundle(bundle);
        }
    }

    @Override
    public void invoke(Object o, m value) {
        a.notifyListener((b) o, value);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator, View view) {
        // The animator must produce Float values; any other type throws ClassCastException.
        view.setTranslationY((Float) animator.getAnimatedValue());
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        // Reads one JSON object and skips unknown keys. arch, libraryName and buildId are all
        // required.
        reader.beginObject();
        String arch = null;
        String libraryName = null;
        String buildId = null;
        // A key that appears more than once keeps its last value.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "libraryName":
                    libraryName = reader.nextString();
                    if (libraryName == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    continue;
                case "arch":
                    arch = reader.nextString();
                    if (arch == null) {
                        throw new NullPointerException("Null arch");
                    }
                    continue;
                case "buildId":
                    buildId = reader.nextString();
                    if (buildId == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    continue;
                default:
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        if (arch != null && libraryName != null && buildId != null) {
            return new AutoValue_CrashlyticsReport_ApplicationExitInfo_BuildIdMappingForArch(arch, libraryName, buildId);
        }
        // Missing names are listed in the fixed order arch, libraryName, buildId, each preceded by
        // a space.
        StringBuilder builder = new StringBuilder();
        if (arch == null) {
            builder.append(" arch");
        }
        if (libraryName == null) {
            builder.append(" libraryName");
        }
        if (buildId == null) {
            builder.append(" buildId");
        }
        throw new IllegalStateException("Missing required properties:" + builder);
    }

    @Override
    public Object create(ComponentLookup container) {
        // Type 6 returns the shared scheduler; every other type builds the sessions component from
        // the container.
        switch (type) {
            case 6:
                return (ScheduledExecutorService) ExecutorsRegistrar.SCHEDULER.get();
            default:
                return FirebaseSessionsRegistrar.createComponent(container);
        }
    }
}
