/*
 * One class implementing many unrelated callback interfaces. An int kind fixed at construction
 * picks the behaviour in fromBundle and create; the other overrides act the same for every kind.
 * The class also holds static helpers that build strings, maps and errors. No override keeps state
 * between calls, so one instance can serve any number of callers.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.media.CamcorderProfile;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.transition.Transition;

import com.applovin.exoplayer2.ab;
import com.applovin.exoplayer2.aj;
import com.applovin.exoplayer2.b.d;
import com.applovin.exoplayer2.d.g;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.h.a.a;
import com.applovin.exoplayer2.l.h;
import com.applovin.impl.sdk.c.b;
import com.applovin.impl.sdk.y;
import com.applovin.mediation.MaxAdListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.xmlbeans.QNameSet;
import org.apache.xmlbeans.impl.values.TypeStore;

public final class MultiPurposeAdapter implements
	ComponentProcessor,
	JsonParsers.FieldParser,
	ComponentLifecycle,
	Continuation,
	SuccessContinuation,
	com.google.android.material.shape.ue21.ue21_2,
	MultiViewUpdateListener.Listener,
	Transition.ue1e,
	FailureCallback,
	g_2.a,
	h {
    public final int kind;

    public MultiPurposeAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Appends i1, str and i2 onto the caller's builder and returns the whole builder's text, so
     * earlier contents stay: builder "x=" with ", ", 1, 2 gives "x=1, 2".
     */
    public static String appendIntsAndString(StringBuilder builder, String str, int i1, int i2) {
        builder.append(i1);
        builder.append(str);
        builder.append(i2);
        return builder.toString();
    }

    /**
     * Converts the time to milliseconds first, so 2 SECONDS is passed on as 2000.
     */
    public static b createTimedValue(TimeUnit timeUnit, long time, String name) {
        return b.a(name, timeUnit.toMillis(time));
    }

    public static String concatFragment(String s1, Fragment f, String s2) {
        return new StringBuilder(s1).append(f).append(s2).toString();
    }

    /**
     * Wraps the checked exception as the cause of an unchecked NoClassDefFoundError; the return
     * type is Throwable because initCause returns Throwable.
     */
    public static Throwable toNoClassDefError(ClassNotFoundException e) {
        return new NoClassDefFoundError().initCause(e);
    }

    /**
     * The order is s, i, s2, j, so (3, 7, "a", "b") gives "a3b7".
     */
    public static String concatIntsAndStrings(int i, int j, String s, String s2) {
        return new StringBuilder(s).append(i).append(s2).append(j).toString();
    }

    /**
     * Appends the listener's string form to the builder, then hands s and the full builder text to
     * the logger.
     */
    public static void logAdListener(StringBuilder builder, MaxAdListener h, y logger, String s) {
        builder.append(h);
        logger.b(s, builder.toString());
    }

    /**
     * Removes the element at position i - j among those matching the name set, and returns k + l,
     * which does not depend on the removal: i 5 and j 2 remove position 3.
     */
    public static int removeElementAndSum(int i, int j, TypeStore store, QNameSet nameSet, int k, int l) {
        store.remove_element(nameSet, i - j);
        return k + l;
    }

    public static String concatLong(long l, String s) {
        return new StringBuilder(s).append(l).toString();
    }

    /**
     * Returns a new mutable HashMap holding one entry, so callers may add more.
     */
    public static HashMap singletonMap(Class cls, com.google.firebase.encoders.proto.ue15.ue15_2 e) {
        HashMap map = new HashMap();
        map.put(cls, e);
        return map;
    }

    /**
     * Stores i and j boxed as Integer; if s1 equals s2 the second put overwrites the first,
     * leaving j.
     */
    public static void putTwoEntries(int i, HashMap map, String s1, int j, String s2) {
        map.put(s1, i);
        map.put(s2, j);
    }

    /**
     * Built with a StringBuffer; the result equals s1 followed by s2.
     */
    public static String concatStrings(String s1, String s2) {
        return new StringBuffer().append(s1).append(s2).toString();
    }

    @Override
    public void accept(Object obj) {
        ((g.a) obj).a();
    }

    @Override
    public g_2 fromBundle(Bundle bundle) {
        // Kinds 22, 24 and 25 each use their own restorer; every other kind, 8 included, falls to
        // the default.
        switch (kind) {
            case 22:
                return a.ต(bundle);
            case 24:
                return ab.c.ต(bundle);
            case 25:
                return aj.ม(bundle);
            default:
                return d.ต(bundle);
        }
    }

    @Override
    public Object then(Task task) {
        // Ignores the task and returns the boxed Integer 403 on every call.
        return 403;
    }

    @Override
    public List collectComponents(ComponentRegistrar r) {
        // Delegates to the registrar, so the list is whatever it reports.
        return r.getComponents();
    }

    @Override
    public Shape ต(Shape shape) {
        int maskableValue = MaskableFrameLayout.ภถ;
        // Only a FixedCornerSize is converted, into a BoundedCornerSize with the same value; any
        // other shape, null included, is returned unchanged.
        if (shape instanceof FixedCornerSize) {
            FixedCornerSize fixed = (FixedCornerSize) shape;
            shape = new BoundedCornerSize(fixed.value);
        }
        return shape;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator anim, View v) {
        // The animator must yield Float values or the cast throws; using one value for both axes
        // keeps the scaling uniform.
        Float value = (Float) anim.getAnimatedValue();
        v.setScaleX(value);
        v.setScaleY(value);
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        // Keys may arrive in any order and unknown keys are skipped; each required field stays
        // null until its key is seen.
        String filename = null;
        byte[] contents = null;

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            if (name.equals("filename")) {
                filename = jsonReader.nextString();
                if (filename == null) {
                    throw new NullPointerException("Null filename");
                }
            } else if (name.equals("contents")) {
                // Flag 2 is Base64.NO_WRAP; text that is not valid Base64 makes decode throw
                // IllegalArgumentException.
                contents = Base64.decode(jsonReader.nextString(), 2);
                if (contents == null) {
                    throw new NullPointerException("Null contents");
                }
            } else {
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();

        // Lists every missing field in one message, so an object with neither field gives "Missing
        // required properties: filename contents".
        if (filename == null || contents == null) {
            StringBuilder sb = new StringBuilder();
            if (filename == null) {
                sb.append(" filename");
            }
            if (contents == null) {
                sb.append(" contents");
            }
            throw new IllegalStateException("Missing required properties:" + sb);
        }

        return new com.google.firebase.crashlytics.internal.model.ue1e(filename, contents);
    }

    /**
     * Passes i1 as the camera id and i2 as the quality to CamcorderProfile.hasProfile.
     */
    public boolean hasCamcorderProfile(int i1, int i2) {
        boolean result;
        result = CamcorderProfile.hasProfile(i1, i2);
        return result;
    }

    @Override
    public Object create(ComponentContainer container) {
        // Kind 8 returns the shared UiExecutor instance; every other kind passes the container to
        // the sessions registrar.
        switch (kind) {
            case 8:
                Registrar<ScheduledExecutorService> registrar = ExecutorsRegistrar.ต;
                return UiExecutor.INSTANCE;
            default:
                return FirebaseSessionsRegistrar.ม(container);
        }
    }

    @Override
    public void ฬ(Transition.ue2c listener, Transition trans, boolean z) {
        // Forwards only the transition to the listener; the boolean is not used.
        listener.ม(trans);
    }

    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public Task then(Object o) {
        com.google.firebase.remoteconfig.internal.ue21 value = (com.google.firebase.remoteconfig.internal.ue21) o;
        return Tasks.forResult(null);
    }
}
